/*
 * Paints a translucent dark rectangle with 4dp corners and a 1 pixel border in a fixed color, for
 * use as a dimmed background.
 */
package com.elvano.sdk.platform.common.view.shape;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.elvano.sdk.platform.common.util.DensityUtil;

/**
 * 半透明的深色背景
 */
public class DimOverlayDrawable extends GradientDrawable {
    public DimOverlayDrawable(Context activity) {
        //背景颜色
        this.setColor(0x99000000);
        //前4位是透明度，后6位是颜色值
        this.setShape(RECTANGLE);
        //矩形（默认状态）
        float topRadius = DensityUtil.dpToPx(activity, 4);
        float bottomRadius = DensityUtil.dpToPx(activity, 4);
        // setCornerRadii takes x and y pairs for top-left, top-right, bottom-right and
        // bottom-left; equal top and bottom values make this the same as one 4dp radius.
        this.setCornerRadii(new float[]{topRadius, topRadius, topRadius, topRadius, bottomRadius, bottomRadius, bottomRadius, bottomRadius});
        //边框粗细和颜色
        this.setStroke(1, 0xFFCDCCCE);
    }
}
