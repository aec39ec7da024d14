/*
 * Clickable span that reports a tap by calling the view's accountListener with the string "true".
 * It draws its text in a fixed colour without underline.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class PrivacyPolicySpan extends ClickableSpan {
    final OneClickLoginView dialog;

    PrivacyPolicySpan(OneClickLoginView loginView) {
        dialog = loginView;
    }

    @Override
    public void onClick(View view) {
        // accountListener is used without a null check, so it must be set before the span can be
        // tapped.
        dialog.accountListener.onClick("true");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super runs first, so its default link colour and underline are then overridden by the
        // two lines below.
        super.updateDrawState(ds);
        // 设置超链接的文字颜色
        ds.setColor(-24251);
        ds.setUnderlineText(false);
    }
}
