package com.elvano.sdk.platform.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.elvano.android.framework.JsonUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlConfig {

    public final String baseScheme = "https://";

    private UrlConfig() {
    }

    private static class InstanceHolder {
        private static final UrlConfig instance = new UrlConfig();
    }

    public final static UrlConfig getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Uses Android's Base64 with DEFAULT flags and builds the string in the platform default
     * charset.
     */
    public final static String decodeBase64(String str) {
        byte[] decode = Base64.decode(str, Base64.DEFAULT);
        return new String(decode);
    }

    private String[] decodeAll(String[] base64Urls) {
        if (base64Urls == null)
            return null;
        String[] strArr = new String[base64Urls.length];
        for (int i = 0; i < strArr.length; i++) {
            strArr[i] = decodeBase64(base64Urls[i]);
        }
        return strArr;
    }

    public String getUrl(Context context) {
        // 国内环境配置
        String keyA = "";
        String keyB = "";
        String debugUrl = "";
        Random random = new Random();

        // nextInt(2) returns 0 or 1, so chinaA and chinaB are each chosen about half the time; the
        // choice is made before the debug setting is checked.
        int randomSeed = random.nextInt(2);

        // If getBaseConfig returns null, the first getString throws, the empty catch swallows it,
        // and the still-empty keys make getUrl log and return null.
        try {
            debugUrl = getBaseConfig(context).getString("debug");
            keyA = getBaseConfig(context).getString("chinaA");
            keyB = getBaseConfig(context).getString("chinaB");
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(keyA) || TextUtils.isEmpty(keyB) || TextUtils.isEmpty(debugUrl)) {
            Logger.debug("初始化失败，config文件中，Key不存在，请检查");
            return null;
        }

        // 随机选取 chinaA 或 chinaB
        String selectedUrl;
        if (randomSeed == 0) {
            selectedUrl = "https://" + decodeBase64(keyA);
        } else {
            selectedUrl = "https://" + decodeBase64(keyB);
        }

        // sp_url_type 为 "0" 时使用 debug 地址，默认为 "1"
        String sp_url_type = getConfigValue(context, SP_URL_TYPE_KEY, "1");

        // getConfigValue returns "" when bcore_config.json reads as empty, which is not "0", so
        // the random host is used then.
        if ("0".equals(sp_url_type)) {
            return "https://" + decodeBase64(debugUrl);
        }
        return selectedUrl;
    }

    public static final String SP_URL_TYPE_KEY = "sp_url_type";

    /**
     * 读取 bcore_config.json 中的配置项，为空时返回默认值
     */
    public String getConfigValue(Context context, String key, String default_values){
        String config = AppUtils2.readAssetText(context, "bcore_config.json");
        // An empty file yields "" rather than default_values; the default applies when the file
        // does not parse to a map or the key's value is absent or empty.
        if (TextUtils.isEmpty(config)) {
            return "";
        }
        Map map = JsonUtils.parseObject(config, HashMap.class);
        String value = null;
        if (map!=null){
            value = (String) map.get(key);
        }

        if (TextUtils.isEmpty(value)){
            value = default_values;
        }
        return value;
    }

    private JSONObject baseConfigCache;

    public JSONObject getBaseConfig(Context context) {

        // Only the parsed root is cached; if parsing throws, the cache stays null and the next
        // call reads the file again, while a root without "MelleRel" is cached and makes every
        // call return null.
        if (baseConfigCache == null) {
            String config = AppUtils2.readAssetText(context, "base_config.json");
            if (TextUtils.isEmpty(config)) {
                return null;
            }
            try {
                baseConfigCache = new JSONObject(config);
                return baseConfigCache.getJSONObject("MelleRel");
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            try {
                return baseConfigCache.getJSONObject("MelleRel");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * 动态获取opGameId
     */
    public String getOpGameId(Context context) {
        String opGameId = "";
        String json = AppUtils2.readAssetText(context,
                "bcore_module_config.json");
        try {

            // Any exception along the path yz_sdk, sdk_list[0], extr, opgameid is logged and
            // leaves the result as "".
            opGameId = new JSONObject(json).getJSONObject("yz_sdk")
                    .getJSONArray("sdk_list").getJSONObject(0).getJSONObject("extr").getString("opgameid");
        } catch (Exception e) {
            Logger.error("获取opGameId失败");
        }

        return opGameId;

    }

}
