/*
 * Builds a two-button footer: a vertical LinearLayout with a 1px grey rule on top and, below it, a
 * row of two equal-width buttons split by a 1px grey line. All sizes are fractions of the screen
 * width over 600, read once in setup. Callers fill in the text and click listeners through the
 * setters after construction. setButtonsVisible uses GONE, so a hidden button gives its width to
 * the other.
 */
package com.elvano.sdk.platform.common.view.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.view.shape.RoundRectDrawable;

public class DualButtonBar extends LinearLayout{

	/**
	 * Screen width in pixels; the base for every n/600 size ratio.
	 */
	private int baseWidth;

	private Button leftButton;
	private Button rightButton;

	public DualButtonBar(Context context) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
		setup(context, -1);
	}
	
	public DualButtonBar(Context context, int topMargin) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
		setup(context, topMargin);
	}

	private Button createButton(Context context, Drawable background, int padding) {
		Button button = new Button(context);
		button.setTextColor(0xFFFF6815);
		// The text size is baseWidth*38/600 px and the vertical padding baseWidth*20/600, so a
		// 1080-px screen gives 68 px and 36 px.
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseWidth * 38 / 600);
		button.setBackgroundDrawable(background);
		button.setGravity(Gravity.CENTER);
		int p = baseWidth * 20 / 600;
		button.setPadding(0, p, 0, p);
		// A width of 0 with weight 1 makes the two buttons split the row equally, less the 1px
		// divider.
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
		buttonParams.weight = 1F;
		button.setLayoutParams(buttonParams);
		return button;
	}

	private TextView createDivider(Context context) {
		// 1px wide and full height, so it draws a line between the two buttons.
		LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
		TextView divider = new TextView(context);
		divider.setGravity(Gravity.CENTER);
		divider.setBackgroundColor(0xFFB5B3B4);
		divider.setLayoutParams(dividerParams);
		return divider;
	}

	/**
	 * 设置按钮的宽高等信息
	 */
	private void setup(Context context, int topMargin) {
		this.baseWidth = DensityUtil.getScreenWidth(context);
		// A negative topMargin, as passed by the one-argument constructor, falls back to
		// baseWidth*20/600, which is 36 px on a 1080-px screen.
		if (topMargin < 0) {
			topMargin = baseWidth * 20 / 600;
		}
		LinearLayout bottomContainer = new LinearLayout(context);
		// Full width (-1 is MATCH_PARENT) and baseWidth*94/600 high, 169 px at 1080. These params
		// go on the bar itself, not on bottomContainer.
		LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(-1, baseWidth * 94 / 600);
		containerParams.topMargin = topMargin;
		
		setLayoutParams(containerParams);
		

		// left
		Drawable leftDrawable = DrawableUtils.createStateDrawable(new RoundRectDrawable(context, 0xFFFFFFFF), new RoundRectDrawable(context, 0xFFDEDCDC));
		leftButton = createButton(context, leftDrawable, 0);
		// right
		rightButton = createButton(context, DrawableUtils.createStateDrawable(new RoundRectDrawable(context, 0xFFFFFFFF), new RoundRectDrawable(context, 0xFFDEDCDC)), 0);

		TextView divider = createDivider(context);

		bottomContainer.addView(leftButton);
		bottomContainer.addView(divider);
		bottomContainer.addView(rightButton);

		// The rule is added first, then the button row, so the line sits above the buttons.
		this.addView(createVerticalDivider(context));
		this.addView(bottomContainer);
	}

	private TextView createVerticalDivider(Context context) {
		// Full width and 1px high, so despite its name this is a horizontal rule.
		LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
		TextView verticalDivider = new TextView(context);
		verticalDivider.setGravity(Gravity.CENTER);
		verticalDivider.setBackgroundColor(0xFFB5B3B4);
		verticalDivider.setLayoutParams(dividerParams);
		return verticalDivider;
	}

	/**
	 * 设置左边按钮的点击事件
	 */
	public void setLeftClickListener(View.OnClickListener listener) {
		leftButton.setOnClickListener(listener);
	}

	/**
	 * 设置左边按钮的显示内容
	 */
	public void setLeftText(String text) {
		leftButton.setText(text);
	}

	public void setButtonsVisible(boolean leftVisibility, boolean rightVisibility) {
		// GONE removes the button from layout, and the remaining weighted button takes the freed
		// width.
		leftButton.setVisibility(leftVisibility ? VISIBLE : GONE);
		rightButton.setVisibility(rightVisibility ? VISIBLE : GONE);
	}

	public void setRightClickListener(View.OnClickListener listener) {
		rightButton.setOnClickListener(listener);
	}

	public void setRightText(String text) {
		rightButton.setText(text);
	}
	
	
}
