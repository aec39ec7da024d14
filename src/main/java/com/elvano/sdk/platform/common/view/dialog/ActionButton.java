package com.elvano.sdk.platform.common.view.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Text button of a fixed height in pixels, such as the refresh button of the web error page.
 */
public class ActionButton extends TextView {

    public ActionButton(Context context, int heightPx) {
        super(context);
        setHeight(heightPx);
        setGravity(Gravity.CENTER);
        // The title takes about 4/9 of the button's height.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, heightPx * 4 / 9f);
        setTextColor(0xFFFFFFFF);
    }

    public void setTitle(String title) {
        setText(title);
    }

    public void setButtonBackground(StateListDrawable background) {
        setBackgroundDrawable(background);
    }

    /**
     * bold sets a bold title; dark gives dark text for a light background instead of white.
     */
    public void setStyle(boolean bold, boolean dark) {
        setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        setTextColor(dark ? 0xFF333333 : 0xFFFFFFFF);
    }

    public void setClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}
