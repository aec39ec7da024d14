/*
 * A clickable text span that passes taps to its listener. It draws its text in one of two colors
 * depending on a selected flag, with no underline and no bold.
 */
package com.elvano.sdk.platform.common.view.shape;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class SelectableSpan extends ClickableSpan {
    private boolean selected = false;
    private int normalColor;
    private int selectedColor;
    private View.OnClickListener listener;

    public SelectableSpan(int normalColor, int selectedColor, View.OnClickListener listener) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        this.listener = listener;
    }

    /**
     * Only stores the flag; updateDrawState reads it at draw time, so the new color shows once the
     * text is redrawn.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void onClick(View widget) {
        listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base call applies the default link color and underline, and the next lines override
        // both.
        super.updateDrawState(ds);
        ds.setColor(selected ? selectedColor : normalColor);
        ds.setFakeBoldText(false);
        ds.setUnderlineText(false);
    }
}
