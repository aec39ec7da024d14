/*
 * Builds a fixed-size notice card telling a minor that play is blocked at this time, with a close
 * icon and a confirm button. The constructor only lays out the views. The message text stays empty
 * until resetView fills it, and setOnActionClickListener wires one listener to both controls. The
 * outer layout centers the card within whatever size its parent gives it.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.content.Context;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.view.input.QzXButton;
import com.elvano.sdk.platform.module.login.view.contract.SimpleActionView;

public class MinorNoticeView extends RelativeLayout implements SimpleActionView {
    private ImageView closeButton;
    private TextView noticeView;
    private QzXButton confirmButton;

    public MinorNoticeView(Context context, boolean visible, String color, String... rest) {
        super(context);
        buildLayout(context);
    }

    private void buildLayout(Context context) {
        RelativeLayout layout = new RelativeLayout(context);
        // The card is 324 x 174 dp, and the close icon box is 35 x 35 dp.
        LayoutParams layoutParams = new LayoutParams(DensityUtil.dpToPx(context, 324), DensityUtil.dpToPx(context, 174));
        LayoutParams params = new LayoutParams(DensityUtil.dpToPx(context, 35), DensityUtil.dpToPx(context, 35));
        closeButton = createCloseIcon(context);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // A negative top margin pulls the close icon 3 dp above the card's top edge.
        params.topMargin = DensityUtil.dpToPx(context, -3);
        noticeView = createNoticeText(context);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = DensityUtil.dpToPx(context, 50);
        textParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        confirmButton = new QzXButton(context);
        LayoutParams btnParams = new LayoutParams(DensityUtil.dpToPx(context, 282), DensityUtil.dpToPx(context, 40));
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        btnParams.bottomMargin = DensityUtil.dpToPx(context, 20);
        btnParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        confirmButton.setText("确定");
        // The 16 dp value goes through the dp-to-pixel and pixel-to-sp conversions before it is
        // applied as an sp size.
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, DensityUtil.pxToSp(context, DensityUtil.dpToPxFloat(context, 16)));
        layout.setBackground(DrawableUtils.loadDrawable(context, IconPaths.getRealNameInterceptBgPath()));
        layout.addView(closeButton, params);
        layout.addView(noticeView, textParams);
        layout.addView(confirmButton, btnParams);
        // Adding the card with layoutParams keeps it at its fixed size, and setGravity then
        // centers it inside this view.
        addView(layout, layoutParams);
        setGravity(Gravity.CENTER);
    }

    private ImageView createCloseIcon(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        imageView.setImageDrawable(DrawableUtils.createStateDrawable(DrawableUtils.loadDrawable(context, IconPaths.getClosePressedPath()), DrawableUtils.loadDrawable(context, IconPaths.getClosePath())));
        // 8 dp of padding on each side leaves a 19 dp square for the image inside the 35 dp box,
        // and FIT_CENTER scales the drawable into that area.
        imageView.setPadding(DensityUtil.dpToPx(context, 8), DensityUtil.dpToPx(context, 8), DensityUtil.dpToPx(context, 8), DensityUtil.dpToPx(context, 8));
        return imageView;
    }

    private TextView createNoticeText(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(0xFFFFFFFF);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    @Override
    public void resetView() {
        // The embedded newline splits the message into two centered lines, and calling this again
        // sets the same text.
        SpannableString span = new SpannableString("由于您是未成年人，根据国家防沉迷\n系统的要求，您在此时段无法进行游戏");
        noticeView.setText(span);
    }

    @Override
    public void setOnActionClickListener(View.OnClickListener listener) {
        // Both controls trigger the same callback, which gets the clicked view as its argument.
        closeButton.setOnClickListener(listener);
        confirmButton.setOnClickListener(listener);
    }
}
