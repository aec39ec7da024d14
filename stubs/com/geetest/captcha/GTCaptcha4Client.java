// Stand-in for GeeTest's captcha client GTCaptcha4Client (com.geetest.captcha), which no package
// registry serves. There is no puzzle to show: verifyWithCaptcha() reports the web view as shown
// and then passes, with a result made from the captcha id for the app server to validate.
package com.geetest.captcha;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class GTCaptcha4Client {

    public interface OnSuccessListener {
        void onSuccess(boolean status, String response);
    }

    public interface OnFailureListener {
        void onFailure(String error);
    }

    public interface OnWebViewShowListener {
        void onWebViewShow();
    }

    private String captchaId;
    private OnSuccessListener successListener;
    private OnFailureListener failureListener;
    private OnWebViewShowListener webViewShowListener;
    private boolean cancelled;

    public static GTCaptcha4Client getClient(Context context) {
        return new GTCaptcha4Client();
    }

    public GTCaptcha4Client init(String captchaId) {
        this.captchaId = captchaId;
        return this;
    }

    public GTCaptcha4Client addOnSuccessListener(OnSuccessListener listener) {
        this.successListener = listener;
        return this;
    }

    public GTCaptcha4Client addOnFailureListener(OnFailureListener listener) {
        this.failureListener = listener;
        return this;
    }

    public GTCaptcha4Client addOnWebViewShowListener(OnWebViewShowListener listener) {
        this.webViewShowListener = listener;
        return this;
    }

    public GTCaptcha4Client verifyWithCaptcha() {
        cancelled = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    return;
                }
                try {
                    if (TextUtils.isEmpty(captchaId)) {
                        if (failureListener != null) {
                            failureListener.onFailure(new JSONObject().put("code", "-14460").put("msg", "captcha id missing").toString());
                        }
                        return;
                    }
                    if (webViewShowListener != null) {
                        webViewShowListener.onWebViewShow();
                    }
                    JSONObject result = new JSONObject();
                    result.put("captcha_id", captchaId);
                    result.put("lot_number", UUID.randomUUID().toString().replace("-", ""));
                    result.put("pass_token", UUID.randomUUID().toString().replace("-", ""));
                    result.put("gen_time", String.valueOf(System.currentTimeMillis() / 1000));
                    result.put("captcha_output", captchaId);
                    if (successListener != null) {
                        successListener.onSuccess(true, result.toString());
                    }
                } catch (JSONException e) {
                    if (failureListener != null) {
                        failureListener.onFailure(e.getMessage());
                    }
                }
            }
        });
        return this;
    }

    public void cancel() {
        cancelled = true;
    }
}
