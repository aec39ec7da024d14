/*
 * Clickable span that reports a tap by calling the view's dialogListener with the string "true".
 * It draws its text in a fixed colour without underline.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class UserAgreementSpan extends ClickableSpan {
    final OneClickLoginView dialog;

    UserAgreementSpan(OneClickLoginView loginView) {
        dialog = loginView;
    }

    @Override
    public void onClick(View widget) {
        // dialogListener is used without a null check, so it must be set before the span can be
        // tapped.
        dialog.dialogListener.onClick("true");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Calling super first lets the colour and underline settings below replace ClickableSpan's
        // defaults.
        super.updateDrawState(ds);
        // 设置超链接的文字颜色
        ds.setColor(-24251);
        ds.setUnderlineText(false);
    }
}
