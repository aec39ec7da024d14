/*
 * Builds a request whose body is any object serialised to JSON by Gson, with JSON Accept and
 * Content-type headers. Unlike the form variant it adds no data= wrapper of its own. build applies
 * the method, host, command, params and headers after construction.
 */
package com.taltavel.yad.request;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taltavel.yad.util.DebugUtils;

/**
 * ajax对象自定义序列化
 */

public class JsonRequest extends Request {
    public JsonRequest(Object object) {
        super(null);

        this.mapRequestHeaders.put("Accept", "application/json");
        this.mapRequestHeaders.put("Content-type", "application/json");

        // A null object yields an empty body, and a serialisation failure is logged and also
        // leaves the body empty.
        String body = "";
        if (object == null) {
            fillBody(body);
            return;
        }

        try {
            GsonBuilder builder = new GsonBuilder();
            // Permits NaN and infinite floats in the output instead of an exception.
            builder.serializeSpecialFloatingPointValues();
            Gson gson = builder.create();
            body = (gson.toJson(object));
            DebugUtils.println("yad上报,实体转string: " + body);
        } catch (Exception e) {
            Log.d("CommAdSDKOver", "yad上报,实体转string异常: " + e.getMessage());
        }
        fillBody(body);

    }

    public static JsonRequest build(Method requestMethod, String strRequestHost, String strRequestCmd, ParamMap mapParams, HeaderMap mapHeaders, Object object) {
        JsonRequest ret = new JsonRequest(object);

        ret.requestMethod = requestMethod;
        if (strRequestHost != null) {
            ret.strRequestHost = strRequestHost;
        }

        if (strRequestCmd != null) {
            ret.strRequestCmd = strRequestCmd;
        }

        if (mapParams != null) {
            ret.mapRequestParams.putAll(mapParams);
        }

        if (mapHeaders != null) {
            // Runs after the constructor's headers, so caller values for "Accept" or
            // "Content-type" win.
            ret.mapRequestHeaders.putAll(mapHeaders);
        }

        return ret;
    }
}
