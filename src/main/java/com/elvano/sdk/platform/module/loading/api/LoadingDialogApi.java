/*
 * Shared contract for the dark and light loading dialogs, so callers can show, hide and relabel
 * either one.
 */
package com.elvano.sdk.platform.module.loading.api;

public interface LoadingDialogApi {
    void setCancelable(boolean flag);

    void dismiss();

    void show();

    boolean isShowing();

    void setMessage(String message);
}
