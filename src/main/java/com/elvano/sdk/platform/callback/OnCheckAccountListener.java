/*
 * Success-only callback that delivers an account string; no failure method is declared.
 */
package com.elvano.sdk.platform.callback;

public interface OnCheckAccountListener {

    void onSuccess(String account);
}
