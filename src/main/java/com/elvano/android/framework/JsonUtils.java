package com.elvano.android.framework;

import com.elvano.android.framework.json.JSONObject;
import com.elvano.android.framework.json.annotation.JSONField;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.ToNumberPolicy;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

/**
 * JSON mapping over Gson. Member names come from @JSONField(name) where given, and whole numbers
 * in untyped values stay whole (Long).
 */
public class JsonUtils {

    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingStrategy(new FieldNamingStrategy() {
                @Override
                public String translateName(Field f) {
                    JSONField field = f.getAnnotation(JSONField.class);
                    return field != null && field.name().length() > 0 ? field.name() : f.getName();
                }
            })
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .disableHtmlEscaping()
            .create();

    /**
     * An empty object when the text is empty or not a JSON object.
     */
    public static JSONObject parseObject(String text) {
        JSONObject object = null;
        try {
            object = GSON.fromJson(text, JSONObject.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return object != null ? object : new JSONObject();
    }

    /**
     * Null for empty text; a String target gets the text unchanged.
     */
    @SuppressWarnings("unchecked")
    public static <T> T parseObject(String text, Class<T> clazz) {
        if (text == null || text.length() == 0) {
            return null;
        }
        if (clazz == String.class) {
            return (T) text;
        }
        return GSON.fromJson(text, clazz);
    }

    public static <T> T parseObject(byte[] bytes, Class<T> clazz) {
        return parseObject(new String(bytes, StandardCharsets.UTF_8), clazz);
    }

    public static String toJSONString(Object object) {
        return GSON.toJson(object);
    }
}
