/*
 * Tests of JsonUtils: @JSONField names map JSON keys to fields in both directions, whole numbers
 * keep no decimal point whether read as strings or as Map values, and a String target gets the
 * input text unparsed.
 */
package com.elvano.android.framework;

import static org.junit.Assert.assertEquals;

import com.elvano.android.framework.json.JSONObject;
import com.elvano.android.framework.json.annotation.JSONField;

import org.junit.Test;

import java.util.Map;

public class JsonUtilsTest {

    static class Button {
        @JSONField(name = "left_button")
        String leftButton;
        int count;
    }

    @Test
    public void namesFromJSONFieldAndWholeNumbersStayWhole() {
        Button button = JsonUtils.parseObject("{\"left_button\":\"ok\",\"count\":2}", Button.class);
        assertEquals("ok", button.leftButton);
        assertEquals("{\"left_button\":\"ok\",\"count\":2}", JsonUtils.toJSONString(button));

        JSONObject object = JsonUtils.parseObject("{\"status\":1,\"data\":{\"expire_time\":1700000000}}");
        assertEquals("1", object.getString("status"));
        assertEquals("1700000000", object.getJSONObject("data").getString("expire_time"));
        // A whole number parsed into a Map comes back as a Long, so it equals 1L rather than
        // Integer 1 or 1.0.
        assertEquals(1L, JsonUtils.parseObject("{\"v\":1}", Map.class).get("v"));
        assertEquals("{\"a\":1}", JsonUtils.parseObject("{\"a\":1}").toString());
    }

    @Test
    public void stringTargetGetsTextUnchanged() {
        // Even text that is not valid JSON comes back unchanged when the target is String.
        assertEquals("not json {", JsonUtils.parseObject("not json {", String.class));
    }
}
