/*
 * Hosts one payment. onCreate shows a loading overlay, checks that the payment app is installed,
 * parses the wxpay_params JSON into a PayReq, registers its appId and posts a PayRunnable 500 ms
 * later. The runnable sends the request and registers WXPayResultReceiver, which calls
 * handlePayStatus. Every path ends in finishWithResult, which sets the result for the caller's
 * onActivityResult and finishes. The api field is shared with PayRunnable.
 */
package com.elvano.sdk.platform.plugin.wxpay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.elvano.sdk.platform.module.loading.light.LoadingView;
import com.elvano.sdk.platform.plugin.log.PayConstants;
import com.elvano.sdk.platform.plugin.log.PluginLog;
import com.elvano.sdk.platform.plugin.log.ResultCode;
import com.elvano.sdk.platform.plugin.log.UiUtil;

import org.json.JSONObject;

public class WXPayActivity extends Activity {
    static final String TAG = "WXPayActivity";
    IWXAPI api;

    /**
     * All seven fields are required. Invalid JSON, a null string or any missing key falls into the
     * catch and returns null, which onCreate reports as CODE_PARAMS_ERROR.
     */
    private PayReq parseRequest(String params) {
        try {
            JSONObject json = new JSONObject(params);

            PayReq req = new PayReq();
            req.appId = json.getString(PayConstants.KEY_APPID);
            req.partnerId = json.getString(PayConstants.KEY_PARTNERID);
            req.prepayId = json.getString(PayConstants.KEY_PREPAYID);
            req.packageValue = json.getString(PayConstants.KEY_PACKAGE);
            req.nonceStr = json.getString(PayConstants.KEY_NONCESTR);
            req.timeStamp = json.getString(PayConstants.KEY_TIMESTAMP);
            req.sign = json.getString(PayConstants.KEY_SIGN);

            return req;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Status 0 returns RESULT_SUCCESS (22) with no data. Any other status returns RESULT_FAILED
     * (-22) with the status in the "status" extra and the text in "msg".
     */
    final void finishWithResult(int status, String message) {
        PluginLog.info(TAG, "onWXPayResult: " + status + ", " + message);
        if (status == 0) {
            setResult(ResultCode.RESULT_SUCCESS, null);
        } else {
            Intent intent = new Intent();
            intent.putExtra("status", status);
            intent.putExtra("msg", message);
            setResult(ResultCode.RESULT_FAILED, intent);
        }
        finish();
    }

    /**
     * Status 0 succeeds, -2 gets the cancel message, and anything else, including -1 for a missing
     * extra, gets the callback-failure message. The raw status is passed on unchanged.
     */
    public void handlePayStatus(int status) {
        PluginLog.info(TAG, "onWXPayResult: " + status);

        String message = null;
        // success
        if (status == 0) {
            message = null;
        } else if (status == -2) {
            message = PayConstants.MSG_PAY_CANCELLED;
        }else{
            message = PayConstants.MSG_PAY_CALLBACK_FAILED;
        }

        finishWithResult(status, message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PluginLog.info(TAG, "onCreate");

        // The loading view is 5/6 of the dialog width, so 900 gives 750 pixels.
        int loadingWidth = 5 * UiUtil.getDialogWidth(this) / 6;
        android.view.ViewGroup.LayoutParams lp1 = new ViewGroup.LayoutParams(loadingWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        LoadingView loadingView = new LoadingView(this);
        loadingView.setMessage("加载中。。。");
        loadingView.setLayoutParams(lp1);

        RelativeLayout parent = new RelativeLayout(this);
        android.view.ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        parent.addView(loadingView);
        parent.setLayoutParams(lp);
        // Draws a half-transparent black backdrop behind the centered loading view.
        parent.setBackgroundColor(Color.argb(128, 0, 0, 0));
        parent.setGravity(Gravity.CENTER);

        setContentView(parent);

        // The api is created without an appId; the request's appId is registered further down,
        // before any send.
        api = WXAPIFactory.createWXAPI(this, null);

        if (!api.isWXAppInstalled()) {
            finishWithResult(ResultCode.CODE_WX_NOT_INSTALLED, PayConstants.MSG_WX_NOT_INSTALLED);
            return;
        }

        Intent data = getIntent();
        if (data == null) {
            finishWithResult(ResultCode.CODE_PARAMS_ERROR, PayConstants.MSG_GET_PARAMS_FAILED);
            return;
        }

        String jsonparams = data.getStringExtra(PayConstants.EXTRA_WXPAY_PARAMS);

        PayReq request = parseRequest(jsonparams);
        if (request == null) {
            finishWithResult(ResultCode.CODE_PARAMS_ERROR, PayConstants.MSG_GET_PARAMS_FAILED);
            return;
        }

        api.registerApp(request.appId);

        PayRunnable runnable = new PayRunnable(this, request);

        // A Handler created in onCreate uses the main looper, so the runnable runs on the main
        // thread 500 ms later.
        new Handler().postDelayed(runnable, 500);

    }
}
