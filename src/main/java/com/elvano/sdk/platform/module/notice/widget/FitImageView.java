/*
 * Shrinks an incoming drawable, keeping its aspect ratio, to fit a box of 350/600 by 220/600 of
 * the screen width. It then gives this view and a companion ImageView the same pixel size through
 * their RelativeLayout params before showing the drawable. Drawables that already fit keep their
 * intrinsic size.
 */
package com.elvano.sdk.platform.module.notice.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elvano.sdk.platform.common.util.DensityUtil;

/**
 * 图片自适应公告，尺寸以屏幕宽度600为基准，最大宽350，高220
 */
public class FitImageView extends ImageView {

    private ImageView imageView;
    private int screenWidth;

    public FitImageView(Context context, ImageView view) {
        super(context);
        imageView = view;
        screenWidth = DensityUtil.getScreenWidth(context);
    }

    /**
     * The drawable must be non-null, and both views must already carry
     * RelativeLayout.LayoutParams, which are edited in place.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        int maxWidth = screenWidth * 350 / 600;
        int maxHeight = screenWidth * 220 / 600;
        int realWidth = drawable.getIntrinsicWidth();
        int realHeight = drawable.getIntrinsicHeight();
        boolean scale = false;
        if (realWidth > maxWidth || realHeight > maxHeight) {
            scale = true;
        }
        if (scale) {
            float edgeMax = realWidth > realHeight ? maxWidth : maxHeight;
            edgeMax *= 1.0;
            float edgeReal = realWidth > realHeight ? realWidth : realHeight;
            edgeReal *= 1.0;
            // Example: screen width 1200 gives a 700x440 box; a 1400x700 drawable compares
            // 700/1400 = 0.5 with 440/700 ≈ 0.63, so 0.5 wins and it becomes 700x350, since the
            // compound assignments truncate back to int.
            float realScale = Math.min(edgeMax / edgeReal, (float) maxHeight / realHeight);
            realWidth *= realScale;
            realHeight *= realScale;
        }
        // 同步调整本视图与关联视图的大小
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
        params.width = realWidth;
        params.height = realHeight;
        params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        params.width = realWidth;
        params.height = realHeight;
        super.setImageDrawable(drawable);
    }
}
