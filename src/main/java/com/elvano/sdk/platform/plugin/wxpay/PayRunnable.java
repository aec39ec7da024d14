/*
 * Sends the prepared PayReq through the activity's IWXAPI. If the send is accepted, it registers a
 * WXPayResultReceiver on the activity to wait for the PayConstants.ACTION broadcast carrying the
 * outcome. If the send is refused, it ends the activity with CODE_PAY_CALL_FAILED.
 * WXPayActivity.onCreate posts it after api has been created and the appId registered.
 */
package com.elvano.sdk.platform.plugin.wxpay;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.elvano.sdk.platform.plugin.log.PayConstants;
import com.elvano.sdk.platform.plugin.log.PluginLog;
import com.elvano.sdk.platform.plugin.log.ResultCode;

class PayRunnable implements Runnable {
    final WXPayActivity activity;
    final PayReq request;

    PayRunnable(WXPayActivity activty, PayReq request) {
        super();
        this.activity = activty;
        this.request = request;
    }

    @Override
    public void run() {
        boolean succ = activity.api.sendReq(request);

        if (succ) {
            PluginLog.info(WXPayActivity.TAG, "req success");
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(PayConstants.ACTION);
            WXPayResultReceiver receiver = new WXPayResultReceiver(activity);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Android 13 and later take an export flag, and RECEIVER_NOT_EXPORTED keeps
                // broadcasts from other apps from reaching this receiver.
                activity.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                activity.registerReceiver(receiver, intentFilter);
            }

        } else {
            PluginLog.warning(WXPayActivity.TAG, "req wxpay failed");
            activity.finishWithResult(ResultCode.CODE_PAY_CALL_FAILED, PayConstants.MSG_PAY_CALL_FAILED);
        }

    }
}
