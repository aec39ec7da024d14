/*
 * Contract for a view offering next, back, submit and cancel actions, each exposed only as a
 * settable click listener.
 */
package com.elvano.sdk.platform.module.login.view.contract;

import android.view.View;

public interface ButtonsView {
    void setOnNextClickListener(View.OnClickListener listener);

    void setOnBackClickListener(View.OnClickListener listener);

    void setOnSubmitClickListener(View.OnClickListener listener);

    void setOnCancelClickListener(View.OnClickListener listener);
}
