/*
 * Toggles password visibility on each click, keeping the owner's passwordVisible flag, the eye
 * icon and the EditText input type in step with each other.
 */
package com.elvano.sdk.platform.common.view.input;

import android.content.Context;
import android.view.View;

import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DrawableUtils;

class PasswordToggleListener implements View.OnClickListener {

    final VerifyCodeInputView owner;
    final Context context;
    PasswordToggleListener(VerifyCodeInputView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The flag starts false, matching the hide image that addPasswordToggle shows first.
        if (!owner.passwordVisible){
            owner.passwordVisible = true;
            owner.passwordToggle.setImageDrawable(DrawableUtils.loadDrawable(this.context, IconPaths.getShowIconPath()));
            owner.editText.setInputType(145);
        } else {
            owner.passwordVisible = false;
            owner.passwordToggle.setImageDrawable(DrawableUtils.loadDrawable(this.context, IconPaths.getHideIconPath()));
            owner.editText.setInputType(129);
        }
        // Places the cursor after the last character once the input type has changed, so typing
        // continues at the end.
        owner.editText.setSelection(owner.editText.getText().length());
    }
}
