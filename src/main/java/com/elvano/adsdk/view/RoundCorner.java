/*
 * Fills a rectangle drawable rounded equally on every corner, either at 8/600 of the layout width
 * or at a radius in pixels given by the caller.
 */
package com.elvano.adsdk.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.elvano.adsdk.util.Tools;

public class RoundCorner extends GradientDrawable {
    public RoundCorner(Context context, int color) {
        setColor(color);
        setShape(GradientDrawable.RECTANGLE);
        int corner = 8 * Tools.getLayoutWidth(context) / 600;
        setCornerRadius(corner);
    }

    public RoundCorner(int color, int corner) {
        setColor(color);
        setShape(GradientDrawable.RECTANGLE);
        setCornerRadius(corner);
    }

}
