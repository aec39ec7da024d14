/*
 * Fills a white rectangle with 3dp rounded corners and a border in a fixed color. The border width
 * is converted from 1dp, so unlike the 1 pixel strokes in the other shapes it scales with screen
 * density.
 */
package com.elvano.sdk.platform.common.view.shape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.elvano.sdk.platform.common.util.DensityUtil;

public class WhiteRoundedBorderDrawable extends GradientDrawable {

    public WhiteRoundedBorderDrawable(Context activity) {
        //背景颜色
        this.setColor(Color.WHITE);
        //前4位是透明度，后6位是颜色值
        this.setShape(RECTANGLE);
        //矩形（默认状态）
        this.setCornerRadius(DensityUtil.dpToPx(activity, 3));
        //角的半径
        this.setStroke(DensityUtil.dpToPx(activity, 1), 0xFFDCDEE3);
        //边框大小和颜色
    }

}
