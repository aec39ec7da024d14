/*
 * Finishes a SecVerify login after a deleted account is restored. onSuccess saves the restored
 * session under the username taken from the failed login reply, starts notice checks, sets the
 * login flag and hands the session to handleLoginSession. Any exception becomes onLoginFailed plus
 * dismissal of the outer callback's dialog, but only when an account callback is set. A hosting
 * Activity is finished afterwards either way.
 */
package com.elvano.sdk.platform.login;

import android.app.Activity;

import com.elvano.sdk.platform.callback.AccountRestoreCallback;
import com.elvano.sdk.platform.common.color.StatusConstants;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.entity.Session;
import com.elvano.sdk.platform.entity.User;

class SecVerifyRestoreCallback implements AccountRestoreCallback {
    private final SecVerifyLoginCallback outer;
    /**
     * Taken from the failed reply's session, not from the restored session.
     */
    private final String username;

    SecVerifyRestoreCallback(SecVerifyLoginCallback outer,
                             String username) {
        this.outer = outer;
        this.username = username;
    }

    @Override
    public void onSuccess(Session paramSession) {
        try {


            outer.manager.saveAccount(paramSession, new User(username), false);

            AnnouncementManager.getInstance().checkNewNotice(outer.context);

            NewNoticeManager.getInstance().start(outer.context);

            outer.manager.saveLoginFlag(outer.context, true);
            outer.manager.reportAbnormal(outer.manager.context, paramSession.getUuid(), false);

            outer.manager.handleLoginSession(paramSession.getSessionId(), paramSession, null, outer.manager.accountCallback, false, username, outer.manager.TYPE_NONE);
        } catch (Exception e) {
            e.printStackTrace();
            if (outer.manager.accountCallback != null) {
                outer.manager.accountCallback.onLoginFailed(StatusConstants.stateUnknown, DeviceUtils.getStackTrace(e));
                outer.dissmissDialog();
            }
        }

        if ((outer.context instanceof Activity)) {
            Activity localActivity = (Activity) (outer.context);
            localActivity.finish();
        }
    }
}
