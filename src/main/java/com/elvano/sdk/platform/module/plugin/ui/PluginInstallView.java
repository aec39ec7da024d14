/*
 * Shows a scrollable, centered white rounded card that stacks a RealNameView with its back control
 * hidden, a message text and a PluginActionBar. Construction fills in a default "plugin not
 * installed, install it first" message and the install and other-method button labels. setMessage
 * replaces the message and the other-button label, and the listener setters pass straight through
 * to the action bar built in the constructor.
 */
package com.elvano.sdk.platform.module.plugin.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.view.shape.RoundRectDrawable;
import com.elvano.sdk.platform.common.view.dialog.RealNameView;

public class PluginInstallView extends ScrollView {
	private TextView messageView;
	private RealNameView loadingView;
	private int screenWidth;
    private PluginActionBar actionBar;

	public PluginInstallView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		screenWidth = DensityUtil.getScreenWidth(context);
		addView(createContent(context));
	}

	private View createContent(Context context) {
		loadingView = new RealNameView(context);
		loadingView.setBackVisible(false);
		messageView = createMessageView(context);
		messageView.setText("您尚未安装\"星云安全插件\"，请安装后再进行本次操作。");
        actionBar = new PluginActionBar(context);
        actionBar.setInstallText("安装");
		actionBar.setOtherText("使用其他方式");
		LinearLayout container = createContainer(context);
		container.addView(loadingView);
		container.addView(messageView);
		container.addView(actionBar);
		return container;
	}

	private TextView createMessageView(Context context) {
	    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView messageView = new TextView(context);
		messageView.setTextColor(0xFF1B1B1B);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 34 * screenWidth / 600);
		messageView.setLayoutParams(params);
		// Padding is 30/600 of the screen width on the left, right and bottom and none on top,
		// which is 54 px at 1080 wide.
		int padding = 30 * screenWidth / 600;
		messageView.setPadding(padding, 0, padding, padding);
		return messageView;
	}

	private LinearLayout createContainer(Context context) {
		LinearLayout container = new LinearLayout(context);
		container.setBackgroundDrawable(new RoundRectDrawable(context, Color.WHITE));
		container.setOrientation(LinearLayout.VERTICAL);
		// The card uses FrameLayout params because its parent is this ScrollView, itself a
		// FrameLayout; its width is the full screen width and Gravity.CENTER centers it.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		container.setLayoutParams(params);
		return container;
	}

	public void setOtherClickListener(OnClickListener listener) {
        actionBar.setOtherClickListener(listener);
	}

    /**
     * Changes only the two texts; the loading view and listeners are left as they were.
     */
    public void setMessage(String message, String otherText) {
		messageView.setText(message);
		actionBar.setOtherText(otherText);
    }

	public void setInstallClickListener(OnClickListener listener) {
        actionBar.setInstallClickListener(listener);
    }
}
