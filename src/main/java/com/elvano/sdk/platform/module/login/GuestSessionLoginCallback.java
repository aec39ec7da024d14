/*
 * Receives the result of the session login started after a guest login. On success it builds a
 * guest AuthInfo from the saved session and hands it to the caller. On failure it clears the
 * stored accounts, the login flag and the notice state, then passes the error on. It reads the
 * caller callback, context and owner from the GuestLoginCallback that created it.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.callback.AuthInfo;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.entity.Session;
import com.elvano.sdk.platform.login.AnnouncementManager;
import com.elvano.sdk.platform.login.LoginManager;

class GuestSessionLoginCallback implements AccountCallback {

    private GuestLoginCallback guestCallback;
    private Session session;

    GuestSessionLoginCallback(GuestLoginCallback guestCallback, Session session) {
        this.guestCallback = guestCallback;
        this.session = session;
    }

    @Override
    public void onLoginSuccess(AuthInfo info) {
        // The info passed in is replaced by one built from this session's token, uuid and login
        // time and marked as guest. With no caller callback, no success events are reported
        // either.
        if (guestCallback.callback != null) {
            info = new AuthInfo(session.getToken(), session.getUuid(), session.getLoginTs());
            info.setGuest(true);
            guestCallback.callback.onLoginSuccess(info);
            AnalysisReporter.getInstance().reportLevel1("LoginSuccess",
                    "登录成功", "3");
            AnalysisReporter.getInstance().reportLevel2("NormalLoginSuccess",
                    "普通登录成功", "3.2");
            AnalysisReporter.getInstance().reportLevel3("GuestSuccess",
                    "游客登录成功", "3.2.1");
            EventReporter.reportGuestLogin(guestCallback.context, "登录成功", "loginsuccess");
        }
    }

    @Override
    public void onLoginFailed(int errorCode, String errorMsg) {
        // This cleanup runs even when there is no caller callback, clearing the login flag set
        // before the session login.
        SdkConfigManager.getInstance().setAccounts(null);
        LoginManager.getInstance().saveLoginFlag(guestCallback.owner.context, false);
        AnnouncementManager.getInstance().setHasNewNotice(false);
        if (guestCallback.callback != null) {
            AnalysisReporter.getInstance().reportLevel1("LoginFailed",
                    "登录失败", "4");
            AnalysisReporter.getInstance().reportLevel2("NormalLoginFailed",
                    "普通登录失败", "4.2");
            AnalysisReporter.getInstance().reportLevel3WithError("GuestLoginFailed",
                    "游客登录失败", "4.2.1", "游客登录失败:" + errorMsg);
            guestCallback.callback.onLoginFailed(errorCode, errorMsg);
        }
    }

    /**
     * Logout is not handled by this callback.
     */
    @Override
    public void onLogoutSuccess() {

    }
}
