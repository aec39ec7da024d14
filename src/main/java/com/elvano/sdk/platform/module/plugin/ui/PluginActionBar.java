/*
 * Builds a two-button bar in code, with every size scaled to the screen width. A 1-pixel
 * horizontal rule sits on top, then a row holds the "other" button, a 1-pixel vertical rule and
 * the install button. Both constructors set vertical orientation and call initView, which must
 * read the screen width before any button is created, because createButton and the bar height
 * scale from it. Callers then set labels, click listeners and visibility through the public
 * setters, which act on the two buttons that initView stores.
 */
package com.elvano.sdk.platform.module.plugin.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.view.shape.RoundRectDrawable;

public class PluginActionBar extends LinearLayout {
	private Button otherButton;
	private Button installButton;
	private int screenWidth;

	public PluginActionBar(Context context) {
		super(context);
		setOrientation(VERTICAL);
		initView(context, -1);
	}

    public PluginActionBar(Context context, int topMargin) {
		super(context);
		setOrientation(VERTICAL);
		initView(context, topMargin);
	}

	/**
	 * Sizes follow a 600-unit design width and multiply before dividing so integer math keeps the
	 * value; on a 1080-pixel screen the text is 34*1080/600 = 61 px and the vertical padding is 36
	 * px. The single flag picks grey text when true and orange when false. Zero width with weight
	 * 1 makes the two buttons share the row equally.
	 */
	private Button createButton(Context context, Drawable bg, int imageResId, boolean single) {
		Button button = new Button(context);
		button.setTextColor(single ? 0xFFCDCCCE : 0xFFFF6815);
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, 34 * screenWidth / 600);
		button.setBackgroundDrawable(bg);
		button.setGravity(Gravity.CENTER);
		int padding = 20 * screenWidth / 600;
		button.setPadding(0, padding, 0, padding);
		button.setLayoutParams(new LayoutParams(0, android.view.ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
		return button;
	}

	private TextView createHorizontalDivider(Context context) {
		LayoutParams params = new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		params.height = 1;
		TextView divider = new TextView(context);
		divider.setGravity(Gravity.CENTER);
		divider.setBackgroundColor(0xFFB5B3B4);
		divider.setLayoutParams(params);
		return divider;
	}

	private TextView createVerticalDivider(Context context) {
		LayoutParams params = new LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		params.width = 1;
		TextView divider = new TextView(context);
		divider.setGravity(Gravity.CENTER);
		divider.setBackgroundColor(0xFFB5B3B4);
		divider.setLayoutParams(params);
		return divider;
	}

	private void initView(Context context, int topMargin) {
		screenWidth = DensityUtil.getScreenWidth(context);
		LinearLayout row = new LinearLayout(context);
		// A negative margin, such as the -1 the one-argument constructor passes, means the default
		// of 20/600 of the screen width, which is 36 px at 1080 wide; zero or positive margins are
		// kept as given.
		if(topMargin < 0)
			topMargin = screenWidth * 20 / 600;
		// The bar height is 87/600 of the screen width, which is 156 px at 1080 wide.
		LayoutParams params = new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 87 * screenWidth / 600);
		params.topMargin = topMargin;
		setLayoutParams(params);
		Drawable selector1 = DrawableUtils.createStateDrawable(new RoundRectDrawable(context, Color.WHITE), new RoundRectDrawable(context, 0xFFDEDCDC, true));
		otherButton = createButton(context, selector1, 0, true);
		Drawable selector2 = DrawableUtils.createStateDrawable(new RoundRectDrawable(context, Color.WHITE), new RoundRectDrawable(context, 0xFFDEDCDC, false));
		installButton = createButton(context, selector2, 0, false);
		TextView divider2 = createVerticalDivider(context);
		row.addView(otherButton);
		row.addView(divider2);
		row.addView(installButton);
		TextView divider1 = createHorizontalDivider(context);
		addView(divider1);
		addView(row);
	}

	public void setOtherClickListener(OnClickListener listener) {
		otherButton.setOnClickListener(listener);
	}

	public void setOtherText(String text) {
		otherButton.setText(text);
	}

	public void setButtonsVisible(boolean showOther, boolean showInstall) {
		otherButton.setVisibility(showOther ? VISIBLE : GONE);
		installButton.setVisibility(showInstall ? VISIBLE : GONE);
	}

	public void setInstallClickListener(OnClickListener listener) {
		installButton.setOnClickListener(listener);
	}

	public void setInstallText(String text) {
		installButton.setText(text);
	}
}
