/*
 * Shows a small fixed-size tip window and starts a countdown of random length that holds this
 * model and the activity. onDestroy hides the tip after the base cleanup, and openModel always
 * returns true.
 */
package com.elvano.sdk.platform.module.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.base.BaseModel2;
import com.elvano.sdk.platform.module.login.view.contract.TipView;

import java.util.Random;

public class QueueModel extends BaseModel2 {

    TipView tipView;

    public QueueModel(SdkActivity activity, Intent args) {
        this.activity = activity;
        tipView = ViewFactory.getInstance().createQrLoginView(this.activity);
        // Resizes the window to 306 by 146 dp, converted to pixels for the screen density, before
        // the content is set.
        applyWindowSize(this.activity);
        this.activity.setContentView((View) tipView);
        Random random = new Random();
        // nextInt(16) yields 0 to 15, so the wait is 5 to 20 seconds; for example, 7 gives 12
        // seconds, a 12000 ms timer ticking every 1000 ms.
        int second = random.nextInt(16) + 5;
        QueueCountDownTimer queueCountDownTimer = new QueueCountDownTimer(this, second * 1000, 1000L, activity);
        queueCountDownTimer.start();
    }

    private void applyWindowSize(Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtil.dpToPx(activity, 306.0F);
        params.height = DensityUtil.dpToPx(activity, 146.0F);
        window.setAttributes(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tipView.hideTip();
    }

    @Override
    public boolean openModel() {
        return true;
    }
}
