/*
 * Treats both null and a zero-length string as empty.
 */
package com.taltavel.yad.util;

public class MiscUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
