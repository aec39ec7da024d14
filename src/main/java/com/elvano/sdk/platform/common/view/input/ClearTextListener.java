/*
 * Click handler for the clear button that empties the owner's EditText in place, which fires the
 * owner's text watcher.
 */
package com.elvano.sdk.platform.common.view.input;

import android.view.View;

class ClearTextListener implements View.OnClickListener {

    final VerifyCodeInputView owner;
    ClearTextListener(VerifyCodeInputView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.editText.getEditableText().clear();
    }
}
