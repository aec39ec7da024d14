// Stand-in for Alipay's PayTask (com.alipay.sdk.app), which no package registry serves. Nothing is
// ever paid: every order ends as cancelled by the user (result status 6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
