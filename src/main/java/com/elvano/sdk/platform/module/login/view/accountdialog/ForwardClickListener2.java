/*
 * Wraps another click listener for PhoneLoginView and passes each click, with the same view,
 * straight to it. The wrapped listener must not be null.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.view.View;

class ForwardClickListener2 implements View.OnClickListener {
    final PhoneLoginView form;
    final View.OnClickListener listener;

    ForwardClickListener2(PhoneLoginView phoneLoginView, View.OnClickListener onClickListener) {
        form = phoneLoginView;
        this.listener = onClickListener;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        listener.onClick(view);
    }
}
