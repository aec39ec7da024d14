/*
 * Handles the RealNameView close tap. It reports the second action, toasts any pending text, hands
 * the result callback false with empty strings, then finishes the hosting Activity.
 */
package com.elvano.sdk.platform.common.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.login.LoginManager;

class ConfirmClickListener2 implements View.OnClickListener {
    final RealNameView panel;

    ConfirmClickListener2(RealNameView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        Context context = this.panel.getContext();
        this.panel.runSecondAction();
        if ((this.panel.hasPendingAction) && (!TextUtils.isEmpty(this.panel.pendingText))) {
            ToastUtils.showToast(context, this.panel.pendingText);
        }
        if (this.panel.realNameCallback != null) {
            this.panel.realNameCallback.onResult(false, "", "");
            // Cleared after the call, so a repeated tap cannot deliver a second result.
            this.panel.realNameCallback = null;
        }
        if ((context instanceof Activity)) {
            // The pending flag is reset only on this path, so a non-Activity context leaves the
            // toast armed for the next tap.
            this.panel.hasPendingAction = false;
            // When there is no current SDK config, the login manager is told before the Activity
            // finishes.
            if (SdkConfigManager.getInstance().getCurrentConfig() == null) {
                LoginManager.getInstance().handleMissingConfig();
            }
            ((Activity) context).finish();
        }
    }
}
