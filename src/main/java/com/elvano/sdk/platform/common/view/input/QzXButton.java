/*
 * Provides a TextView styled as a button, with one constructor per look: image states from icon
 * paths, a solid rounded color, a two-color gradient, or a bordered outline. Each styling
 * constructor creates its own LinearLayout.LayoutParams, installs them and keeps the reference.
 * setTopMargin and setBottomMargin later edit that same object.
 */
package com.elvano.sdk.platform.common.view.input;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.view.shape.RoundRectDrawable;

public class QzXButton extends TextView {

    private android.widget.LinearLayout.LayoutParams layoutParams;

    /**
     * Applies no styling and leaves layoutParams null, so the margin setters do nothing for
     * buttons built through this constructor.
     */
    public QzXButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QzXButton(Context context) {
        super(context);
        setTextColor(0xFFFFFFFF);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Pressed and normal images are loaded from icon paths and combined into one state
        // drawable for the background.
        Drawable pd = DrawableUtils.loadDrawable(context, IconPaths.getLoginBtnPressedPath());
        Drawable nd = DrawableUtils.loadDrawable(context, IconPaths.getLoginBtnPath());
        this.setBackground(DrawableUtils.createStateDrawable(pd, nd));
        setGravity(Gravity.CENTER);
        // Full width and 40dp tall, with 24dp side margins and an 8dp top margin; the solid-color
        // constructor uses the same values.
        layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 40));
        layoutParams.setMargins(
                DensityUtil.dpToPx(context, 24), DensityUtil.dpToPx(context, 8),
                DensityUtil.dpToPx(context, 24), 0);
        this.setLayoutParams(layoutParams);
    }

    public QzXButton(Context context, int normaliColor) {
        super(context);
        setTextColor(0xFFFFFFFF);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setBackgroundDrawable(new RoundRectDrawable(
                context,
                normaliColor,
                DensityUtil.dpToPx(context, 3)));
        setGravity(Gravity.CENTER);
        layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 40));
        layoutParams.setMargins(
                DensityUtil.dpToPx(context, 24), DensityUtil.dpToPx(context, 8),
                DensityUtil.dpToPx(context, 24), 0);
        this.setLayoutParams(layoutParams);
    }

    public QzXButton(Context context, int startColor, int endColor) {
        super(context);
        int[] colorGroup = new int[]{startColor, endColor};
        // The gradient runs left to right from startColor to endColor. It is paired in one state
        // drawable with a fixed-color rounded rectangle of the same 3dp radius.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorGroup);
        gradientDrawable.setCornerRadius(DensityUtil.dpToPx(context, 3));
        setTextColor(0xFFFFFFFF);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setBackgroundDrawable(DrawableUtils.createStateDrawable(gradientDrawable,
                new RoundRectDrawable(
                        context,
                        0xFFFF5F2E,
                        DensityUtil.dpToPx(context, 3))));
        setGravity(Gravity.CENTER);
        // Unlike the full-width variants, this one is a fixed 160dp wide and centered in its
        // parent.
        layoutParams = new LinearLayout.LayoutParams(
                DensityUtil.dpToPx(context, 160),
                DensityUtil.dpToPx(context, 40));
        layoutParams.setMargins(
                DensityUtil.dpToPx(context, 24), DensityUtil.dpToPx(context, 8),
                DensityUtil.dpToPx(context, 24), 0);
        layoutParams.gravity = Gravity.CENTER;
        this.setLayoutParams(layoutParams);
    }

    public QzXButton(Context context, int borderColor, int fillColor, String buttonText, int buttonTextColor) {
        super(context);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DensityUtil.dpToPx(context, 5));
        gradientDrawable.setColor(fillColor);
        setTextColor(buttonTextColor);
        setText(buttonText);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // setStroke takes pixels, so the border is 2 pixels wide on any screen density, while the
        // corner radius is converted from 5dp.
        gradientDrawable.setStroke(2, borderColor);
        this.setBackground(DrawableUtils.createStateDrawable(gradientDrawable, null));
        setGravity(Gravity.CENTER);
        // 100 by 35dp and centered, with no margins set.
        layoutParams = new LinearLayout.LayoutParams(
                DensityUtil.dpToPx(context, 100),
                DensityUtil.dpToPx(context, 35));
        layoutParams.gravity = Gravity.CENTER;
        this.setLayoutParams(layoutParams);
    }

    /**
     * Edits the params object already installed on the view, so the new margin, given in dp,
     * applies the next time the view is laid out.
     */
    public void setTopMargin(int dpSize) {
        if (layoutParams != null) {
            layoutParams.topMargin = DensityUtil.dpToPx(getContext(), dpSize);
        }
    }

    public void setBottomMargin(int dpSize) {
        if (layoutParams != null) {
            layoutParams.bottomMargin =DensityUtil.dpToPx(getContext(), dpSize);
        }
    }

}
