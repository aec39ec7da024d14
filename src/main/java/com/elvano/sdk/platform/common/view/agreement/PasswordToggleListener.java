package com.elvano.sdk.platform.common.view.agreement;

import android.content.Context;
import android.text.InputType;
import android.view.View;

import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DrawableUtils;

/**
 * Each click flips passwordVisible. Setting it true shows the text plainly with the show icon.
 * Setting it false masks the text and shows the hide icon.
 */
class PasswordToggleListener implements View.OnClickListener {
    private final EditInputView v;
    private final Context c;

    PasswordToggleListener(EditInputView v, Context c) {
        this.v = v;
        this.c = c;
    }

    @Override
    public void onClick(View src) {
        if (!v.passwordVisible) {
            v.passwordVisible = true;
            v.eyeIcon.setImageDrawable(DrawableUtils.loadDrawable(c, IconPaths.getShowIconPath()));
            v.inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            v.passwordVisible = false;
            v.eyeIcon.setImageDrawable(DrawableUtils.loadDrawable(c, IconPaths.getHideIconPath()));
            v.inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Puts the caret back at the end of the text after the input type changes.
        v.inputField.setSelection(v.inputField.getText().length());
    }
}
