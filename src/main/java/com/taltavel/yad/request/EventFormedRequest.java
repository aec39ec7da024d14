/*
 * Builds a form-encoded HTTP request whose single field, data, holds an Event serialised to JSON.
 * The constructor serialises the event and passes the JSON to fillBody. buildFormed then applies
 * the method, host, command, params and headers, and buildBody URL-encodes the stored body.
 */
package com.taltavel.yad.request;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taltavel.yad.model.Event;
import com.taltavel.yad.util.DebugUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 上报参数自定义序列化
 */

public class EventFormedRequest extends Request {
    public int errorSentCount = 0;

    public EventFormedRequest(Event event) {
        super(null);

        // Set before buildFormed merges the caller's headers, so a caller map with the same
        // "Content-type" key replaces it.
        this.mapRequestHeaders.put("Content-type", "application/x-www-form-urlencoded");

        String body = "";
        if (event == null) {
            fillBody(body);
            return;
        }


        try {
            GsonBuilder builder = new GsonBuilder();
            // Lets NaN or infinite Float values, such as a Pay money of NaN, be written instead of
            // Gson rejecting them.
            builder.serializeSpecialFloatingPointValues();
            Gson gson = builder.create();
            body = (gson.toJson(event));
            DebugUtils.println("yad上报,实体转string: " + body);
        } catch (Exception e) {
            // On failure the error is logged and an empty body is stored; nothing is thrown.
            Log.d("CommAdSDKOver", "yad上报,实体转string异常: " + e.getMessage());
        }
        fillBody(body);

    }

    public static EventFormedRequest buildFormed(Method requestMethod, String strRequestHost, String strRequestCmd, ParamMap mapParams, HeaderMap mapHeaders, Event event) {
        EventFormedRequest ret = new EventFormedRequest(event);

        // Assigned even when null, while host and command keep their inherited values when null.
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
            ret.mapRequestHeaders.putAll(mapHeaders);
        }

        return ret;
    }

    @Override
    public String buildBody() {
        String data = "";
        try {
            // A body of {"a":1} yields data=%7B%22a%22%3A1%7D; if encoding fails the result is
            // just "data=".
            data = URLEncoder.encode(super.getBody(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "data=" + data;
    }
}
