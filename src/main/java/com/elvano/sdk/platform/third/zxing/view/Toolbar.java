/*
 * Builds the top bar, with a padded back icon vertically centered at the start and the title "扫一扫"
 * (scan) centered in the bar. Both children are created in the constructor chain, and a click on
 * the back icon goes to a BackButtonListener constructed with this toolbar.
 */
package com.elvano.sdk.platform.third.zxing.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DrawableUtils;

import java.io.IOException;

public class Toolbar extends RelativeLayout {
	private ImageView backButton;
	private TextView titleView;
	Context context;

	public Toolbar(Context context) {
		this(context, null);
	}

	public Toolbar(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initViews();
	}
	private int dpToPx(int dp) {
		return DensityUtil.dpToPx(context, dp);
	}
	private void initViews() {
		setBackgroundColor(-5790037);
		// The 5dp padding is converted to pixels through DensityUtil, so the spacing keeps the
		// same physical size across screen densities.
		setPadding(dpToPx(5), dpToPx(5), dpToPx(5),
				dpToPx(5));
		addView(createBackButton());
		addView(createTitleView());
	}

	private ImageView createBackButton() {
		backButton = new ImageView(context);
		LayoutParams backParams = new LayoutParams(-2,
				-2);
		backButton.setLayoutParams(backParams);
		backButton.setPadding(dpToPx(5), dpToPx(5),
				dpToPx(5), dpToPx(5));
		try {
			Drawable imageDrawable = DrawableUtils
					.loadDrawableWithWidth(context,
							IconPaths.getBackPath(),dpToPx(15));
			backButton.setImageDrawable(imageDrawable);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Rule 15 is CENTER_VERTICAL; adding it after setLayoutParams still works because the
		// params object is shared.
		backParams.addRule(15);
		backButton.setOnClickListener(new BackButtonListener(this));
		return backButton;
	}

	private TextView createTitleView() {
		titleView = new TextView(context);
		LayoutParams titleParams = new LayoutParams(
				-2, -2);
		titleView.setLayoutParams(titleParams);
		titleView.setText("扫一扫");
		titleView.setTextColor(-16777216);
		// Rule 13 is CENTER_IN_PARENT, centering the title in the whole bar independently of the
		// back button.
		titleParams.addRule(13);
		return titleView;
	}
}
