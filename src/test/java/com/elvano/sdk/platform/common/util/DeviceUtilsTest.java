/*
 * Tests the request signing in DeviceUtils and the input rules in DeviceUtils and CheckUtil for
 * phone numbers, ID numbers, account names and passwords. The params helper builds RequestParams
 * from alternating name and value arguments. The signing tests init SdkConfigManager, whose game
 * config provides the common fields and the signing key.
 */
package com.elvano.sdk.platform.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.config.SdkConfigManager;

import org.apache.http.NameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {

    private static RequestParams params(String... pairs) {
        RequestParams params = new RequestParams();
        // Arguments are read in pairs, so an odd count would index past the end of the array.
        for (int i = 0; i < pairs.length; i += 2) {
            params.addBodyParameter(pairs[i], pairs[i + 1]);
        }
        return params;
    }

    @Test
    public void signIsTheMd5OfTheParametersInKeyOrderAndTheKey() {
        // Any existing "sign" parameter is left out, and the rest are sorted by key. Here b=2, a=1
        // becomes "a=1&b=2", and the key "key" is appended before the MD5 is taken. So parameter
        // order does not matter, while any change of value or key changes the sign.
        String sign = DeviceUtils.createSign(params("b", "2", "a", "1", "sign", "old"), "key");
        assertEquals(CryptUtils.getMD5("a=1&b=2key"), sign);
        assertEquals(sign, DeviceUtils.createSign(params("a", "1", "b", "2"), "key"));
        assertNotEquals(sign, DeviceUtils.createSign(params("a", "1", "b", "3"), "key"));
        assertNotEquals(sign, DeviceUtils.createSign(params("a", "1", "b", "2"), "other"));
    }

    @Test
    public void signParamsAddsTheCommonFieldsTheCallerLeftOutAndSignsThemAll() {
        GameConfig config = new GameConfig();
        config.setAppId("1001");
        config.setGameId("7");
        config.setOpId("3");
        SdkConfigManager.getInstance().init(config, RuntimeEnvironment.getApplication());

        // The caller's op_id of 9 must win over the config's 3. Only the fields the caller left
        // out come from the config and the device.
        RequestParams params = params("username", "u1", "op_id", "9");
        DeviceUtils.signParams(params);
        Map<String, String> sent = new HashMap<String, String>();
        for (NameValuePair pair : params.getBodyParams()) {
            sent.put(pair.getName(), pair.getValue());
        }
        assertEquals("1001", sent.get("app_id"));
        assertEquals("7", sent.get("game_id"));
        assertEquals("9", sent.get("op_id"));
        assertEquals(DeviceUtils.getDeviceId(RuntimeEnvironment.getApplication()), sent.get("device_id"));
        assertTrue(sent.containsKey("sdk_version") && sent.containsKey("time"));
        // params now contains its own sign, but createSign skips "sign", so signing again with the
        // app id as key must reproduce the same value.
        assertEquals(DeviceUtils.createSign(params, "1001"), sent.get("sign"));
    }

    @Test
    public void phoneRule() {
        // An accepted number has 11 digits and starts with 1; a leading 2 or only 10 digits is
        // rejected.
        assertTrue(DeviceUtils.isPhoneNumber("13812345678"));
        assertFalse(DeviceUtils.isPhoneNumber("23812345678"));
        assertFalse(DeviceUtils.isPhoneNumber("1381234567"));
        assertFalse(DeviceUtils.isValidPhone(RuntimeEnvironment.getApplication(), ""));
    }

    @Test
    public void idNumberRuleChecksTheCheckDigit() {
        // The 18th character is a check digit that may be X. isValidIdNumber also accepts a
        // lowercase x. A wrong final digit or a 17-character number is rejected.
        assertTrue(DeviceUtils.isIdCardValid("11010519491231002X"));
        assertTrue(DeviceUtils.isValidIdNumber("11010519491231002x"));
        assertFalse(DeviceUtils.isIdCardValid("110105194912310021"));
        assertFalse(DeviceUtils.isIdCardValid("11010519491231002"));
    }

    @Test
    public void accountRule() {
        assertTrue(DeviceUtils.isValidAccount("abc123"));
        // Account names must not start with a digit or contain uppercase letters.
        assertFalse(DeviceUtils.isValidAccount("1abc"));
        assertFalse(DeviceUtils.isValidAccount("Abc123"));
    }

    @Test
    public void passwordRuleAndStrength() {
        assertFalse(DeviceUtils.isIllegalPassword("abc123"));
        assertTrue(DeviceUtils.isIllegalPassword("abc 123"));
        assertTrue(DeviceUtils.containsIllegalChars("abc'123"));
        // Strength rises with each kind of character used: letters only give 1, letters and digits
        // give 2, and adding a symbol gives 3.
        assertEquals(1, CheckUtil.passwordStrength("abcdef"));
        assertEquals(2, CheckUtil.passwordStrength("abc123"));
        assertEquals(3, CheckUtil.passwordStrength("abc12!"));
    }
}
