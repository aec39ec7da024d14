/*
 * Input filter that rejects a whole insertion if any of its characters fails
 * Character.isLetterOrDigit.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.text.InputFilter;
import android.text.Spanned;

class AlphanumericFilter implements InputFilter {
    final ActivationInputView owner;

    AlphanumericFilter(ActivationInputView activationInputView) {
        this.owner = activationInputView;
    }

    @Override // android.text.InputFilter
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Example: pasting "ab-1" reaches '-' and returns "", which drops all four characters.
        // "ab12" returns null, which keeps the insertion unchanged.
        while (start < end) {
            if (!Character.isLetterOrDigit(source.charAt(start))) {
                return "";
            }
            start++;
        }
        return null;
    }
}
