/*
 * Decides how a login ends after the anti-addiction check that RealNameCheckCallback starts for
 * real-name accounts. It reports the result through that callback's AccountCallback and
 * LoginManager. A failed check, or a first entry with is_fcm equal to 1, ends in onLoginFailed
 * with code -1; anything else is a success.
 */
package com.elvano.sdk.platform.login;

import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.callback.OnChildFCMResultListener;
import com.elvano.sdk.platform.common.util.PreferenceHelper;
import com.elvano.sdk.platform.entity.GuestModeFCMStatus;

import java.util.List;

class ChildFcmResultCallback2 implements OnChildFCMResultListener {
    /**
     * Source of the AccountCallback, the LoginManager, and that manager's context and current uuid
     * used below.
     */
    final RealNameCheckCallback statusCallback;

    ChildFcmResultCallback2(RealNameCheckCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    @Override
    public void onResult(boolean result, List<GuestModeFCMStatus> list) {
        if (result) {
            // Only the first entry is read: an empty list, or any is_fcm other than 1, lets the
            // login through, while is_fcm equal to 1 blocks it.
            if (list.isEmpty() || list.get(0).getIs_fcm() != 1) {
                LoginManager.getInstance().realNameState = 0;
                statusCallback.callback.onLoginSuccess(null);
                // 成年用户记录登录时间
                if (!list.isEmpty() && list.get(0).getIs_adult() == 1) {
                    // The current time is stored under "adult_login_time" + currentUuid (the bare uuid
                    // keeps AnnouncementManager's int notice id), only for is_adult equal to 1.
                    long loginTime = System.currentTimeMillis();
                    PreferenceHelper.putLongPref(statusCallback.loginManager.context, "adult_login_time" + statusCallback.loginManager.currentUuid, loginTime, true);
                }
            } else {
                statusCallback.loginManager.showAccountSwitch();
                statusCallback.callback.onLoginFailed(-1, "由于您是未成年人，根据国家防沉迷系统的要求，您在此时段无法进行游戏");
            }
        } else {
            statusCallback.callback.onLoginFailed(-1, "网络错误");
        }
    }
}
