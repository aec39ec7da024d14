/*
 * Builds one row of the saved-account dropdown as a RelativeLayout, with a 26 dp account icon on
 * the left, a single-line account name and a clear icon on the right. The constructor creates all
 * three children. bind then fills in the name and swaps the left icon for one chosen from the name
 * and type. setClickListener wires only the right icon and keeps the listener, so a list adapter
 * that recycles this row can fetch it back through getClickListener and retarget it.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.DrawableUtils;

public class AccountItemView extends RelativeLayout {
	private static final int VIEW_ID = 1;
	// 左侧账号图标
	private ImageView leftIcon;
	// 右侧一键清除图标
	private ImageView rightIcon;
	// 账号名
	private TextView nameView;

	private View.OnClickListener clickListener;

	/**
	 * Given to both icons as their view id; the name view is placed RIGHT_OF whichever view
	 * carries this id.
	 */
	private final int itemId = 1;
	private int screenWidth;

	public AccountItemView(Context context) {
		super(context);
		screenWidth = DensityUtil.getScreenWidth(context);
		leftIcon = createLeftIcon(context);
		rightIcon = createRightIcon(context);
		nameView = createNameView(context);
		addView(nameView);
		addView(rightIcon);
		addView(leftIcon);
		// Each row is at least 48 dp tall, and its children are centered vertically within it.
		setMinimumHeight(DensityUtil.dipToPx(context, 48));
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(Color.TRANSPARENT);
	}

	private TextView createNameView(Context context) {
		TextView nameView = new TextView(context);
		nameView.setSingleLine(true);
		nameView.setTextColor(0xFFCDCCCE);
		nameView.setGravity(Gravity.LEFT);
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		nameView.setPadding(0, DensityUtil.dipToPx(context, 2), 0, 0);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.RIGHT_OF, itemId);
		params.leftMargin = DensityUtil.dipToPx(context, 10);
		nameView.setLayoutParams(params);

		return nameView;

	}

	private ImageView createRightIcon(Context context) {

		LayoutParams params = new LayoutParams(DensityUtil.dipToPx(context, 20), DensityUtil.dipToPx(context, 26));
		params.addRule(ALIGN_PARENT_RIGHT);

		ImageView icon = new ImageView(context);
		icon.setId(itemId);

		icon.setImageDrawable(DrawableUtils.loadDrawable(context, IconPaths.getClearPath()));

		icon.setLayoutParams(params);

		return icon;
	}

	private ImageView createLeftIcon(Context context) {

		LayoutParams params = new LayoutParams(DensityUtil.dipToPx(context, 26), DensityUtil.dipToPx(context, 26));
		params.addRule(ALIGN_PARENT_LEFT);
		ImageView icon = new ImageView(context);
		icon.setId(itemId);

		icon.setImageDrawable(DrawableUtils.loadDrawable(context, IconPaths.getLogoPath()));

		icon.setLayoutParams(params);

		return icon;

	}

	public View.OnClickListener getClickListener() {
		return clickListener;
	}

	public void bind(Context context, String text, int type) {
		nameView.setText(text);
		// Replaces the default logo set in createLeftIcon; the clear icon and its listener are
		// left untouched.
		leftIcon.setImageDrawable(DrawableUtils.loadDrawable(context, DeviceUtils.getAccountIconPath(text, type)));
	}

	// 删除按钮侦听
	public void setClickListener(View.OnClickListener clickListener) {
		// Kept so the same listener object can be read back and pointed at a new account when the
		// row is reused.
		this.clickListener = clickListener;
		rightIcon.setOnClickListener(clickListener);
	}

}
