/*
 * Lazily created singleton holding the key-value config parsed from the bcore_config.json asset.
 * init must run before any lookup, or every lookup returns its default from the empty object.
 */
package com.elvano.bcore.module.config;

import android.content.Context;

import com.elvano.bcore.utils.AppUtils;

import org.json.JSONObject;

/**
 * 应用配置：assets 中 bcore_config.json 的键值（全部为字符串）
 */
public class ConfigHandler {

    private static ConfigHandler instance;
    private JSONObject config = new JSONObject();

    public static synchronized ConfigHandler getInstance() {
        if (instance == null) {
            instance = new ConfigHandler();
        }
        return instance;
    }

    /**
     * 读取 bcore_config.json，文件缺失或格式错误时配置为空
     */
    public void init(Context context) {
        try {
            // Any failure, a missing asset or invalid JSON, replaces any previously loaded config
            // with an empty object.
            config = new JSONObject(AppUtils.readAsset(context, "bcore_config.json"));
        } catch (Exception e) {
            config = new JSONObject();
        }
    }

    public String getGameId() {
        return getConfigInfo("game_id", "");
    }

    public String getConfigInfo(String key, String defaultValue) {
        // Falls back to defaultValue only when the key is absent; a present non-string value is
        // returned in its string form.
        return config.optString(key, defaultValue);
    }
}
