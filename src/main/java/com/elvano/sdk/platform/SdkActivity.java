/*
 * Hosts SDK screens in a transparent, dialog-like activity whose content comes from a BaseModel2
 * module named in the launch intent. onCreate sets the theme and orientation before
 * super.onCreate, then styles the window. It then builds the module by reflection from the class
 * name stored under MODEL_KEY. Later pause, resume, restart, destroy and save-state callbacks,
 * plus key, back, permission and activity-result events, are forwarded to the module when one
 * exists. If it was never created, the activity falls back to default behavior.
 */
package com.elvano.sdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.AppUtils2;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.NotchScreenUtils;
import com.elvano.sdk.platform.module.base.BaseModel2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class SdkActivity extends Activity {
	public static final String MODEL_KEY = "model";
	/**
	 * Stays null unless createModule succeeds; every forwarding method checks for null before
	 * calling it.
	 */
	private BaseModel2 module;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The module sees each key event first, and normal dispatch runs only when it returns
		// false.
		if (module != null && module.onKeyEvent(event)) {//拦截按键事件
			return true;
		}
		return super.dispatchKeyEvent(event);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.debug("sdkactivity onActivityResult" + module);
		super.onActivityResult(requestCode, resultCode, data);
		if (module != null) {
			module.onActivityResult(requestCode, resultCode, data);
		}
	}


	@Override
	public void onBackPressed() {
		if (module != null) {
			// True means the module handled back and the activity stays as it is; false lets the
			// default back handling run.
			boolean isOpened = module.openModel();//true:已处理返回事件，false:没有处理返回事件
			if (!isOpened) {
				super.onBackPressed();
			}
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setTheme has to run before super.onCreate for the chosen theme to take effect, which is
		// why window settings come first.
		applyWindowSettings();
		super.onCreate(savedInstanceState);
		// Set before createModule so that the window feature is requested before any module
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);//消除activity默认背景色
		getWindow().setWindowAnimations(android.R.style.Animation_Dialog);//设置activity的窗口动画
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Touches anywhere on the decor view go to DeviceUtils.handleTouch and are consumed.
		getWindow().getDecorView().setOnTouchListener(new ActivityTouchListener(this));
		NotchScreenUtils.applyNotchScreen(this);
		createModule();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (module != null) {
			module.onDestroy();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (module != null) {
			module.onPause();
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (module != null) {
			module.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (module != null) {
			module.onRestart();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (module != null) {
			module.onResume();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (module != null) {
			module.onSaveInstanceState(outState);
		}
	}

	/**
	 * 1.配置系统主题
	 * 2.配置系统屏幕方向
	 */
	private void applyWindowSettings() {

		Intent intent = this.getIntent();
		// theme_dialog defaults to true, so only an explicit false gives the full-screen no-title
		// theme; a null intent also gets the dialog theme.
		this.setTheme(intent != null && !intent.getBooleanExtra("theme_dialog", true) ?
				android.R.style.Theme_NoTitleBar_Fullscreen : android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
		// An orientation extra other than -1 takes priority. When it is absent or -1, the game
		// config's orientation is used, and nothing is set when that config is null.
		if (intent != null && intent.getIntExtra("orientation", -1) != -1) {
				AppUtils2.setRequestedOrientation(this, intent.getIntExtra("orientation", -1));
		} else {
			GameConfig config = SdkConfigManager.getInstance().getGameConfig();
			if (config != null) {
				AppUtils2.setRequestedOrientation(this, config.getOrientation());
			}
		}
	}

	/**
	 * 根据需要加载的模块创建对应实例
	 */
	private void createModule() {
		Intent intent = getIntent();
		if (intent != null) {
			Class<?> clz = null;
			String className = intent.getStringExtra(MODEL_KEY);
			// The named class must extend BaseModel2 and have a public constructor taking
			// (SdkActivity, Intent). The reflective failures caught below are printed and leave
			// module null.
			try {
				clz = Class.forName(className);
				Constructor<?> constructor = clz.getConstructor(SdkActivity.class, Intent.class);
				module = (BaseModel2) constructor.newInstance(this, intent);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}
}
