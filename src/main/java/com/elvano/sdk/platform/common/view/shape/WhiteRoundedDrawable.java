/*
 * Fills a white rectangle with no border and a corner radius of screen width times 8 divided by
 * 600, truncated by integer division.
 */
package com.elvano.sdk.platform.common.view.shape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.elvano.sdk.platform.common.util.DensityUtil;

public class WhiteRoundedDrawable extends GradientDrawable {
    public WhiteRoundedDrawable(Context activity) {
        //背景颜色
        this.setColor(Color.WHITE);
        //前4位是透明度，后6位是颜色值
        this.setShape(RECTANGLE);
        //矩形（默认状态）
        this.setCornerRadius(DensityUtil.getScreenWidth(activity) * 8 / 600);
        //角的半径
    }
}
