package com.gism.sdk.event;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the UC Gism SDK's events (not served by any registry): an event is a name and the
 * values its builder was given.
 */
public class CustomGismEvent {
    public final String name;
    public final Map<String, Object> values;

    CustomGismEvent(String name, Map<String, Object> values) {
        this.name = name;
        this.values = values;
    }

    @Override
    public String toString() {
        return name + " " + values;
    }

    public static class Builder {
        private String name;
        private final Map<String, Object> values = new LinkedHashMap<>();

        public Builder(String name) {
            this.name = name;
        }

        public Builder action(String action) {
            name = action;
            return this;
        }

        public Builder putKeyValue(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public Builder isRegisterSuccess(boolean success) {
            return putKeyValue("isRegisterSuccess", success);
        }

        public Builder registerType(String type) {
            return putKeyValue("registerType", type);
        }

        public Builder isPaySuccess(boolean success) {
            return putKeyValue("isPaySuccess", success);
        }

        public Builder payAmount(int amount) {
            return putKeyValue("payAmount", amount);
        }

        public Builder contentType(String type) {
            return putKeyValue("contentType", type);
        }

        public Builder contentName(String name) {
            return putKeyValue("contentName", name);
        }

        public Builder contentID(long id) {
            return putKeyValue("contentID", id);
        }

        public Builder contentNum(int num) {
            return putKeyValue("contentNum", num);
        }

        public Builder payChannelName(String channel) {
            return putKeyValue("payChannelName", channel);
        }

        public Builder moneyType(String currency) {
            return putKeyValue("moneyType", currency);
        }

        public Builder level(int level) {
            return putKeyValue("level", level);
        }

        public CustomGismEvent build() {
            return new CustomGismEvent(name, values);
        }
    }
}
