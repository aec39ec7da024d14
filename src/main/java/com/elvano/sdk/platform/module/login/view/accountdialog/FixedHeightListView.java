/*
 * ListView whose height is capped by its owner; AccountDropdownView passes two 56dp rows' worth of
 * pixels.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.content.Context;
import android.widget.ListView;

class FixedHeightListView extends ListView {
    final AccountDropdownView dropdownView;
    final int max;

    FixedHeightListView(AccountDropdownView dropdownView, Context context, int maxHeight) {
        super(context);
        this.dropdownView = dropdownView;
        max = maxHeight;

    }

    // Caps the list height at max (AT_MOST) when a limit is set
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any max of 0 or more replaces the parent's height spec entirely, even an exact one. With
        // ten accounts, the list stops at two rows' height and scrolls.
        if (max > -1) {
            heightMeasureSpec = android.view.View.MeasureSpec.makeMeasureSpec(max, 0x80000000);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
