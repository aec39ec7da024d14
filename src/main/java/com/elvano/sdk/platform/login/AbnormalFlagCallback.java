/*
 * Handles the reply to a request made for one account. A reply with status 2 saves a per-account
 * day stamp in preferences and shows the reply's description as a toast. Any other non-null reply
 * is only logged, and a null reply does nothing beyond the base call. onSuccess is the framework
 * entry point; it casts the payload and forwards it to handleResponse, which runs the base
 * onSuccess first.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;

import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.PreferenceHelper;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.BaseResponse;

class AbnormalFlagCallback extends RequestCallBack {
    final LoginManager presenter;
    final String accountKey;

    AbnormalFlagCallback(LoginManager presenter, String accountKey) {
        this.presenter = presenter;
        this.accountKey = accountKey;
    }

    public void handleResponse(BaseResponse baseResponse) {
        super.onSuccess((BaseResponse)baseResponse);
        // The preference key is "abnormal_flag" plus accountKey, so each account keeps its own
        // stamp. Integer division truncates, e.g. 172,800,000 ms gives 172,800 s, then 2,880 min,
        // then 48 h, then day 2.
        if (baseResponse != null && baseResponse.getStatus() == 2) {
            // Stores the current day number (days since epoch)
            PreferenceHelper.putLongPref((Context)this.presenter.context, ("abnormal_flag" + this.accountKey), (long)(System.currentTimeMillis() / 1000L / 60L / 60L / 24L), (boolean)true);
            ToastUtils.showSimpleToast((Context)this.presenter.context, (String)baseResponse.getDesc());
        } else if (baseResponse != null) {
            Logger.debug((String)("no tip, " + baseResponse.getStatus() + "-" + baseResponse.getDesc()));
        }
    }

    @Override
    public void onSuccess(Object object) {
        this.handleResponse((BaseResponse)object);
    }
}
