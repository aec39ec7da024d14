/*
 * Styles a clickable span in RealNameAuthView's notice text so the covered characters draw in a
 * fixed opaque color, fake bold, with no underline.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class LinkSpan extends ClickableSpan {
    final RealNameAuthView owner;

    LinkSpan(RealNameAuthView realNameView) {
        super();
        owner = realNameView;
    }

    @Override
    public void onClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Runs the default link styling first so the three settings below override it.
        super.updateDrawState(ds);
        ds.setColor(0xFFFF7A00);
        ds.setFakeBoldText(true);
        ds.setUnderlineText(false);
    }
}
