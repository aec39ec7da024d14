/*
 * Checks that CryptUtils.getMD5 returns the digest of "hello" as 32 lowercase hex characters.
 */
package com.elvano.android.framework;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CryptUtilsTest {

    @Test
    public void md5IsLowerCaseHex() {
        assertEquals("5d41402abc4b2a76b9719d911017c592", CryptUtils.getMD5("hello"));
    }
}
