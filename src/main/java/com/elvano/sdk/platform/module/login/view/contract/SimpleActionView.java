/*
 * Contract for a view with one action click listener and a reset call.
 */
package com.elvano.sdk.platform.module.login.view.contract;

import android.view.View;

public interface SimpleActionView {
    void setOnActionClickListener(View.OnClickListener listener);

    void resetView();
}
