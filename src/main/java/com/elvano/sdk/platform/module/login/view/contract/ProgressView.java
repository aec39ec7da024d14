/*
 * Contract for a progress display that can be marked busy and given a status string.
 */
package com.elvano.sdk.platform.module.login.view.contract;

public interface ProgressView {
    void setBusy(boolean busy);

    void setStatusText(String condition);
}
