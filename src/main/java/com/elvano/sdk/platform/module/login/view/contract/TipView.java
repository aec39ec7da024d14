/*
 * Contract for showing a tip message and hiding it again.
 */
package com.elvano.sdk.platform.module.login.view.contract;

public interface TipView {
    void showTip(String msg);

    void hideTip();
}
