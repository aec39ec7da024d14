/*
 * Contract for a view with a primary and a secondary button, each taking a click listener.
 */
package com.elvano.sdk.platform.module.login.view.contract;

import android.view.View;

public interface ActionPairView {
    void setOnPrimaryClickListener(View.OnClickListener listener);

    void setOnSecondaryClickListener(View.OnClickListener listener);
}
