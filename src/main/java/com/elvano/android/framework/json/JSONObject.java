package com.elvano.android.framework.json;

import com.elvano.android.framework.JsonUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A JSON object as an ordered map; toString() gives its JSON text.
 */
public class JSONObject extends LinkedHashMap<String, Object> {

    /**
     * Text values as they are; numbers and booleans as written in JSON; objects and arrays as
     * JSON text.
     */
    public String getString(String key) {
        Object value = get(key);
        if (value instanceof Map || value instanceof List) {
            return JsonUtils.toJSONString(value);
        }
        return value == null ? null : value.toString();
    }

    @SuppressWarnings("unchecked")
    public JSONObject getJSONObject(String key) {
        Object value = get(key);
        if (value instanceof JSONObject || !(value instanceof Map)) {
            return (JSONObject) value;
        }
        JSONObject object = new JSONObject();
        object.putAll((Map<String, Object>) value);
        return object;
    }

    public String toJSONString() {
        return JsonUtils.toJSONString(this);
    }

    @Override
    public String toString() {
        return toJSONString();
    }
}
