/*
 * Closes the real-name success screen's activity when the view is clicked.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

class RealNameSuccessClickListener implements View.OnClickListener {
    final RealNameSuccessModel model;

    RealNameSuccessClickListener(RealNameSuccessModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        this.model.activity.finish();
    }
}
