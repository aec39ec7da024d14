/*
 * Input filter for AccountLoginView that caps the text at 20 characters. It shows a toast and
 * rejects the edit when the edit would pass the cap.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.elvano.sdk.platform.common.util.ToastUtils;

class LengthLimitFilter implements InputFilter {
    final AccountLoginView owner;
    final Context context;
    private final int maxLength;

    LengthLimitFilter(AccountLoginView accountLoginView, Context context) {
        this.owner = accountLoginView;
        this.context = context;
        this.maxLength = 20;
    }

    @Override // android.text.InputFilter
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // the replaced range [dstart, dend) is removed from dest before the new text is inserted
        if (dest.length() - (dend - dstart) + (end - start) > maxLength) {
            // Example: with 19 characters in the field, typing 2 more gives 19 - 0 + 2 = 21 > 20.
            // Returning "" drops both characters rather than keeping one of them.
            ToastUtils.showToast(context, "输入字数不能超过" + maxLength);
            return "";
        }
        return null;
    }
}
