/*
 * Exposes methods to page JavaScript through the WebView bridge. Each invoke-style call parses a
 * JSON request and forwards its moduleName, funcName and parameters as a Message to the Handler
 * given at construction, tagged with a HandleConstant code; screen queries return ScreenUtils
 * values for the stored activity directly.
 */
package com.yz.template.utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.elvano.bcore.base.BCoreLog;

import org.json.JSONObject;

public class JSWebObject {


    private Handler handler;

    private Activity mActivity;

    public JSWebObject(Handler mHandler, Activity activity) {
        handler = mHandler;
        mActivity = activity;
    }

    /**单向通信adapter**/
    @JavascriptInterface
    public void commonProtocol(String content, String callback) {
        // Generic bridge call tagged INVOKE; the four typed variants below differ only in the code
        // they pass.
        invoke(content, HandleConstant.INVOKE);
    }

    @JavascriptInterface
    public void invokeString(String content, String callback) {
        invoke(content, HandleConstant.INVOKE_STRING);
    }

    @JavascriptInterface
    public void invokeInt(String content, String callback) {
        invoke(content, HandleConstant.INVOKE_INT);
    }

    @JavascriptInterface
    public void invokeFloat(String content, String callback) {
        invoke(content, HandleConstant.INVOKE_FLOAT);
    }

    @JavascriptInterface
    public void invokeBool(String content, String callback) {
        invoke(content, HandleConstant.INVOKE_BOOL);
    }


    @JavascriptInterface
    public int getScreenWidth(){
        return ScreenUtils.getScreenWidth(mActivity);
    }

    @JavascriptInterface
    public int getScreenHeight(){
        mActivity.getResources().getDisplayMetrics();
        return ScreenUtils.getScreenHeight(mActivity);
    }

    @JavascriptInterface
    public int getNotchSize(){
        return ScreenUtils.getNotchSize(mActivity);
    }

    /**
     * Expects JSON with moduleName, funcName and parameters; if parsing fails the exception is
     * printed and a message with empty strings is still sent.
     */
    private void invoke(String content, int code) {
        BCoreLog.d("JSWebObject,invoke | content = " + content);
        JSONObject json = null;
        JSONObject parameters = null;
        String moduleName = "";
        String funcName = "";
        try {
            json = new JSONObject(content);
            moduleName = json.optString("moduleName");
            funcName = json.optString("funcName");
            parameters = json.optJSONObject("parameters");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Message msg;
        msg = new Message();
        msg.what = code;
        Bundle bundle = new Bundle();
        bundle.putString("moduleName", moduleName);
        bundle.putString("funcName", funcName);
        // parameters travels as JSON text, or an empty string when absent or not an object, so the
        // receiver must parse it again.
        bundle.putString("parameters", parameters != null ? parameters.toString() : "");
        msg.setData(bundle);
        // sendMessage queues the message on the Handler's looper, so handling runs later on that
        // thread, not inside the JavaScript call.
        handler.sendMessage(msg);
    }

}
