/*
 * When clicked, empties the owning input field's text. The field's text watcher then sees length
 * zero and hides the clear button.
 */
package com.elvano.sdk.platform.common.view.dialog;

import android.view.View;

class ClearClickListener implements View.OnClickListener {

    final InputFieldView owner;

    ClearClickListener(InputFieldView inputField){
        this.owner = inputField;
    }

    @Override
    public void onClick(View view) {
        // Clear the input text
        owner.editText.getEditableText().clear();
    }
}
