/*
 * Fills a rectangle drawable with bottom corners rounded at 8/600 of the layout width, with
 * variants for one bottom corner or an added 1px outline.
 */
package com.elvano.adsdk.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.elvano.adsdk.util.Tools;

public class BottomRoundCorner extends GradientDrawable {
    public BottomRoundCorner(Context context, int color) {
        setColor(color);
        setShape(GradientDrawable.RECTANGLE);
        int corner = 8 * Tools.getLayoutWidth(context) / 600;
        // Radii go in x,y pairs clockwise from top-left, so only bottom-right and bottom-left are
        // rounded. For example, a width of 1080 gives 8*1080/600 = 14 after integer division.
        setCornerRadii(new float[]{0, 0, 0, 0, corner, corner, corner, corner});
    }

    public BottomRoundCorner(Context context, int color, boolean left) {
        setColor(color);
        setShape(GradientDrawable.RECTANGLE);
        int corner = 8 * Tools.getLayoutWidth(context) / 600;
        // With left true only the bottom-left corner is rounded; with false only the bottom-right.
        setCornerRadii(new float[]{0, 0, 0, 0, left ? 0 : corner, left ? 0 : corner, left ? corner : 0, left ? corner : 0});
    }

    public BottomRoundCorner(Context context, int color, int stroke) {
        setColor(color);
        setShape(GradientDrawable.RECTANGLE);
        int corner = 8 * Tools.getLayoutWidth(context) / 600;
        setCornerRadii(new float[]{0, 0, 0, 0, corner, corner, corner, corner});
        setStroke(1, stroke);
    }
}
