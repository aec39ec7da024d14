/*
 * On tap, launches the host app's wxapi.WXEntryActivity, built from the package name, with wxFlag
 * true. If that class is not in the package, startActivity throws.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.view.View;

class MobLoginWeChatClickListener implements View.OnClickListener {
    final MobLoginModel model;

    MobLoginWeChatClickListener(MobLoginModel model) {
        this.model = model;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClassName(model.activity, model.activity.getPackageName() + ".wxapi.WXEntryActivity");
        intent.putExtra("wxFlag", true);
        model.activity.startActivity(intent);
    }
}
