/*
 * Contract for a real-name submission view taking a SubRealListener and a submit click listener,
 * with a switch to enable or disable submitting.
 */
package com.elvano.sdk.platform.module.login.view.contract;

import android.view.View;

import com.elvano.sdk.platform.callback.SubRealListener;

public interface RealNameSubmitView {
    void setSubRealListener(SubRealListener listener);

    void setOnSubmitClickListener(View.OnClickListener listener);

    void setSubmitEnabled(boolean enabled);
}
