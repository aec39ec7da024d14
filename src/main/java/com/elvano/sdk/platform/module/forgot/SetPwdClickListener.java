/*
 * Submits the password typed on ForgotSetPwdModel's view to AccountFacade.resetPasswordByMobile.
 * The model's account, code key, session id and upgrade flag go with it.
 */
package com.elvano.sdk.platform.module.forgot;

import android.text.TextUtils;

import com.elvano.sdk.platform.callback.ButtonClickListener;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.login.AccountFacade;

class SetPwdClickListener implements ButtonClickListener {
    final ForgotSetPwdModel model;

    SetPwdClickListener(ForgotSetPwdModel model) {
        this.model = model;

    }

    @Override
    public void onClick(String password) {
        // A reset needs the session from the code step. Without it, the user is told to go back
        // and request a new code.
        if (TextUtils.isEmpty(model.sessionId)) {
            ToastUtils.showToast(model.activity, "参数有误，请返回重新获取验证码");
            return;
        }
        AccountFacade.getInstance().resetPasswordByMobile(model.activity, model.account, password,
                        model.mobileCodeKey, model.sessionId, model.upgrade);
    }

}
