/*
 * Waits for the single payment-result broadcast, reads its result_status extra and hands it to the
 * owning WXPayActivity.
 */
package com.elvano.sdk.platform.plugin.wxpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvano.sdk.platform.plugin.log.PayConstants;
import com.elvano.sdk.platform.plugin.log.PluginLog;

public class WXPayResultReceiver extends BroadcastReceiver {
    private WXPayActivity activity;

    public WXPayResultReceiver(WXPayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PluginLog.info(TAG, "onReceive");
        // The receiver unregisters first, so later broadcasts are ignored. A missing extra reads
        // as -1, which counts as a callback failure.
        activity.unregisterReceiver(this);

        int result_status = intent.getIntExtra(PayConstants.RESULT_STATUS, -1);
        activity.handlePayStatus(result_status);
    }

    private static final String TAG = "WXPayResultReceiver";

}
