/*
 * Two argument-free callbacks, one for a successful open and one for a failure.
 */
package com.elvano.sdk.platform.callback;

public interface TapTapOpenReviewCallback {
    void onOpenSuccess();
    void onOpenFailed();
}
