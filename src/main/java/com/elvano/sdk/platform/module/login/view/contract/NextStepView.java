/*
 * Contract for a step form with next and submit listeners, a back button, and an input whose text
 * and enabled state the caller sets. It can also reset the form and start a countdown.
 */
package com.elvano.sdk.platform.module.login.view.contract;

import android.view.View;

import com.elvano.sdk.platform.callback.NextClickListener;

public interface NextStepView {
    void setNextListener(NextClickListener listener);

    void resetForm();

    void setSubmitListener(NextClickListener listener);

    void setOnBackClickListener(View.OnClickListener listener);

    void setInputText(String displayName);

    void setInputEnabled(boolean enabled);

    void startCountdown();
}
