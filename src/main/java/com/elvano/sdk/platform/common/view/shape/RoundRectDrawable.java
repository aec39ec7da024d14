package com.elvano.sdk.platform.common.view.shape;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.elvano.sdk.platform.common.util.DensityUtil;

/**
 * 圆角矩形Drawable
 */

public class RoundRectDrawable extends GradientDrawable {

    /**
     * 圆角矩形
     *
     * @param activity  包含activity上下文
     * @param fillColor fill颜色
     */
    public RoundRectDrawable(Context activity, int fillColor) {
        // The default radius scales with screen width using integer math: 1080 px wide gives 1080
        // * 8 / 625 = 13 px.
        this(activity, fillColor, DensityUtil.getScreenWidth(activity) * 8 / 625);
    }

    /**
     * 底部带弧形的圆角矩形
     *
     * @param activity   包含activity上下文
     * @param fillColor  内容部分填充的颜色
     * @param bottomZero true 时左下角为圆角，false 时右下角为圆角
     */
    public RoundRectDrawable(Context activity, int fillColor, boolean bottomZero) {
        // Same width-based default radius, but only one bottom corner is rounded.
        this(activity, fillColor, DensityUtil.getScreenWidth(activity) * 8 / 625, bottomZero);
    }

    /**
     * 圆角矩形
     *
     * @param activity    包含activity上下文
     * @param fillColor   fill颜色
     * @param cornerR     角的半径
     * @param strokeWidth 边框的线宽度
     */
    public RoundRectDrawable(Context activity, int fillColor, int cornerR, int strokeWidth) {
        this.setColor(fillColor);
        this.setShape(RECTANGLE);
        // cornerR and strokeWidth are pixels, not dp; the border color is a fixed grey.
        this.setCornerRadius(cornerR);

        this.setStroke(strokeWidth, 0xFFCDCCCE);
    }


    /**
     * 圆角矩形（自定义）
     *
     * @param activity    包含activity上下文
     * @param fillColor   fill颜色
     * @param cornerR     角的半径
     * @param strokeWidth 边框的线宽度
     * @param strokeColor 边框的线条颜色
     */
    public RoundRectDrawable(Context activity, int fillColor, int cornerR, int strokeWidth, int strokeColor) {
        this.setColor(fillColor);
        this.setShape(RECTANGLE);
        this.setCornerRadius(cornerR);

        this.setStroke(strokeWidth, strokeColor);
    }

    /**
     * 圆角矩形
     *
     * @param activity   包含activity上下文
     * @param fillColor  fill颜色
     * @param cornerR    角的半径
     * @param bottomZero true 时左下角为圆角，false 时右下角为圆角
     */
    public RoundRectDrawable(Context activity, int fillColor, int cornerR, boolean bottomZero) {
        this.setColor(fillColor);
        this.setShape(RECTANGLE);
        // Radii are x,y pairs ordered top-left, top-right, bottom-right, bottom-left, so 6 and 7
        // round bottom-left and 4 and 5 round bottom-right; the other corners stay square.
        float[] cornerRadiis = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
        if (bottomZero) {
            cornerRadiis[6] = cornerRadiis[7] = cornerR;
        } else {
            cornerRadiis[5] = cornerRadiis[4] = cornerR;
        }

        // This variant sets no border.
        this.setCornerRadii(cornerRadiis);
    }


    /**
     * 底部带弧形的圆角矩形
     *
     * @param activity    包含activity上下文
     * @param fillColor   fill颜色
     * @param cornerR     角的半径
     * @param bottomZero  true 时左下角为圆角，false 时右下角为圆角
     * @param strokeWidth 边框的线宽度
     */
    public RoundRectDrawable(Context activity, int fillColor, int cornerR, boolean bottomZero, int strokeWidth) {
        this.setColor(fillColor);
        this.setShape(RECTANGLE);
        float[] cornerRadiis = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
        if (bottomZero) {
            cornerRadiis[6] = cornerRadiis[7] = cornerR;
        } else {
            cornerRadiis[5] = cornerRadiis[4] = cornerR;
        }

        this.setCornerRadii(cornerRadiis);
        this.setStroke(strokeWidth, 0xFFCDCCCE);
    }


    /**
     * 底部带弧形的圆角矩形（自定义）
     *
     * @param activity    包含activity上下文
     * @param fillColor   fill颜色
     * @param cornerR     角的半径
     * @param bottomZero  true 时左下角为圆角，false 时右下角为圆角
     * @param strokeWidth 边框的线宽度
     * @param strokeColor 边框的线条颜色
     */
    public RoundRectDrawable(Context activity, int fillColor, int cornerR, boolean bottomZero, int strokeWidth, int strokeColor) {
        this.setColor(fillColor);
        this.setShape(RECTANGLE);
        float[] cornerRadiis = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
        if (bottomZero) {
            cornerRadiis[6] = cornerRadiis[7] = cornerR;
        } else {
            cornerRadiis[5] = cornerRadiis[4] = cornerR;
        }

        this.setCornerRadii(cornerRadiis);
        this.setStroke(strokeWidth, strokeColor);
    }

    /**
     * 圆角矩形
     *
     * @param activity  包含activity上下文
     * @param fillColor fill颜色
     * @param cornerR   角的半径
     */
    public RoundRectDrawable(Context activity, int fillColor, int cornerR) {
        this.setColor(fillColor);
        this.setShape(RECTANGLE);
        this.setCornerRadius(cornerR);
    }

    /**
     * 圆角矩形（自定义）
     *
     * @param cornerR     角的半径
     * @param strokeWidth 边框线条宽度
     * @param strokeColor 边框线条颜色
     */
    public RoundRectDrawable(int cornerR, int strokeWidth, int strokeColor) {
        // No fill color is set, so only the border is drawn.
        this.setShape(RECTANGLE);
        this.setCornerRadius(cornerR);

        this.setStroke(strokeWidth, strokeColor);
    }

    /**
     * 圆角矩形. 只设置内部颜色
     *
     * @param color 内部颜色
     * @param r     圆角半径
     */
    public RoundRectDrawable(int color, int r) {
        this.setColor(color);
        this.setShape(RECTANGLE);
        this.setCornerRadius(r);
    }

    /**
     * 只设置圆角半径
     *
     * @param cornerR 角的半径
     */
    public RoundRectDrawable(int cornerR) {

        // Only the radius is set: no fill, no border, and the shape stays the GradientDrawable
        // default rectangle.
        this.setCornerRadius(cornerR);
    }

    /**
     * 可自定义圆角矩形的大小
     *
     * @param color 圆角矩形填充颜色
     * @param r     8个角的半径
     */
    public RoundRectDrawable(int color, float[] r) {
        this.setColor(color);
        this.setShape(RECTANGLE);
        // r needs at least 8 values, in the same x,y corner order as above.
        this.setCornerRadii(r);
    }

}
