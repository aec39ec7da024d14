/*
 * Contract for a view whose title text can be set and which exposes one action click listener.
 */
package com.elvano.sdk.platform.module.login.view.contract;

import android.view.View;

public interface TextInputView {
    void setTitleText(String content);

    void setOnActionClickListener(View.OnClickListener listener);
}
