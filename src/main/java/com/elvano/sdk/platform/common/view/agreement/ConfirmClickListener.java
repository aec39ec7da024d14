/*
 * Handles clicks on the bar's close button: it reports the second action, toasts the target url if
 * one was set, and fires the callback with false and empty strings. When the context is an
 * Activity it also clears hasUrl, cancels login if no accounts are stored, clears the activity
 * stack and finishes the Activity.
 */
package com.elvano.sdk.platform.common.view.agreement;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.login.LoginManager;
import com.elvano.sdk.platform.login.SdkActivityStack;

class ConfirmClickListener implements View.OnClickListener {
    final ActionBarView owner;

    ConfirmClickListener(ActionBarView owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Context context = this.owner.getContext();
        this.owner.runSecondAction();
        if (this.owner.hasUrl && !TextUtils.isEmpty(this.owner.targetUrl)) {
            ToastUtils.showToast(context, this.owner.targetUrl);
        }
        if (this.owner.callback != null) {
            this.owner.callback.onResult(false, "", "");
            // Cleared so that a later click cannot fire the same callback again.
            this.owner.callback = null;
        }
        if (context instanceof Activity) {
            this.owner.hasUrl = false;
            if (SdkConfigManager.getInstance().getAccounts() == null) {
               LoginManager.getInstance().cancelLogin();
            }
            SdkActivityStack.getInstance().clear();
            ((Activity) context).finish();
        }
    }
}
