package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.login.AccountFacade;

class MobilePswBackClickListener implements
        View.OnClickListener {

    final MobilePswModel model;

    MobilePswBackClickListener(MobilePswModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // Opens the password verify page first and then finishes this activity. The page receives
        // this model's number and class name.
        AccountFacade.getInstance().showPasswordVerifyPage(model.activity,
                model.mobile, MobilePswModel.class.getName(), false);
        model.activity.finish();
    }
}
