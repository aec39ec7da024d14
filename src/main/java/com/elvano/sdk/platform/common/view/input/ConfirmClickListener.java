/*
 * Handles taps on the popup's close button. It reports the close event and shows the jump URL as a
 * toast when jumping is enabled. It tells a pending real-name callback that the flow was
 * cancelled. Inside an Activity, it cancels login if no accounts are configured, clears the SDK
 * activity stack and finishes the Activity.
 */
package com.elvano.sdk.platform.common.view.input;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.login.LoginManager;
import com.elvano.sdk.platform.login.SdkActivityStack;

class ConfirmClickListener implements View.OnClickListener {
    final PopupView popupView;

    ConfirmClickListener(PopupView popupView) {
        this.popupView = popupView;
    }

    @Override
    public void onClick(View v) {

        Context context = popupView.getContext();
        popupView.runCloseAction();

        if (popupView.jumpEnabled && !TextUtils.isEmpty(popupView.jumpUrl)) {
            ToastUtils.showToast(context, popupView.jumpUrl);
        }
        if (popupView.callback != null) {// 取消实名认证
            popupView.callback.onResult(false, "", "");
            // Nulled so the callback fires at most once for each setCallback, even if close is
            // tapped again.
            popupView.callback = null;
        }

        if (context instanceof Activity) {
            popupView.jumpEnabled = false;
            if (SdkConfigManager.getInstance().getAccounts() == null) {
                LoginManager.getInstance().cancelLogin();
            }
            SdkActivityStack.getInstance().clear();
            ((Activity) context).finish();
        }
    }
}
