/*
 * Closes the logout confirmation prompt built by LogoutClickListener and records a cancel event;
 * no logout happens on this path.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.module.login.view.contract.DialogView;

class CancelLogoutClickListener implements View.OnClickListener {
    final LogoutClickListener parent;
    final DialogView dialogView;

    CancelLogoutClickListener(LogoutClickListener parent, DialogView dialogView) {
        this.parent = parent;
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(View v) {
        // This is the same dialog this listener was set on as the negative button, so dismissing
        // it closes the prompt the user is looking at.
        dialogView.dismissDialog();
        AnalysisReporter.getInstance().reportLevel3("CancelLogout", "取消登出", "11.6.2");
    }
}
