/*
 * A row view with a logo on the left, a single-line title beside it and a clear icon on the right,
 * whose clicks go to the listener passed to setActionListener. The constructor builds all three
 * children once and sets a 48dp minimum height. bind later replaces the title and the left image,
 * which is chosen through DeviceUtils from the title and an icon value.
 */
package com.elvano.sdk.platform.module.login.view.qz.items;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.util.DensityUtil;

/**
 * 带左侧图标、标题文字和右侧按钮的列表项视图
 */
public class QzItemView extends RelativeLayout {
	private static final int DEFAULT_ID = 1;
	/**
	 * Density scale read from DensityUtil once, at construction.
	 */
	private int scale;
	/* 左侧图标 */
	private ImageView leftIcon;
	/* 右侧按钮 */
	private ImageView rightIcon;
	/* 标题文字 */
	private TextView titleText;
	/* 右侧控件点击事件监听器 */
	private OnClickListener clickListener;
	/**
	 * Id set on both the left and right icons and named in the title's RIGHT_OF rule.
	 */
	private final int defaultId = DEFAULT_ID;

	/**
	 * 构造一个右侧带按钮的列表项视图
	 * 
	 * @param context 上下文对象，用于初始化视图
	 */
	public QzItemView(Context context) {
		super(context);
		scale = DensityUtil.getScale(context);
		leftIcon = createLeftIcon(context);
		rightIcon = createRightIcon(context);

		titleText = createTitleView(context);
		// Children are added title first, so the icons added after it are drawn over it wherever
		// they overlap.
		addView(titleText);
		addView(rightIcon);
		addView(leftIcon);
		setMinimumHeight(DensityUtil.dip2px(context, 48f));
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(Color.TRANSPARENT);
	}

	private TextView createTitleView(Context context) {
		TextView titleView = new TextView(context);
		titleView.setSingleLine(true);
		titleView.setTextColor(0xff313131);
		titleView.setGravity(Gravity.LEFT);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		titleView.setPadding(0, DensityUtil.dip2px(context, 2f), 0, 0);
		// The title fills the row and starts 10dp after the view carrying defaultId.
		RelativeLayout.LayoutParams titleViewParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		titleViewParams.addRule(RelativeLayout.RIGHT_OF, defaultId);
		titleViewParams.leftMargin = DensityUtil.dip2px(context, 10f);
		titleView.setLayoutParams(titleViewParams);
		return titleView;
	}

	private ImageView createRightIcon(Context context) {
		ImageView rightIcon;
		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, 20f),
				DensityUtil.dip2px(context, 26f));
		// The clear icon is 20 by 26dp and pinned to the right edge.
		imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightIcon = new ImageView(context);
		rightIcon.setId(defaultId);
		rightIcon.setImageDrawable(DrawableUtils.loadDrawable(context, IconPaths.getClearPath()));
		rightIcon.setLayoutParams(imageParams);
		return rightIcon;
	}

	private ImageView createLeftIcon(Context context) {
		RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, 26f),
				DensityUtil.dip2px(context, 26f));
		rightParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		ImageView leftIcon = new ImageView(context);
		leftIcon.setId(defaultId);
		leftIcon.setImageDrawable(DrawableUtils.loadDrawable(context, IconPaths.getLogoPath()));
		leftIcon.setLayoutParams(rightParams);
		return leftIcon;
	}

	public OnClickListener getClickListener() {
		return clickListener;
	}

	public void bind(Context context, String title, int icon) {
		titleText.setText(title);
		// Replaces the logo set in the constructor with the drawable at the path DeviceUtils
		// derives from both the title and the icon value.
		leftIcon.setImageDrawable(DrawableUtils.loadDrawable(context, DeviceUtils.getIconPath(title, icon)));
	}

	/**
	 * Only the right icon receives the listener, not the row itself. getClickListener returns the
	 * listener stored here.
	 */
	public void setActionListener(OnClickListener listener) {
		clickListener = listener;
		rightIcon.setOnClickListener(listener);
	}
}
