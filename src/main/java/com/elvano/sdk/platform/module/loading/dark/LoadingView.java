/*
 * Horizontal bar holding a looping loading icon and a message on a translucent dark rounded
 * background. Child sizes are given for a 600-px-wide screen and scaled by baseSize / 600.
 * baseSize must therefore be set before createIcon and createMessageView run, which is why
 * initView assigns it first.
 */
package com.elvano.sdk.platform.module.loading.dark;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DensityUtil;

public class LoadingView extends LinearLayout {
    private TextView messageView;
    /**
     * Screen width in pixels; every scaled size is multiplied by this and divided by 600.
     */
    private int baseSize;

    public LoadingView(Context context) {
        super(context);
        initView(context);
    }



    private Drawable createBackground(Context context) {
        GradientDrawable back1 = new GradientDrawable();
        // ARGB black with alpha 0xcc gives a mostly opaque dark fill.
        back1.setColor(0xcc000000);
        back1.setCornerRadius(DensityUtil.dpToPx(context, 4f));
        GradientDrawable back2 = new GradientDrawable();
        back2.setColor(0);
        // A transparent layer with a 2 px stroke in the same color sits above the fill and
        // outlines the rounded edge.
        back2.setStroke(2, 0xcc000000);
        back2.setCornerRadius(DensityUtil.dpToPx(context, 4f));
        Drawable[] drawables = new Drawable[2];
        drawables[0] = back1;
        drawables[1] = back2;
        LayerDrawable background = new LayerDrawable(drawables);
        return background;
    }

    private ImageView createIcon(Context context) {
        ImageView imageView = new ImageView(context);
        LoadingAnimator.playLoadingFrames(context, imageView);
        // Multiplying before dividing keeps precision; 30 / 600 alone would truncate to 0. On a
        // 1080 px screen the icon is 54 px square with a 36 px right margin.
        LayoutParams layoutParams = new LayoutParams(30 * baseSize / 600, 30 * baseSize / 600);
        layoutParams.rightMargin = 20 * baseSize / 600;
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    private TextView createMessageView(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(0xffffffff);
        // On a 1080 px screen: 28 * 1080 / 600 = 50 px text.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28 * baseSize / 600);
        return textView;
    }

    public void initView(Context context) {
        baseSize = DensityUtil.getScreenWidth(context);

        ImageView imageView = createIcon(context);
        messageView = createMessageView(context);
        messageView.setText("加载中...");
        setBackgroundDrawable(createBackground(context));
        // The bar size is fixed in dp, independent of the width-based scaling used for the
        // children and the padding.
        LayoutParams layoutParams = new LayoutParams(DensityUtil.dpToPx(context, 230f),
                        DensityUtil.dpToPx(context, 48f));
        setLayoutParams(layoutParams);

        // On a 1080 px screen this is 54 px on every side.
        int padding = 30 * baseSize / 600;
        setPadding(padding, padding, padding, padding);
        addView(imageView);
        addView(messageView);
        setGravity(Gravity.CENTER);
    }

    /**
     * Replaces the default loading text set in initView.
     */
    public void setMessage(String message) {
        messageView.setText(message);
    }
}
