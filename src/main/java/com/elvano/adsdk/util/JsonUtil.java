/*
 * Reads event data and raw text for the ad code. getEventData finds an event object under "extr",
 * or else inside the string-encoded "extend" field. getEventValue prefers the map's event_value
 * over the JSON's. readFileToString joins an asset file's lines into one string. Misses and
 * failures come back as null or empty strings rather than exceptions.
 */
package com.elvano.adsdk.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {


    /**
     * 从 extr 中取出 eventId 对应的数据，
     * 找不到时再从 extr 的 extend 字段中解析
     */
    public static JSONObject getEventData(String eventId, JSONObject jo) {
        if (TextUtils.isEmpty(eventId)) {
            AdLog.e("getEventData", "eventId is null");
            return null;
        }
        if (jo == null) {
            AdLog.e("getEventData", "jsonData is null");
            return null;
        }

        JSONObject eventData = null;
        JSONObject extra = jo.optJSONObject("extr");
        if (extra == null) {
            return null;
        }
        // A direct child object wins, and the extend fallback runs only when this lookup yields
        // nothing. For example, extr = {"extend":"{\"e1\":{}}"} with eventId e1 returns the inner
        // empty object.
        eventData = extra.optJSONObject(eventId);

        if (eventData == null) {
            try {
                //extr 中没有时，解析 extend 字段
                String extend = extra.optString("extend");

                if (!TextUtils.isEmpty(extend)) {
                    JSONObject oo = new JSONObject(extend);
                    // Returns here even when the parsed object lacks eventId, which gives null. A
                    // malformed extend string is caught below and also ends in null.
                    return oo.optJSONObject(eventId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return eventData;
    }


    /**
     * 优先取 localeData 中的 event_value，为空时取 jo 中的 event_value
     */
    public static String getEventValue(JSONObject jo, Map<String, String> localeData) {
        String ev = null;

        if (localeData != null) {
            ev = localeData.get("event_value");
        }

        // An empty map value counts as missing, so a map holding an empty event_value falls
        // through to the JSON. If the JSON also lacks the key, optString gives an empty string.
        if (TextUtils.isEmpty(ev) && jo != null) {
            ev = jo.optString("event_value");
        }
        return ev;
    }

    public static String readFileToString(Context context,String fileName){
        String jsonStr = "";
        String json ="";

        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            InputStream is = assetManager.open(fileName);
            BufferedReader bf = new BufferedReader(new InputStreamReader(is,"UTF-8"));
            String line = bf.readLine();
            while (line!=null){
                // Lines are joined with no separator, so line breaks vanish from the result.
                jsonStr+=line;
                line = bf.readLine();
            }
            bf.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        json = jsonStr;
        AdLog.d("JsonUtil","readFileToString jo="+json);
        return json;
    }
}
