/*
 * Builds the right-hand action area of a web title bar: a single-line white text label plus an
 * icon, every size and padding scaled from the screen width on a 600-unit basis. The constructor
 * creates both children once. Callers then fill them through setLabel and setIcon, toggle them
 * with setLabelAndIconVisible, and attach one click handler to both with bindClickListener.
 */
package com.elvano.sdk.platform.module.web;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DensityUtil;

/**
 * Web 标题栏右侧的操作区，包括文字和图标
 */
public class WebTitleActionView extends RelativeLayout {
    private TextView mTv_title;
    private ImageView mIv_icon;
    /**
     * Screen width in pixels, read once in setupViews and used only there as the base for the /600
     * scaling.
     */
    private int width;

    public WebTitleActionView(Context context) {
        super(context);
        setupViews(context);
    }

    private void setupViews(Context context) {
        width = DensityUtil.getScreenWidth(context);
        mTv_title = new TextView(context);
        // Each size is a fraction of the width over 600. On a 1080 px screen the font is
        // (int)(1080*32/600) = 57 px, the text padding 36 px, the icon padding 21 px and the icon
        // box 162 x 108 px.
        int titleFontSize = (int) (width * 32.0 / 600);
        mTv_title.setSingleLine();
        mTv_title.setTextColor(Color.WHITE);
        mTv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleFontSize);
        int padding = (int) (20.0 * width / 600);
        mTv_title.setPadding(padding, padding, padding, padding);
        mIv_icon = new ImageView(context);
        mIv_icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mIv_icon.setAdjustViewBounds(true);
        int icon_padding = (int) (12.0 * width / 600);
        mIv_icon.setPadding(icon_padding, icon_padding, icon_padding, icon_padding);
        LayoutParams tv_title_p = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
        tv_title_p.addRule(RelativeLayout.CENTER_IN_PARENT);
        tv_title_p.rightMargin = (int) (20.0 * width / 600);
        // 作用于本控件自身，随后被下方的布局参数覆盖
        setLayoutParams(tv_title_p);
        LayoutParams iv_icon_p = new LayoutParams((int) (90.0 * width / 600), (int) (60.0 * width / 600));
        iv_icon_p.addRule(RelativeLayout.CENTER_VERTICAL);
        mIv_icon.setLayoutParams(iv_icon_p);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        setLayoutParams(layoutParams);
        // The title view is added with no layout params of its own, so it gets the RelativeLayout
        // defaults; only the icon carries a positioning rule (CENTER_VERTICAL).
        addView(mTv_title);
        addView(mIv_icon);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public ImageView getIconView() {
        return this.mIv_icon;
    }

    public void setIcon(Drawable resId, boolean visibility) {
        mIv_icon.setImageDrawable(resId);
        // GONE rather than INVISIBLE, so a hidden icon gives up its space in the layout.
        mIv_icon.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void bindClickListener(OnClickListener onClickListener) {
        // Text and icon share one listener, so a tap on either runs the same handler.
        this.mTv_title.setOnClickListener(onClickListener);
        this.mIv_icon.setOnClickListener(onClickListener);
    }

    public void setLabel(String label, boolean visibility) {
        mTv_title.setText(label);
        mTv_title.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setLabelAndIconVisible(boolean setText, boolean setIcon) {
        mTv_title.setVisibility(setText ? VISIBLE : GONE);
        mIv_icon.setVisibility(setIcon ? VISIBLE : GONE);
    }
}
