/*
 * Hashes a string's UTF-8 bytes with MD5 and returns an empty string instead of throwing on any
 * failure, including a null text.
 */
package com.taltavel.yad.util;

import java.security.MessageDigest;

public class EncryptUtils {

    /**
     * 32 位小写十六进制 MD5
     */
    public static String getMD5EncryptedString(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The mask b & 0xff turns the signed byte into 0..255, so a byte of -1 prints as
                // ff rather than as a negative number.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
