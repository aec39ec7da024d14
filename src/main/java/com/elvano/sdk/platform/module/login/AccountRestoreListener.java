/*
 * Finishes a guest login after a deleted account has been restored. On success it saves the
 * returned session for the guest's user, checks for notices, sets the login flag and real-name
 * state, and starts a session login whose result goes to RestoredLoginCallback. It reads the user,
 * both contexts and the caller callback from the GuestLoginCallback that created it.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.android.framework.exception.DbException;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.AccountRestoreCallback;
import com.elvano.sdk.platform.entity.Session;
import com.elvano.sdk.platform.login.AnnouncementManager;
import com.elvano.sdk.platform.login.LoginManager;

class AccountRestoreListener implements AccountRestoreCallback {

    /**
     * Package-visible so RestoredLoginCallback can reach the caller callback and the contexts
     * through it.
     */
    GuestLoginCallback guestCallback;

    AccountRestoreListener(GuestLoginCallback guestCallback) {
        this.guestCallback = guestCallback;
    }

    @Override
    public void onSuccess(Session session) {
        // If any step throws DbException, the remaining steps are skipped, no session login
        // starts, and the caller, if set, gets code -1.
        try {
            LoginManager.getInstance().saveAccount(session, guestCallback.user, true);
            AnnouncementManager.getInstance().checkNewNotice(guestCallback.context);
            LoginManager.getInstance().saveLoginFlag(guestCallback.context, true);
            LoginManager.getInstance().reportAbnormal(guestCallback.owner.context, session.getUuid(), true);
            LoginManager.getInstance().realNameState = 1;
            LoginManager.getInstance().loginViaCallback(guestCallback.owner.context, session.getSessionId(), null, null, new RestoredLoginCallback(AccountRestoreListener.this, session));
            // The SDK screen is closed only after the session login call has returned.
            if (guestCallback.context instanceof SdkActivity) {
                ((SdkActivity) guestCallback.context).finish();
            }
        } catch (DbException e) {
            if (guestCallback.callback != null) {
                guestCallback.callback.onLoginFailed(-1, "DbException");
            }
        }
    }
}
