/*
 * Passes the cancel event from the TapTap update service on to the game's
 * TapTapUpdateGameCallback.
 */
package com.elvano.sdk.platform;

import com.taptap.services.update.TapUpdateCallback;
import com.elvano.sdk.platform.callback.TapTapUpdateGameCallback;

class TapUpdateCancelCallback implements TapUpdateCallback {
    final SdkManager manager;
    final TapTapUpdateGameCallback callback;

    TapUpdateCancelCallback(SdkManager manager, TapTapUpdateGameCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onCancel() {
        // Called directly, so the callback given at construction must be non-null.
        callback.onCancelCallback();
    }
}
