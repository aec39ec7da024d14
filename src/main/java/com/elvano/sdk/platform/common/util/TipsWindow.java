/*
 * Shows a short-lived tip banner in its own window at the top of the screen, through one lazily
 * created shared instance. show adds a container holding a WelcomeView and then runs a chain of
 * steps. The chain is a drop-in animation, a one-second pause in BounceAnimationListener, a
 * slide-out in BounceRunnable, and removal in DismissAnimationListener. Those helpers read and
 * write the package-private fields here, so the sizes, view and container must stay set until the
 * chain finishes.
 */
package com.elvano.sdk.platform.common.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.view.agreement.WelcomeView;

public class TipsWindow {

	int screenWidth = 0;
	private int tipHeight = 0;

	int offsetY = 0;
	WelcomeView tipView = null;

	WindowManager windowManager = null;

	private static TipsWindow instance;

	RelativeLayout container = null;

	Handler handler;

	Animation.AnimationListener dismissListener = new DismissAnimationListener(this);

    private Animation.AnimationListener bounceListener = new BounceAnimationListener(this);

	private TipsWindow() {
	}

	public static TipsWindow getInstance() {
		if (instance == null) {
			instance = new TipsWindow();
		}
		return instance;
	}

	/**
	 * The window is 660/625 of the screen width and tall enough for the tip plus its drop offset;
	 * a 1080 px screen gives a width of 1140.
	 */
	private WindowManager.LayoutParams createLayoutParams() {
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.width = screenWidth * 660 / 625;
		lp.height = tipHeight + offsetY;
		lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
		lp.format = 1;
		lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
		lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		return lp;
	}

	public void show(Context context, String info,
			final int continueShowDuration) {
		// 没有可用的 Context 或传入 SdkActivity 时改用全局 Context
		context = (context != null && !(context instanceof SdkActivity) ? context
				: SdkConfigManager.getInstance().getContext());
		if (context == null) {
			return;
		}
		// A window still attached from an earlier call is removed first, so one tip shows at a
		// time.
		if (windowManager != null && container != null
				&& container.getParent() != null) {
			windowManager.removeView(container);
		}
		screenWidth = DensityUtil.getScreenWidth(context);

		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		container = null;

		// Sizes scale from a 625-unit design width: with screenWidth 1080, tipHeight is 179 and
		// offsetY is 86, or 28 in landscape after dividing by three.
		tipHeight = screenWidth * 104 / 625;
		offsetY = screenWidth * 50 / 625;

		if (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
			offsetY /= 3;
		}
		// The drop-in starts above the top edge and stops at offsetY, for 1080 from -171 to 86
		// over 500 ms. Fill-after holds it there until the bounce listener starts the slide-out.
		TranslateAnimation tipAnimation = new TranslateAnimation(0, 0, -screenWidth * 99 / 625, offsetY);
		tipAnimation.setDuration(500);
		tipAnimation.setFillAfter(true);
		tipAnimation.setAnimationListener(bounceListener);
		tipView = new WelcomeView(context, info, continueShowDuration);
		container = new RelativeLayout(context);
		container.addView(tipView);
		container.setMinimumWidth(screenWidth * 660 / 625);

		WindowManager.LayoutParams lp = createLayoutParams();
		// A failure while adding the window or starting the animation is only printed, and the
		// fields keep pointing at the new container.
		try {
			Logger.info("show tips");
			windowManager.addView(container, lp);
			tipView.startAnimation(tipAnimation);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
