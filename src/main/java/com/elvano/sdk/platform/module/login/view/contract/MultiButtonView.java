/*
 * Contract for a view with many actions. Ok, close, title, setting, help, search, menu and share
 * are plain click listeners. Account, area, single-data and phone selection each take a
 * SingleDataClickListener, and one SingleClickListener is set separately.
 */
package com.elvano.sdk.platform.module.login.view.contract;

import android.view.View;

import com.elvano.sdk.platform.callback.SingleClickListener;
import com.elvano.sdk.platform.callback.SingleDataClickListener;

public interface MultiButtonView {
    void setOnOkClickListener(View.OnClickListener listener);

    void setOnCloseClickListener(View.OnClickListener listener);

    void setAccountSelectListener(SingleDataClickListener listener);

    void setSingleClickListener(SingleClickListener listener);

    void setOnTitleClickListener(View.OnClickListener listener);

    void setOnSettingClickListener(View.OnClickListener listener);

    void setOnHelpClickListener(View.OnClickListener listener);

    void setOnSearchClickListener(View.OnClickListener listener);

    void setOnMenuClickListener(View.OnClickListener listener);

    void setOnShareClickListener(View.OnClickListener listener);

    /**
     * Area, single-data and phone selection share one listener type, so each has its own setter to
     * keep the handlers apart.
     */
    void setAreaSelectListener(SingleDataClickListener listener);

    void setSingleDataSelectListener(SingleDataClickListener listener);

    void setPhoneSelectListener(SingleDataClickListener listener);
}
