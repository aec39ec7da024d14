/*
 * Loads a JSON configuration file from the app's assets and returns one named module object from
 * it. A single shared instance is created lazily by the holder class. The first successful parse
 * is cached in urlModule, and later lookups are served from that cache. Any read or parse failure,
 * and any missing module, yields null instead of an exception.
 */
package com.elvano.gserver.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseUrls {

    private BaseUrls() {

    }

    public static synchronized BaseUrls getInstance() {
        // The holder class is initialised on first access, so the instance is created lazily; the
        // synchronized modifier is not what guards the creation.
        return InstanceImpl.mInstance;
    }

    /**
     * Whole parsed file, kept after the first successful parse; it stays null while reading or
     * parsing keeps failing, so those cases are retried on each call.
     */
    private JSONObject urlModule;

    /**
     * 使用base_config.json
     *
     * @param context
     * @param moduleName
     * @return
     */
    public JSONObject getUrlConfig(Context context, String moduleName) {
        return getUrlConfigByFile(context, moduleName, "base_config.json");
    }

    public JSONObject getUrlConfigByFile(Context context, String moduleName, String fileName) {
        // Once urlModule is set, fileName is no longer read, so later calls look up modules in
        // whichever file was parsed first.
        if (urlModule == null) {
            String fileContent = "";
            fileContent = readFileToString(context, fileName);
            // An unreadable or missing asset leaves the reader's buffer empty, which ends the
            // lookup here with null.
            if (TextUtils.isEmpty(fileContent))
                return null;
            try {
                urlModule = new JSONObject(fileContent);
                // A missing moduleName throws JSONException and falls through to return null, but
                // the parsed file stays cached.
                return urlModule.getJSONObject(moduleName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                return urlModule.getJSONObject(moduleName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Lines are concatenated without separators, which is acceptable for JSON; any I/O error is
     * swallowed and whatever was read so far is returned.
     */
    private String readFileToString(Context context, String fileName) {
        StringBuffer strBuffer = new StringBuffer();
        InputStream is;
        try {
            is = context.getAssets().open(fileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line;
            strBuffer.append(reader.readLine());
            while ((line = reader.readLine()) != null) {
                strBuffer.append(line);
            }
            reader.close();
            is.close();
        } catch (Exception e1) {
        }
        return strBuffer.toString();
    }

    /**
     * 单例模式
     */
    private static class InstanceImpl {
        private static final BaseUrls mInstance = new BaseUrls();

    }
}
