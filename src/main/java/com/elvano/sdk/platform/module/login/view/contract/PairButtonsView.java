/*
 * Contract for a view with a left and a right button, each wired to a click listener.
 */
package com.elvano.sdk.platform.module.login.view.contract;

import android.view.View;

public interface PairButtonsView {
    void setOnLeftClickListener(View.OnClickListener listener);

    void setOnRightClickListener(View.OnClickListener listener);
}
