/*
 * Contract for a stateful input panel. Callers set its title, message, size and close and back
 * handlers. They switch its state with setState, read it with getCurrentState and update items by
 * index. Key events and a code-send listener are forwarded to it, and it can be told to fit the
 * visible screen area.
 */
package com.elvano.sdk.platform.module.login.view.contract;

import android.app.Activity;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;

import com.elvano.sdk.platform.common.view.sendcode.CaptchaInputView;

public interface KeyboardView {
    void setOnCloseClickListener(View.OnClickListener listener);

    void setTitleText(CharSequence text);

    void setSize(int width, int height);

    void setOnBackClickListener(View.OnClickListener listener);

    void setMessageText(String text);

    void setFormEnabled(boolean enabled);

    void setState(int state);

    int getCurrentState();

    void updateItem(int index, String value, String placeholder);

    void handleKeyEvent(KeyEvent event);

    /**
     * Extends updateItem with a standard size, a default value and extra info for the same index.
     */
    void updateItemDetail(int index, String value, String placeholder, int standardSize, String defaultValue, String info);

    void setSendCodeListener(CaptchaInputView.CodeListener listener);

    /**
     * The visible rectangle is an argument, so the caller computes it and hands it in together
     * with the activity.
     */
    void adjustForKeyboard(Activity activity, Rect visibleRect);
}
