/*
 * A clickable text span that calls LoginView's registerDataListener with "true" and draws its text
 * in a fixed ARGB color with no underline.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class SecondLinkSpan extends ClickableSpan{
    private final LoginView loginView;

    SecondLinkSpan(LoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View view) {
        loginView.registerDataListener.onClick("true");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super runs first so that the color and underline it applies are then overridden below.
        super.updateDrawState(ds);
        ds.setColor(-24251);
        ds.setUnderlineText(false);
    }
}
