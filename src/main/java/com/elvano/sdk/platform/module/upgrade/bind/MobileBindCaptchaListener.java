/*
 * Wraps another click listener and forwards each click to it unchanged, keeping a reference to the
 * MobileBindView it was created for.
 */
package com.elvano.sdk.platform.module.upgrade.bind;

import android.view.View;

class MobileBindCaptchaListener implements View.OnClickListener {

    final MobileBindView outer;
    final View.OnClickListener listener;

    MobileBindCaptchaListener(MobileBindView v, View.OnClickListener l) {
        outer = v;
        listener = l;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }
}
