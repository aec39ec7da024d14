/*
 * Fills a rectangle that rounds exactly one bottom corner, chosen by bottomZero, and draws a 1
 * pixel border in a fixed color.
 */
package com.elvano.sdk.platform.common.view.shape;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.elvano.sdk.platform.common.util.DensityUtil;

public class SideRoundedDrawable extends GradientDrawable {

    /**
     * @param activity   上下文
     * @param fillColor  内容部分填充的颜色
     * @param bottomZero true 时左下角为圆角，false 时右下角为圆角
     */
    public SideRoundedDrawable(Context activity, int fillColor, boolean bottomZero) {
        this.setColor(fillColor);
        this.setShape(RECTANGLE);
        // Screen width times 8 divided by 625 in integer math; a 1080 pixel wide screen gives 8640
        // / 625 = 13 pixels.
        int r = DensityUtil.getScreenWidth(activity) * 8 / 625;
        if (bottomZero) {
            // Radius pairs run top-left, top-right, bottom-right, bottom-left, so true rounds the
            // bottom-left corner and false the bottom-right.
            this.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, r, r});
        } else {
            this.setCornerRadii(new float[]{0, 0, 0, 0, r, r, 0, 0});
        }
        this.setStroke(1, 0xFFCDCCCE);
    }
}
