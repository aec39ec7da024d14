/*
 * Styles a clickable text span as bold blue text with no underline, and keeps a reference to the
 * LoginManageView that created it.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class ManageLinkSpan extends ClickableSpan {
   final LoginManageView owner;

   ManageLinkSpan(LoginManageView loginView) {
        super();
        this.owner = loginView;
    }


    @Override
    public void onClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call applies the default link styling first; the settings after it override
        // the colour, the weight and the underline.
        super.updateDrawState(ds);
        ds.setColor(0xFF1383FD);
        ds.setFakeBoldText(true);
        ds.setUnderlineText(false);
    }


}
