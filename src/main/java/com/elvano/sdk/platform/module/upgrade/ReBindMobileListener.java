/*
 * Forwards the code entered on the re-bind screen directly to ReBindMobileModel.submitMobile and
 * keeps no state of its own.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.callback.ClickCallResultListener;

class ReBindMobileListener implements ClickCallResultListener {
    private final ReBindMobileModel model;

    ReBindMobileListener(ReBindMobileModel model) {
        this.model = model;
    }

    @Override
    public void onClick(String code) {
        model.submitMobile(code);
    }
}
