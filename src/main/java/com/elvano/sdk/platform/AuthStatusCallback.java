/*
 * Turns the anti-addiction status check at login into an OnAuthenticationCallback result. A
 * forbidden status gives -10011 with a tip text; anything else gives 0 with an empty message.
 */
package com.elvano.sdk.platform;

import com.elvano.sdk.platform.callback.OnAuthenticationCallback;
import com.elvano.sdk.platform.entity.FCMPayStatus;
import com.elvano.sdk.platform.login.LoginManager;

/**
 * 登录防沉迷的处理
 */
class AuthStatusCallback implements  LoginManager.PayStatusCallback {
    final SdkManager manager;
    final OnAuthenticationCallback callback;

    AuthStatusCallback(SdkManager manager, OnAuthenticationCallback callback){
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onPayStatus(boolean withResult, FCMPayStatus ps) {
        if (withResult) {// 接口有返回以上信息
            // forbid_status indexes manager.payTips directly, so it must lie within that array;
            // for example, forbid_status 2 sends payTips[2]. A null callback suppresses every
            // result.
            if (ps != null && ps.is_forbid == 1) {// 如果满足防沉迷要求
                if (callback != null) {
                    callback.onResult(-10011, manager.payTips[ps.forbid_status]);
                }
            } else {// 正常进入
                if (callback != null) {
                    callback.onResult(0, "");
                }
            }
        } else {// 无返回信息时不进行拦截
            if (callback != null) {
                callback.onResult(0, "");
            }
        }
    }
}
