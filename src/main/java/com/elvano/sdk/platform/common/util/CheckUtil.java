/*
 * Thin front for the DeviceUtils phone and password checks, plus a password strength score.
 */
package com.elvano.sdk.platform.common.util;

import android.content.Context;

/**
 * Input checks of the password-retrieval pages.
 */
public class CheckUtil {

    public static boolean isPhoneNumber(String phone) {
        return DeviceUtils.isPhoneNumber(phone);
    }

    public static boolean isValidPhone(Context context, String phone) {
        return DeviceUtils.isValidPhone(context, phone);
    }

    public static boolean hasIllegalChars(String password) {
        return DeviceUtils.containsIllegalChars(password);
    }

    /**
     * 1 weak, 2 medium, 3 strong: how many of letters, digits and other characters the password
     * mixes.
     */
    public static int passwordStrength(String password) {
        boolean letter = false, digit = false, other = false;
        // A null password throws NullPointerException here; Character.isLetter also counts
        // non-Latin letters such as Chinese characters.
        for (char c : password.toCharArray()) {
            if (Character.isDigit(c)) {
                digit = true;
            } else if (Character.isLetter(c)) {
                letter = true;
            } else {
                other = true;
            }
        }
        // Example: "abc123" sets letter and digit, giving 2; "" sets nothing and Math.max lifts 0
        // to 1.
        return Math.max(1, (letter ? 1 : 0) + (digit ? 1 : 0) + (other ? 1 : 0));
    }
}
