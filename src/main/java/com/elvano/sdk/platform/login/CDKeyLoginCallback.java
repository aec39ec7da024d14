/*
 * Finishes the CD-key check that LoginCallbackWrapper starts after a login. A failure, or a true
 * flag, is passed on to the wrapped outer callback. A false flag stores the auth info on the
 * LoginManager and restarts login.
 */
package com.elvano.sdk.platform.login;

import com.elvano.sdk.platform.callback.AuthInfo;
import com.elvano.sdk.platform.callback.CDKeyCallback;

class CDKeyLoginCallback implements CDKeyCallback {

    final LoginCallbackWrapper parent;
    final AuthInfo authInfo;

    CDKeyLoginCallback(LoginCallbackWrapper parent, AuthInfo authInfo) {
        this.parent = parent;
        this.authInfo = authInfo;
    }

    @Override
    public void onFailed() {
        // 验证失败，告知厂商登录失败
        if (parent.callback != null) {
            parent.callback.onLoginFailed(-1, "cdKey验证失败");
        }
    }

    @Override
    public void onSuccess(Boolean isShowCdKey, int status) {
        // The Boolean is unboxed here, so a null flag throws.
        if (isShowCdKey) {
            // 正常成功，告知厂商
            if (parent.callback != null) {
                parent.callback.onLoginSuccess(authInfo);
            }
        } else {
            // 保存授权信息并重新走登录流程
            parent.owner.authInfo = authInfo;
            parent.owner.startLogin(parent.context);
        }
    }
}
