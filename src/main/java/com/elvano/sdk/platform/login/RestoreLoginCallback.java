/*
 * Finishes a third-party login once a deleted account has been restored, running the same steps as
 * a direct success in ThirdLoginVerifyCallback. Those steps are: store the account, start the
 * notice checks, save the login flag, report, set real-name state 4, hand the session to
 * handleLoginSession and report the login result. The parent supplies the account type, login
 * context, listener and owning LoginManager.
 */
package com.elvano.sdk.platform.login;

import android.app.Activity;

import com.elvano.android.framework.exception.DbException;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.AccountRestoreCallback;
import com.elvano.sdk.platform.common.color.StatusConstants;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.entity.Session;
import com.elvano.sdk.platform.entity.User;

/**
 * 恢复登录回调
 */
class RestoreLoginCallback implements AccountRestoreCallback {

    final ThirdLoginVerifyCallback parent;

    RestoreLoginCallback(ThirdLoginVerifyCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Session session) {
        try {

            // The account type prefix is joined directly to the nickname, so "qquser" and "Tom"
            // give "qquserTom".
            String accountName = parent.accountType + session.getNickname();
            User user = new User(accountName);

            parent.owner.updateAccount(session, user, false);

            //登录成功后检查公告
            AnnouncementManager.getInstance().checkNewNotice(parent.loginContext);

            /** 开始监听最新公告数据 */
            NewNoticeManager.getInstance().start(parent.loginContext);

            parent.owner.saveLoginFlag(parent.loginContext, true);
            parent.owner.reportAbnormal(parent.owner.context, session.getUuid(), false);
            parent.owner.realNameState = 4;
            parent.owner.handleLoginSession(session.getSessionId(), session, null, parent.owner.accountCallback, false, accountName, parent.owner.TYPE_NORMAL);

            parent.owner.reportLoginResult(true, parent.accountType, "", 0);

            // Only an SdkActivity is finished; any other context stays open.
            if (parent.loginContext instanceof SdkActivity) {
                ((Activity) parent.loginContext).finish();
            }

        } catch (DbException e) {
            // Only a DbException is caught here, and other exceptions from these steps leave this
            // method. On a DbException the account callback gets an unknown state and the listener
            // is told the login failed.
            e.printStackTrace();
            if (parent.owner.accountCallback != null) {
                parent.owner.accountCallback.onLoginFailed(StatusConstants.stateUnknown, DeviceUtils.getExceptionMessage(e));
            }

            if (parent.listener != null) {
                parent.listener.onFail();
            }
        }
    }
}
