/*
 * Records a "clickLoginAllPrivacy" privacy event when tapped. The model is held, but onClick does
 * nothing else.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.common.util.LoginEventReporter;

class PrivacyAllClickListener implements View.OnClickListener {

    final MobLoginModel model;

    PrivacyAllClickListener(MobLoginModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        LoginEventReporter.getInstance().reportPrivacy("clickLoginAllPrivacy", false, false);
    }
}
