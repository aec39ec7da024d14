/*
 * Completes a password, registration or code login once a deleted account has been restored.
 * LoginResponseCallback passes an instance to restoreAccount when the server reports the account
 * as deleted, and onSuccess receives the restored session. All login inputs and the LoginManager
 * come from that outer callback. The session is stored, notice checks start, the session goes on
 * through handleLoginSession, and analytics and realNameState are set by login type. After the
 * save path ends, whether it worked or raised a DbException, a hosting Activity is finished.
 */
package com.elvano.sdk.platform.login;

import android.app.Activity;

import com.elvano.android.framework.exception.DbException;
import com.elvano.sdk.platform.callback.AccountRestoreCallback;
import com.elvano.sdk.platform.common.color.StatusConstants;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.entity.Session;
import com.elvano.sdk.platform.entity.User;

class AccountRestoreLoginCallback implements AccountRestoreCallback {
    /**
     * Source of the typed account, the context, the login type and the shared LoginManager whose
     * accountCallback and realNameState are used here.
     */
    private final LoginResponseCallback outer;

    AccountRestoreLoginCallback(LoginResponseCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(Session paramSession) {
        try {

            // The User is built from the account name the user typed, not from any name in the
            // restored session.
            outer.manager.saveAccount(paramSession, new User(outer.account), false);

            AnnouncementManager.getInstance().checkNewNotice(outer.context);
            NewNoticeManager.getInstance().start(outer.context);
            outer.manager.saveLoginFlag(outer.context, true);
            outer.manager.reportAbnormal(outer.manager.context, paramSession.getUuid(), false);
            outer.manager.handleLoginSession(paramSession.getSessionId(), paramSession, null, outer.manager.accountCallback, false, outer.account, outer.manager.TYPE_NONE);
            // Types 0 and 1 set realNameState to 2 and type 2 sets 3, each after its own report.
            // Any other type reports nothing and leaves realNameState unchanged.
            switch (outer.loginType) {
                default:
                    break;
                case 0:
                    AnalysisReporter.getInstance().reportLevel1("LoginSuccess", "登录成功", "3");
                    AnalysisReporter.getInstance().reportLevel2("NormalLoginSuccess", "普通登录成功", "3.2");
                    AnalysisReporter.getInstance().reportLevel3("ElvanoSuccess", "游族通行证登录成功", "3.2.2");
                    outer.manager.realNameState = 2;
                    break;
                case 1:
                    EventReporter.reportRegister(outer.context, "完成注册", "loginsuccess");
                    outer.manager.realNameState = 2;
                    break;
                case 2:
                    EventReporter.reportMobileLogin(outer.context, "验证码登录成功", "loginsuccessve");
                    outer.manager.realNameState = 3;
                    break;

            }
        } catch (DbException e) {

            e.printStackTrace();
            // The failure goes to the caller only when an account callback is registered, with the
            // stack trace as the message.
            if (outer.manager.accountCallback != null) {
                outer.manager.accountCallback.onLoginFailed(StatusConstants.stateUnknown, DeviceUtils.getStackTrace(e));
            }
        }


        // Runs after both the success path and the DbException path, so the login screen closes
        // even when saving failed.
        if (outer.context instanceof Activity) {
            Activity localActivity = (Activity) outer.context;
            localActivity.finish();
        }
    }
}
