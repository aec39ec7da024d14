/*
 * Counts down a login-queue wait. On each tick it shows the remaining seconds in the model's tip
 * view. When time runs out it reopens the account view and closes the activity.
 */
package com.elvano.sdk.platform.module.login;

import android.os.CountDownTimer;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.login.LoginManager;

class QueueCountDownTimer extends CountDownTimer {
    final QueueModel model;
    final SdkActivity activity;

    QueueCountDownTimer(QueueModel model, long millisInFuture, long countDownInterval, SdkActivity activity) {
        super(millisInFuture, countDownInterval);
        this.model = model;
        this.activity = activity;
    }

    public void onFinish() {
        LoginManager.getInstance().showAccountView(activity, null);
        activity.finish();
    }

    public void onTick(long millisUntilFinished) {
        if (millisUntilFinished > 0) {
            // Integer division drops the fraction, e.g. 4999 ms shows "4s" and 999 ms shows "0s".
            String countDown = millisUntilFinished / 1000 + "s";
            model.tipView.showTip(countDown);
        }
    }
}
