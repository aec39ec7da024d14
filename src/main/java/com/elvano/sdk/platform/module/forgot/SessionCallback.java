/*
 * Receives the result of ForgotAccountModel.sendCode and stores the returned session id on the
 * model, where sendCodeToMobile reads it.
 */
package com.elvano.sdk.platform.module.forgot;

import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.sendcode.Callback2;
import com.elvano.sdk.platform.entity.AccountStatus;

class SessionCallback extends Callback2<AccountStatus> {
    final ForgotAccountModel model;

    SessionCallback(ForgotAccountModel model) {
        this.model = model;
    }

    @Override
    public void onSuccess(AccountStatus status) {
        model.sessionId = status.getSessionId();
        // A null id is reported as the send limit being exceeded, and the model keeps null.
        if (model.sessionId == null) {
            ToastUtils.showToast(model.activity, "超过短信最大发送次数10次");
        }
    }

    /**
     * Countdown and error callbacks do nothing for this request.
     */
    @Override
    public void onCountdown(int second){
    }

    @Override
    public void onErrorMessage(int errorCode, String errorMessage) {
    }
}
