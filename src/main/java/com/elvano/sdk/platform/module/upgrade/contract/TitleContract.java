/*
 * Declares a title bar with a close listener and settable title text.
 */
package com.elvano.sdk.platform.module.upgrade.contract;

import com.elvano.sdk.platform.callback.SingleClickListener;

public interface TitleContract {
    void setCloseListener(SingleClickListener onCloseListener);
    void setTitleText(String text);
}
