/*
 * Draws a span of text as bold blue link text without an underline; RealNameAuthView attaches one
 * to part of its notice text.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class AgreementSpan extends ClickableSpan {
    final RealNameAuthView owner;

    AgreementSpan(RealNameAuthView realNameAuthView) {
        owner = realNameAuthView;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Base link styling is applied first, then the colour and underline are overridden.
        super.updateDrawState(ds);
        ds.setColor(0xFF1483FC);
        ds.setFakeBoldText(true);
        ds.setUnderlineText(false);
    }
}
