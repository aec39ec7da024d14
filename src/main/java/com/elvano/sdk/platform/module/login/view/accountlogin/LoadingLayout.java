package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.module.login.view.contract.ProgressView;

/**
 * Login loading overlay. Shows the account row above a spinner with a status text.
 */
public class LoadingLayout extends RelativeLayout implements ProgressView {

	private TextView accountLabelView;
	private TextView accountValueView;
	/**
	 * Layout unit from DensityUtil; every size below is a fraction of it.
	 */
	private int unit;

	public LoadingLayout(Context context) {
		super(context);
		initLayout(context);
	}

	/**
	 * Initializes the layout with a container LinearLayout
	 * holding the account info row and the spinner+message row.
	 */
	private void initLayout(Context context) {
		// The unit must be set before the rows are built, because their sizes read it.
		unit = DensityUtil.getLayoutUnit(context);

		LinearLayout container = new LinearLayout(context);
		LinearLayout accountRow = createAccountInfo(context);
		LinearLayout spinnerRow = createButtonRow(context);

		// The arithmetic is integer, multiplying before dividing, so results truncate. For
		// example, a unit of 1080 gives 1080 * 10 / 600 = 18 px.
		spinnerRow.setPadding(0, this.unit * 10 / 600, 0, 0);

		container.addView(accountRow);
		container.addView(spinnerRow);
		container.setOrientation(LinearLayout.VERTICAL);

		// These sizes divide by 625 while the paddings divide by 600. A unit of 625 gives a box
		// 660 px wide and 200 px high.
		LayoutParams params = new LayoutParams(
				this.unit * 660 / 625, this.unit * 200 / 625);
		container.setLayoutParams(params);

		int horizontalPadding = this.unit * 100 / 600;
		int verticalPadding = this.unit * 40 / 600;
		container.setPadding(horizontalPadding, verticalPadding,
				horizontalPadding, this.unit * 40 / 600);

		Drawable bgDrawable = DrawableUtils.loadDrawable(context,
				IconPaths.getVerifyBackgroundPath());
		container.setBackground(bgDrawable);
		container.setGravity(Gravity.CENTER);

		this.setGravity(Gravity.CENTER);
		this.addView(container);
	}

	/**
	 * Creates the horizontal row containing the animated spinner
	 * and the "正在登录..." loading text.
	 */
	private LinearLayout createButtonRow(Context context) {
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER);

		// Spinner icon
		row.addView(createSpinnerIcon(context));

		// "正在登录..." text
		row.addView(createLoadingText(context));

		return row;
	}

	/**
	 * Creates the spinner ImageView with a frame animation of 36 frames,
	 * sized relative to the layout unit.
	 */
	private ImageView createSpinnerIcon(Context context) {
		ImageView spinner = new ImageView(context);

		// Create a new AnimationDrawable with 36 frames (0..35)
		AnimationDrawable anim = createLoadingAnimation(context);

		spinner.setBackground(anim);

		// Start the animation once the posted runnable runs
		spinner.post(new AnimationStarter(this, anim));

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				this.unit * 30 / 600, this.unit * 30 / 600);
		params.rightMargin = this.unit * 20 / 600;
		spinner.setLayoutParams(params);

		return spinner;
	}

	/**
	 * Creates the AnimationDrawable with 36 image frames.
	 * Each frame shown for 40ms.
	 */
	private AnimationDrawable createLoadingAnimation(Context context) {
		AnimationDrawable anim = new AnimationDrawable();
		// Frame indexes 0 to 35 give 36 frames, and IconPaths must supply a path for each one.
		for (int i = 0; i <= 35; ++i) {
			Drawable frame = DrawableUtils.loadDrawable(context,
					IconPaths.getLoadingLayoutPath(i));
			// At 40 ms a frame, one full turn of the spinner takes 36 * 40 = 1440 ms.
			anim.addFrame(frame, 40);
		}
		// The spinner loops until the view goes away.
		anim.setOneShot(false);
		return anim;
	}

	/**
	 * Creates the TextView showing "正在登录..." status text next to the spinner.
	 */
	private TextView createLoadingText(Context context) {
		TextView label = new TextView(context);
		// A value of -1 is opaque white.
		label.setTextColor(-1);
		label.setText("正在登录...");
		label.setTextSize(2, 14.0F);
		return label;
	}

	/**
	 * Creates the account info row containing the "账号" label and the account value.
	 */
	private LinearLayout createAccountInfo(Context context) {
		LinearLayout row = new LinearLayout(context);

		// Account label, formatted from "%s账号"
		accountLabelView = new TextView(context);
		accountLabelView.setText(DeviceUtils.formatText("%s账号"));

		int rightPadding = this.unit * 23 / 600;
		accountLabelView.setPadding(0, 0, rightPadding, 0);
		accountLabelView.setTextSize(2, 14.0F); // 14sp
		accountLabelView.setTextColor(-1);      // White

		// Account value, with a placeholder text until set
		accountValueView = new TextView(context);
		accountValueView.setTextSize(2, 14.0F); // 14sp
		accountValueView.setTextColor(-1198322); // 0xFFEDB70E
		accountValueView.setSingleLine(true);
		// This text stays visible until setStatusText replaces it.
		accountValueView.setText("23434234");
		accountValueView.setEllipsize(TextUtils.TruncateAt.END);

		row.addView(accountLabelView);
		row.addView(accountValueView);
		return row;
	}

	/**
	 * Sets the text of the account value view.
	 *
	 * @param statusMessage The text to display.
	 */
	@Override
	public void setStatusText(String statusMessage) {
		accountValueView.setText(statusMessage);
	}

	/**
	 * Shows or hides the account label.
	 *
	 * @param showLabel true to show the label, false to hide it.
	 */
	@Override
	public void setBusy(boolean showLabel) {
		accountLabelView.setVisibility(showLabel ? View.VISIBLE : View.GONE);
	}
}
