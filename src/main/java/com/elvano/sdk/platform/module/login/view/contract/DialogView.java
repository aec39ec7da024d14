/*
 * Contract for a dialog with positive and negative buttons, explicit show and dismiss calls, and
 * access to its Window through getWindow2.
 */
package com.elvano.sdk.platform.module.login.view.contract;

import android.view.View;
import android.view.Window;

public interface DialogView {
    Window getWindow2();

    void setOnNegativeClickListener(View.OnClickListener listener);

    void setOnPositiveClickListener(View.OnClickListener listener);

    void showDialog();

    void dismissDialog();
}
