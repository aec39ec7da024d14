/*
 * Styles the clickable 重置登录 words in the login history warning text with a fixed colour, fake bold
 * and no underline.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class ResetLinkSpan extends ClickableSpan {
    /**
     * The history panel that created this span.
     */
    final LoginHistoryView historyView;

    ResetLinkSpan(LoginHistoryView loginHistoryView) {
        this.historyView = loginHistoryView;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View view) {
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public void updateDrawState(TextPaint textPaint) {
        // The default link styling is applied first, so the settings below override its colour and
        // underline.
        super.updateDrawState(textPaint);
        textPaint.setColor(-21752);
        textPaint.setFakeBoldText(true);
        textPaint.setUnderlineText(false);
    }
}
