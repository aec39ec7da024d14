/*
 * AsyncTask that runs an Alipay SDK payment off the main thread and reports the outcome to a
 * Callback2. doInBackground and onPostExecute only delegate to payInBackground and onPayFinished,
 * and the raw result string is wrapped in AlipayResult. When the task finishes it clears
 * PayManager.alipayTask, which lets startAlipay accept the next payment.
 */
package com.elvano.sdk.platform.login;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.sendcode.Callback2;
import com.elvano.sdk.platform.entity.AlipayResult;
import com.elvano.sdk.platform.entity.PayParams;

import java.util.HashMap;
import java.util.Map;

class AlipayTask extends AsyncTask<PayParams, Void, AlipayResult> {

    final Activity activity;
    final Callback2 callback;
    final PayParams payParams;

    AlipayTask(Activity activity, Callback2 callback, PayParams payParams) {
        super();
        this.activity = activity;
        this.callback = callback;
        this.payParams = payParams;
    }

    /**
     * Returns null when there are no arguments, when the SDK returns an empty string or when any
     * exception is thrown; onPayFinished then returns without calling the callback.
     */
    protected AlipayResult payInBackground(PayParams... params) {
        if (params == null || params.length <= 0) {
            return null;
        }
        try {
            final PayParams payParams = params[0];
            PayTask alipay = new PayTask(activity);
            // The order string is payParams.toString(), and the second argument asks the SDK to
            // show its own loading view while it pays.
            String payResult = alipay.pay(payParams.toString(), true);
            if (!TextUtils.isEmpty(payResult)) {
                return new AlipayResult(payResult);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onPayFinished(AlipayResult result) {
        super.onPostExecute(result);
        // Cleared before the null check, so a payment that produced no result still frees the
        // single task slot.
        PayManager.alipayTask = null;
        if (result == null) {
            return;
        }

        Map<String, String> reportMap = new HashMap<String, String>();
        SdkManager.getInstance().melleRelReport("y_a_sdk_pay_result_log", "支付宝返回码:" + result.getResultStatus(), null, reportMap);
        // There are three outcomes: success passes the order's success URL, "confirming" reports
        // code 0, and anything else reports code 1 with the memo, or a default message when the
        // memo is empty.
        if (result.isSuccess()) {
            callback.onSuccess(payParams.getSuccessUrl());
            EventReporter.reportTopup(activity, "完成支付宝充值", "alipaysuccess");
        } else if (result.isConfirming()) {
            ToastUtils.showToast(activity, "支付结果确认中");
            callback.onErrorMessage(0, "支付结果确认中");
        } else {
            String name = result.getMemo();
            if (TextUtils.isEmpty(name)) {
                name = "支付失败";
            }
            callback.onErrorMessage(1, name);
        }
    }

    @Override
    protected AlipayResult doInBackground(PayParams... params) {
        return payInBackground(params);
    }

    @Override
    protected void onPostExecute(AlipayResult result) {
        onPayFinished(result);
    }
}
