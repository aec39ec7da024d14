/*
 * Finishes a guest login once an account in its deletion period has been restored. It repeats the
 * guest success steps with the user, screen and callbacks held by the GuestLoginCallback that
 * created it.
 */
package com.elvano.sdk.platform.login;

import com.elvano.android.framework.exception.DbException;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.AccountRestoreCallback;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.entity.Session;

class GuestRestoreCallback implements AccountRestoreCallback {
    /**
     * Source of the LoginManager, User, loginContext and failure callback used below.
     */
    final GuestLoginCallback guestCallback;

    GuestRestoreCallback(GuestLoginCallback guestCallback) {
        this.guestCallback = guestCallback;
    }

    @Override
    public void onSuccess(Session session) {
        try {
            // The guest flag is true, matching the direct guest success path.
            guestCallback.loginManager.saveAccount(session, guestCallback.user, true);
            AnnouncementManager.getInstance().checkNewNotice(guestCallback.loginContext);
            NewNoticeManager.getInstance().start(guestCallback.loginContext);
            guestCallback.loginManager.saveLoginFlag(guestCallback.loginContext, true);
            guestCallback.loginManager.reportAbnormal(guestCallback.loginManager.context, session.getUuid(), true);
            guestCallback.loginManager.realNameState = 1;
            // The session goes to the LoginManager's accountCallback, not to the guest callback's
            // own callback.
            guestCallback.loginManager.handleLoginSession(session.getSessionId(), session, null, guestCallback.loginManager.accountCallback, true, guestCallback.user.getUsername(), guestCallback.loginManager.TYPE_NONE);
            AnalysisReporter.getInstance().reportLevel1("LoginSuccess", "登录成功", "3");
            AnalysisReporter.getInstance().reportLevel2("NormalLoginSuccess", "普通登录成功", "3.2");
            AnalysisReporter.getInstance().reportLevel3("GuestSuccess", "游客登录成功", "3.2.1");
            if (guestCallback.loginContext instanceof SdkActivity) {
                ((SdkActivity) guestCallback.loginContext).finish();
            }
        } catch (DbException e) {
            // On a DbException the remaining steps are skipped and the original caller gets -1
            // with "DbException".
            if (null != guestCallback.callback) {
                guestCallback.callback.onLoginFailed(-1, "DbException");
            }
        }
    }
}
