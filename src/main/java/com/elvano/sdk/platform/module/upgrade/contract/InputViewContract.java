/*
 * Declares a panel offering a next-page listener, a title setter and an input on/off switch.
 */
package com.elvano.sdk.platform.module.upgrade.contract;

import android.view.View;

public interface InputViewContract {
    void setNextPageListener(View.OnClickListener onClickListener);

    void setTitleText(String value);

    void setInputEnabled(boolean enable);
}
