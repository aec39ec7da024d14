/*
 * On the unbind page's call action, opens the bind page with the model's service number, then
 * closes the current activity.
 */
package com.elvano.sdk.platform.module.forgot;

import com.elvano.sdk.platform.callback.CallListener;
import com.elvano.sdk.platform.login.AccountFacade;

class UnbindCallListener extends CallListener {
    final ForgotUnbindModel model;

    UnbindCallListener(ForgotUnbindModel model) {
        this.model = model;
    }

    @Override
    public void onClick() {
        AccountFacade.getInstance().showBindPage(model.activity, model.serviceNumber);
        model.activity.finish();
    }
}
