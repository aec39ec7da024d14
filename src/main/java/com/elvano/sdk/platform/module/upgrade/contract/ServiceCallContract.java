/*
 * Declares the service-contact panel's next-page callback and its warning and button text setters;
 * ServiceCallView implements it.
 */
package com.elvano.sdk.platform.module.upgrade.contract;

import com.elvano.sdk.platform.callback.CallListener;

public interface ServiceCallContract {
    void setNextPageListener(CallListener callListener);

    void setUnreceivedText(String value);

    void setButtonText(String text);
}
