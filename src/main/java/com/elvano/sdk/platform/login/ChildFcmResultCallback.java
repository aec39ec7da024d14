package com.elvano.sdk.platform.login;

import com.elvano.sdk.platform.callback.OnChildFCMResultListener;
import com.elvano.sdk.platform.common.util.PreferenceHelper;
import com.elvano.sdk.platform.entity.GuestModeFCMStatus;

import java.util.List;

/**
 * 查询成年人结果回调
 */
class ChildFcmResultCallback implements OnChildFCMResultListener {

    final RealNameAuthCallback parent;

    ChildFcmResultCallback(RealNameAuthCallback parent) {
        this.parent = parent;
    }

    /**
     * Only the first status entry is read. A failed query or an empty list fails the login with
     * -1.
     */
    @Override
    public void onResult(boolean result, List<GuestModeFCMStatus> re) {
        //游玩模式查询成功
        if (result && !re.isEmpty()) {
            //未成年人
            if (re.get(0).getIs_fcm() == 1) {

                // When is_fcm is 1, play is blocked: the account switch is shown and the login
                // fails with -1.
                parent.owner.showAccountSwitch();
                parent.owner.notifyLoginFailed(-1,
                        "由于您是未成年人，根据国家防沉迷系统的要求，您" +
                                "在此时段无法进行游戏");
            } else {

                // Success is reported first. For adults, the current time in milliseconds is then
                // stored under "adult_login_time" + the current uuid (the bare uuid keeps the
                // notice id).
                parent.owner.notifyLoginSuccess();
                //成年人，缓存当前时间
                if (re.get(0).getIs_adult() == 1) {
                    long now = System.currentTimeMillis();
                    PreferenceHelper.putLongPref(parent.owner.context,
                            "adult_login_time" + parent.owner.currentUuid, now, true);
                }
            }
        } else {
            //查询实名认证失败
            parent.owner.notifyLoginFailed(-1, "查询实名认证失败");
        }
    }
}
