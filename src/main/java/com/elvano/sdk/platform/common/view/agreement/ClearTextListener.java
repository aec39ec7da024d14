/*
 * Clicking the clear button empties the owning EditInputView's input field in place, which also
 * fires that view's text-change handling.
 */
package com.elvano.sdk.platform.common.view.agreement;

import android.view.View;

class ClearTextListener implements View.OnClickListener {
    private final EditInputView v;

    ClearTextListener(EditInputView v) {
        this.v = v;
    }

    @Override
    public void onClick(View src) {
        v.inputField.getEditableText().clear();
    }
}
