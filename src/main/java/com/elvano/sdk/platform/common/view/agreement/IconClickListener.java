/*
 * Flips the toggle icon between its two states on each click. It reads the current state from the
 * icon's tag, 1 or 2, and reports the newly shown index to the callback when one was given.
 */
package com.elvano.sdk.platform.common.view.agreement;

import android.content.Context;
import android.view.View;

class IconClickListener implements View.OnClickListener {
    private final EditInputView v;
    private final Context c;
    private final EditInputView.OnIconClickListener l;

    IconClickListener(EditInputView v, Context c, EditInputView.OnIconClickListener l) {
        this.v = v;
        this.c = c;
        this.l = l;
    }

    @Override
    public void onClick(View src) {
        int tag = Integer.parseInt(v.rightIcon.getTag().toString());
        if (tag == 1) {
            v.applySecondIcon(c);
            if (l != null) {
                l.onIconClick(2);
            }
        } else {
            v.applyFirstIcon(c);
            if (l != null) {
                l.onIconClick(1);
            }
        }
    }
}
