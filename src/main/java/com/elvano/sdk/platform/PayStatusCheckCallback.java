/*
 * Gate run before recharge, after the anti-addiction pay status check. A forbidden status shows a
 * toast with the matching tip and stops there. Otherwise it opens the recharge flow through
 * PayManager.startRecharge with the product, server, role, extra info, notify URL and callback
 * captured at construction.
 */
package com.elvano.sdk.platform;

import android.content.Context;

import com.elvano.sdk.platform.callback.PayCallback;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.FCMPayStatus;
import com.elvano.sdk.platform.login.LoginManager;
import com.elvano.sdk.platform.login.PayManager;

/**
 * 支付防沉迷的处理
 */
class PayStatusCheckCallback implements LoginManager.PayStatusCallback {
    final SdkManager manager;
    final Context context;
    final String productId;
    final String serverId;
    final String roleId;
    final String extraInfo;
    final String notifyUrl;
    final PayCallback callback;

    PayStatusCheckCallback(SdkManager manager, Context context, String productId, String serverId, String roleId,
                           String extraInfo, String notifyUrl, PayCallback callback){
        this.manager = manager;
        this.context = context;
        this.productId = productId;
        this.serverId = serverId;
        this.roleId = roleId;
        this.extraInfo = extraInfo;
        this.notifyUrl = notifyUrl;
        this.callback = callback;
    }

    @Override
    public void onPayStatus(boolean withResult, FCMPayStatus ps) {
        if (withResult) {// 如果接口有返回防沉迷的支付状态信息
            // A forbidden payment ends here with only a toast: the PayCallback is never invoked,
            // so the caller gets no payResult for this attempt.
            if (ps != null && ps.is_forbid == 1) {// 如果满足防沉迷要求
                try {
                    // payTips is indexed by forbid_status. An index out of range throws inside the
                    // try and is only logged, so no toast appears.
                    ToastUtils.showToast(context, manager.payTips[ps.forbid_status]);
                } catch (Exception e) {
                    Logger.error("onResult: "+e.toString());
                }
            } else {// 正常进入充值页面
                PayManager.startRecharge(context, productId, serverId, roleId, extraInfo, notifyUrl, callback);
            }
        } else {// 如果接口无返回防沉迷的支付状态，进入充值页面
            PayManager.startRecharge(context, productId, serverId, roleId, extraInfo, notifyUrl, callback);
        }
    }
}
