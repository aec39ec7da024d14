/*
 * Forwards an account-status result to a RealNameCallback, doing nothing when that callback is
 * null. The success flag is ignored, so a failed request, which arrives as (false, null), yields
 * onResult(false, "", "") with empty strings rather than nulls.
 */
package com.elvano.sdk.platform.login;

import com.elvano.sdk.platform.callback.RealNameCallback;
import com.elvano.sdk.platform.entity.AccountStatus;

class RealNameCallbackAdapter implements LoginManager.AccountStatusCallback {
    final LoginManager manager;

    final RealNameCallback callback;

    RealNameCallbackAdapter(LoginManager manager,RealNameCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }


    @Override
    public void onAccountStatus(boolean paramBoolean, AccountStatus paramAccountStatus) {
        if (callback == null) {
            return;
        }
        if ((paramAccountStatus == null) || (!paramAccountStatus.isReal())) {
            callback.onResult(false, "", "");
        } else {
            callback.onResult(true, paramAccountStatus.getRealName(), paramAccountStatus.getCard());
        }
    }
}
