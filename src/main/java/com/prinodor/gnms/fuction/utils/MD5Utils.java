/*
 * Hashes a string's UTF-8 bytes with MD5 and returns them as hex, or "" on any failure.
 */
package com.prinodor.gnms.fuction.utils;

import java.security.MessageDigest;

public class MD5Utils {

    /**
     * 32 位小写十六进制 MD5
     */
    public static String md5Decode32(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff maps the signed byte to 0..255 so %02x prints two digits. For example,
                // -1 becomes "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
