/*
 * Builds a white, vertically scrolling error page that stacks, centered horizontally, an icon, an
 * orange headline, a gray list of possible causes and a refresh button. Every size comes from
 * baseWidth, which initViews sets before any create method runs. This is why the constructor calls
 * initViews straight away. setRefreshListener passes a click listener to the button that initViews
 * created.
 */
package com.elvano.sdk.platform.module.notice.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.view.dialog.ActionButton;
import com.elvano.sdk.platform.common.view.shape.RoundRectDrawable;

public class ErrorPageView extends ScrollView{

	/**
	 * Screen width times 6/5. Sizes are written as n/428 of it, with the multiplication done first
	 * so integer division loses less. For example, a 1080 px screen gives a baseWidth of 1296, and
	 * a title size of 26*1296/428 = 78 px.
	 */
	private int baseWidth;

	private ActionButton refreshButton;

	public ErrorPageView(Context context) {
		super(context);
		initViews(context);
	}

	private ActionButton createRefreshButton(Context context) {
		// The button height works out to 38*1296/428 = 115 px when baseWidth is 1296.
		ActionButton button = new ActionButton(context, 38 * baseWidth / 428);
		int width = DensityUtil.getDisplayWidth(context);
		// The width is 70% of the display width, not of baseWidth. The margins use baseWidth.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(7 * width / 10, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = baseWidth * 40 / 428;
		params.bottomMargin = baseWidth * 40 / 428;
		button.setTitle("刷新页面");
		// DrawableUtils.createStateDrawable combines two rounded-rect backgrounds in different
		// orange shades.
		button.setButtonBackground(DrawableUtils.createStateDrawable(
				new RoundRectDrawable(context, 0xffffbc31),
				new RoundRectDrawable(context, 0xffffa72b)));
		button.setStyle(true, false);
		button.setLayoutParams(params);
		return button;
	}

	private TextView createErrorDetailText(Context context) {
		TextView textView = new TextView(context);
		textView.setText("可能原因：\n无法连接网络\n该网页不存在或出现故障");
		textView.setTextColor(Color.GRAY);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,17 * baseWidth / 428);
		return textView;
	}

	private TextView createErrorTitleText(Context context) {
		TextView textView = new TextView(context);
		textView.setText("糟糕！好像出错了");
		textView.setTextColor(0xffff6815);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,26 * baseWidth / 428);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = 38 * baseWidth / 428;
		textView.setLayoutParams(params);
		return textView;
	}

	private ImageView createErrorIcon(Context context) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setAdjustViewBounds(true);
		imageView.setImageDrawable(DrawableUtils.loadDrawable(context, IconPaths.getWebErrorPath()));
		// The width is one third of baseWidth. Because adjustViewBounds is on, the height follows
		// the drawable's aspect ratio.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(baseWidth / 3, LayoutParams.WRAP_CONTENT);
		params.topMargin = 73 * baseWidth / 428;
		imageView.setLayoutParams(params);
		return imageView;
	}

	public void initViews(Context context) {
		// This must run before the create methods, since each of them reads baseWidth.
		baseWidth = DensityUtil.getScreenWidth(context) * 6 / 5;

		ImageView icon = createErrorIcon(context);
		TextView title = createErrorTitleText(context);
		TextView error = createErrorDetailText(context);
		refreshButton = createRefreshButton(context);

		LinearLayout layout = new LinearLayout(context);
		layout.addView(icon);
		layout.addView(title);
		layout.addView(error);
		layout.addView(refreshButton);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.setOrientation(LinearLayout.VERTICAL);
		// A ScrollView holds a single child, so all four views go into one vertical LinearLayout
		// that fills it.
		this.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setBackgroundColor(Color.WHITE);
	}

	public void setRefreshListener(OnClickListener listener) {
		// refreshButton is set by initViews, which the constructor runs.
		refreshButton.setClickListener(listener);
	}
	
}
