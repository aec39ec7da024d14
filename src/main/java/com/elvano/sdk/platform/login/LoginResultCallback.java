/*
 * Wraps a caller's AccountCallback around one login attempt. On failure it clears the stored
 * accounts, the saved login flag and the new-notice state, then forwards the error. On success for
 * a non-auto login, the owner handles the session's action, and a tips window is shown when that
 * returns false. The caller then receives a fresh AuthInfo built from the session's token, uuid
 * and login time, optionally marked as a guest.
 */
package com.elvano.sdk.platform.login;

import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.callback.AuthInfo;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.TipsWindow;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.entity.Session;

/**
 * 登录结果回调
 */
class LoginResultCallback implements AccountCallback {

    final LoginManager owner;
    final int loginType;
    final Accounts accounts;
    final Session session;
    final String accountName;
    final AccountCallback callback;
    final Boolean markGuest;

    LoginResultCallback(LoginManager owner, int loginType, Accounts accounts, Session session, String accountName, AccountCallback callback, Boolean markGuest) {
        this.owner = owner;
        this.loginType = loginType;
        this.accounts = accounts;
        this.session = session;
        this.accountName = accountName;
        this.callback = callback;
        this.markGuest = markGuest;
    }

    @Override
    public void onLoginFailed(int errorCode, String errorMsg) {
        SdkConfigManager.getInstance().setAccounts(null);

        LoginManager.getInstance().saveLoginFlag(owner.context, false);

        //重置最新公告弹出状态
        AnnouncementManager.getInstance().setHasNewNotice(false);

        if (callback != null) {
            callback.onLoginFailed(errorCode, errorMsg);
        }
    }

    @Override
    public void onLoginSuccess(AuthInfo authInfo) {

        // TYPE_AUTO logins skip the action handling and the tips window and go straight to the
        // callback.
        if (loginType != owner.TYPE_AUTO) {

            // Without an Accounts record, any login type other than TYPE_NORMAL counts as a guest;
            // when a record exists, its own flag decides.
            boolean isGuest = loginType != owner.TYPE_NORMAL;
            if (accounts != null) {
                isGuest = accounts.isGuest();
            }

            boolean modelResult = owner.handleAction(
                    owner.context,
                    session.getAction(),
                    isGuest
            );

            if (!modelResult) {
                TipsWindow.getInstance().show(owner.context, accountName, session.getType());
            }
        }

        if (callback != null) {

            //添加游客标识
            AuthInfo info = new AuthInfo(
                    session.getToken(),
                    session.getUuid(),
                    session.getLoginTs()
            );

            // markGuest must be non-null here, since the Boolean is unboxed.
            if (markGuest) {
                // With no Accounts record the result is marked as a guest; when markGuest is
                // false, setGuest is never called.
                if (accounts == null) {
                    info.setGuest(true);
                } else {
                    boolean guest = accounts.isGuest();
                    info.setGuest(guest);
                }
            }

            callback.onLoginSuccess(info);
        }
    }

    /**
     * Logout is not forwarded to the wrapped callback.
     */
    @Override
    public void onLogoutSuccess() {

    }
}
