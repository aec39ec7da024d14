/*
 * Fills a white rectangle with a 1 pixel border in a fixed color and a corner radius scaled to the
 * screen width.
 */
package com.elvano.sdk.platform.common.view.shape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.elvano.sdk.platform.common.util.DensityUtil;

/**
 * 带有描边的白色矩形Drawable
 */
public class OutlinedWhiteDrawable extends GradientDrawable {

    /**
     * The radius is screen width times 8 divided by 600 in integer math; a 1080 pixel wide screen
     * gives 8640 / 600 = 14 pixels, with the fraction dropped.
     */
    public OutlinedWhiteDrawable(Context activity) {
        //背景颜色
        this.setColor(Color.WHITE);
        //前4位是透明度，后6位是颜色值
        this.setShape(RECTANGLE);
        //矩形（默认状态）
        this.setCornerRadius(DensityUtil.getScreenWidth(activity) * 8 / 600);
        //角的半径
        this.setStroke(1, 0xFFD3D3D3);
        //边框的颜色
    }
}
