/*
 * Receives the result of the session login started after an account restore. It follows
 * GuestSessionLoginCallback: success delivers a guest AuthInfo built from the restored session,
 * and failure clears the stored accounts, login flag and notice state before passing the error on.
 * Unlike that class, it sends no AnalysisReporter level events. It reaches the caller through the
 * AccountRestoreListener's GuestLoginCallback.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.callback.AuthInfo;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.entity.Session;
import com.elvano.sdk.platform.login.AnnouncementManager;
import com.elvano.sdk.platform.login.LoginManager;

class RestoredLoginCallback implements AccountCallback {

    private AccountRestoreListener restoreListener;
    private Session session;

    RestoredLoginCallback(AccountRestoreListener restoreListener, Session session) {
        this.restoreListener = restoreListener;
        this.session = session;
    }

    @Override
    public void onLoginSuccess(AuthInfo info) {
        if (restoreListener.guestCallback.callback != null) {
            // The incoming info is discarded and rebuilt from the restored session's token, uuid
            // and login time. Nothing is reported when there is no caller callback.
            info = new AuthInfo(session.getToken(), session.getUuid(), session.getLoginTs());
            info.setGuest(true);
            restoreListener.guestCallback.callback.onLoginSuccess(info);
            EventReporter.reportGuestLogin(restoreListener.guestCallback.context, "登录成功", "loginsuccess");
        }
    }

    @Override
    public void onLoginFailed(int errorCode, String errorMsg) {
        // This cleanup runs even without a caller callback, clearing the login flag that
        // AccountRestoreListener set before the session login.
        SdkConfigManager.getInstance().setAccounts(null);
        LoginManager.getInstance().saveLoginFlag(restoreListener.guestCallback.owner.context, false);
        AnnouncementManager.getInstance().setHasNewNotice(false);
        if (restoreListener.guestCallback.callback != null) {
            restoreListener.guestCallback.callback.onLoginFailed(errorCode, errorMsg);
        }
    }

    /**
     * Logout is not handled by this callback.
     */
    @Override
    public void onLogoutSuccess() {

    }
}
