/*
 * Builds an orange title bar whose sizes are 600ths of the screen width. It holds a back icon on
 * the left that starts hidden, a close icon placed right of it, a centered white title, and a gray
 * divider along the bottom. The title is set at construction and falls back to a default label
 * when the argument is empty; setTitle can change the text later. setIconVisibility and the click
 * setters act on the two icons that initViews creates.
 */
package com.elvano.sdk.platform.module.notice.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DrawableUtils;

public class NoticeHeaderView extends RelativeLayout {
	/**
	 * The close icon uses this id as its RIGHT_OF anchor.
	 */
	private static final int ID_LEFT_ICON = 1;

	private String title = "系统消息";
	private int baseWidth;

	private ImageView leftIcon;
	private ImageView rightIcon;

	private TextView titleText;

	public NoticeHeaderView(Context context, String title) {
		super(context);
		if (!TextUtils.isEmpty(title)) {
			this.title = title;
		}
		initViews(context);
	}

	private void initViews(Context context) {
		// This is set first because every create method reads it. For example, on a 1080 px screen
		// the bar height is 88*1080/600 = 158 px.
		baseWidth = DensityUtil.getScreenWidth(context);

		leftIcon = createLeftIcon(context);
		rightIcon = createRightIcon(context);
		titleText = createTitleText(context);
		View divider = createDivider(context);

		// The divider is added last, so it draws over any overlapping child.
		this.addView(leftIcon);
		this.addView(rightIcon);
		this.addView(titleText);
		this.addView(divider);
		this.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 88 * baseWidth / 600));
		this.setBackgroundColor(0xffff680f);
	}

	private View createDivider(Context context) {
		View view = new View(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 1 * baseWidth / 600);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		view.setLayoutParams(params);
		view.setBackgroundColor(0xffa7a7ab);
		return view;
	}

	public ImageView createLeftIcon(Context context) {
		ImageView webbackView = new ImageView(context);

		webbackView.setImageDrawable(DrawableUtils.loadDrawable(context, IconPaths.getWebBackPath()));
		webbackView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		webbackView.setAdjustViewBounds(true);
		webbackView.setId(ID_LEFT_ICON);
		webbackView.setVisibility(View.GONE);

		// 返回箭头图标：内边距与左边距相同
		int sp = 12 * baseWidth / 600;
		webbackView.setPadding(sp, sp, sp, sp);
		// The icon is a square of 60/600: 108 px on a 1080 px screen, with 21 px padding on each
		// side.
		RelativeLayout.LayoutParams webbackParam = new RelativeLayout.LayoutParams(
				60 * baseWidth / 600, 60 * baseWidth / 600);
		webbackParam.leftMargin = sp;
		webbackView.setLayoutParams(webbackParam);
		return webbackView;
	}

	public ImageView createRightIcon(Context context) {
		ImageView webcloseView = new ImageView(context);
		webcloseView.setImageDrawable(DrawableUtils.loadDrawable(context, IconPaths.getWebClosePath()));
		webcloseView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		webcloseView.setAdjustViewBounds(true);
		int sp = 12 * baseWidth / 600;
		webcloseView.setPadding(sp, sp, sp, sp);
		RelativeLayout.LayoutParams webcloseParam = new RelativeLayout.LayoutParams(
				60 * baseWidth / 600, 60 * baseWidth / 600);
		// The close icon sits to the right of the back icon, using the same margin as the back
		// icon's left margin.
		webcloseParam.addRule(RelativeLayout.RIGHT_OF, ID_LEFT_ICON);
		webcloseParam.leftMargin = sp;
		webcloseView.setLayoutParams(webcloseParam);

		return webcloseView;
	}

	public TextView createTitleText(Context context) {
		TextView titleText = new TextView(context);
		// The text size is 36/600 of the width, for example 64 px at 1080.
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,36 * baseWidth / 600);
		titleText.setTextColor(0xffffffff);
		titleText.setText(title);
		titleText.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleText.setLayoutParams(params);
		return titleText;
	}

	public void setIconVisibility(int leftIconVisiblity, int rightIconVisility) {
		// The null checks only matter if this runs before initViews has set the icons.
		if (leftIcon != null) {
			leftIcon.setVisibility(leftIconVisiblity);
		}

		if (rightIcon != null) {
			rightIcon.setVisibility(rightIconVisility);
		}
	}

	public void setLeftIconClickListener(OnClickListener listener) {
		leftIcon.setOnClickListener(listener);
	}

	public void setRightIconClickListener(OnClickListener listener) {
		rightIcon.setOnClickListener(listener);
	}

	public void setTitle(String title) {
		// Changes only the shown text. The title field is read once, when the TextView is built.
		titleText.setText(title);
	}
}
