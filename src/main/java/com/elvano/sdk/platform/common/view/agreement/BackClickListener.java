/*
 * Handles clicks on the bar's left button: it reports the owner's first action, then calls
 * onBackPressed only when the owner's context is an Activity.
 */
package com.elvano.sdk.platform.common.view.agreement;

import android.app.Activity;
import android.content.Context;
import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ActionBarView owner;

    BackClickListener(ActionBarView owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Context context = this.owner.getContext();
        this.owner.runFirstAction();
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }
}
