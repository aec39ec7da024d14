/*
 * Completes a phone login once an account in its deletion period has been restored. It repeats the
 * phone success steps with the username, screen and LoginManager held by the PhoneLoginCallback
 * that created it.
 */
package com.elvano.sdk.platform.login;

import android.app.Activity;

import com.elvano.android.framework.exception.DbException;
import com.elvano.sdk.platform.callback.AccountRestoreCallback;
import com.elvano.sdk.platform.common.color.StatusConstants;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.entity.Session;
import com.elvano.sdk.platform.entity.User;

class PhoneRestoreCallback implements AccountRestoreCallback {
    /**
     * Source of the username, loginContext and LoginManager used below.
     */
    final PhoneLoginCallback loginCallback;

    PhoneRestoreCallback(PhoneLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onSuccess(Session session) {
        try {
            // The User is rebuilt from the stored username, with the guest flag false, as on the
            // direct phone path.
            loginCallback.loginManager.saveAccount(session, new User(loginCallback.username), false);
            AnnouncementManager.getInstance().checkNewNotice(loginCallback.loginContext);
            loginCallback.loginManager.saveLoginFlag(loginCallback.loginContext, true);
            loginCallback.loginManager.reportAbnormal(loginCallback.loginManager.context, session.getUuid(), false);
            loginCallback.loginManager.realNameState = 3;
            // Analytics are reported after handleLoginSession here, the reverse of the order on
            // the direct phone success path.
            loginCallback.loginManager.handleLoginSession(session.getSessionId(), session, null, loginCallback.loginManager.accountCallback, false, loginCallback.username, loginCallback.loginManager.TYPE_NORMAL);
            AnalysisReporter.getInstance().reportLevel1("LoginSuccess", "登录成功", "3");
            AnalysisReporter.getInstance().reportLevel2("NormalLoginSuccess", "普通登录成功", "3.2");
            AnalysisReporter.getInstance().reportLevel3("MobileSuccess", "手机号账号登录成功", "3.2.3");
            // Any Activity is finished, not only an SdkActivity.
            if (loginCallback.loginContext instanceof Activity) {
                ((Activity) loginCallback.loginContext).finish();
            }
        } catch (DbException e) {
            // On a DbException the remaining steps are skipped, and the manager's accountCallback
            // gets stateUnknown with the exception's message.
            if (null != loginCallback.loginManager.accountCallback) {
                loginCallback.loginManager.accountCallback.onLoginFailed(StatusConstants.stateUnknown, DeviceUtils.getErrorMessage(e));
            }
        }
    }
}
