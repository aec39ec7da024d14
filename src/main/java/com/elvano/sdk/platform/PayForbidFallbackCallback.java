/*
 * Runs after the anti-addiction pay status check and always continues into manager.payTestFactory.
 * It passes forbid_status when the check says payment is forbidden, and 0 otherwise.
 */
package com.elvano.sdk.platform;

import android.content.Context;

import com.elvano.sdk.platform.callback.PayCallback;
import com.elvano.sdk.platform.entity.FCMPayStatus;
import com.elvano.sdk.platform.login.LoginManager;

/**
 * 支付防沉迷的处理
 */
class PayForbidFallbackCallback implements LoginManager.PayStatusCallback{

    final SdkManager manager;
    final Context context;
    final String productId;
    final PayCallback callback;

    PayForbidFallbackCallback(SdkManager manager, Context context, String productId, PayCallback callback) {
        this.manager = manager;
        this.context = context;
        this.productId = productId;
        this.callback = callback;
    }

    @Override
    public void onPayStatus(boolean withResult, FCMPayStatus ps) {
        // No result, a null status, or is_forbid other than 1 all pass 0. For example, is_forbid 1
        // with forbid_status 3 passes 3.
        if (withResult && ps != null && ps.is_forbid == 1) {// 如果满足防沉迷要求
            manager.payTestFactory(context, productId, ps.forbid_status, callback);
        } else {
            manager.payTestFactory(context, productId, 0, callback);
        }
    }
}
