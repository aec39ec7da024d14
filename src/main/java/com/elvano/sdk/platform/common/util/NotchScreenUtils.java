/*
 * Clears full-screen window flags for a portrait activity on devices that report a screen notch.
 * applyNotchScreen asks four vendor-specific probes in turn and stops at the first that reports a
 * notch. Each probe uses reflection, a system feature or a system property, logs what it found and
 * returns false on failure, so a device that no probe recognizes counts as having no notch. Only
 * then is the requested orientation checked and the flags removed.
 */
package com.elvano.sdk.platform.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 刘海屏适配
 *
 */
public class NotchScreenUtils {
	/**
	 * 有刘海且竖屏时去掉activity窗口的全屏flag
	 */
	public static void applyNotchScreen(Activity activity) {
		// || short-circuits, so later probes run only when the earlier ones report no notch.
		if (hasHuaweiNotch(activity) || hasOppoNotch(activity)
				|| hasVivoNotch(activity) || hasXiaomiNotch(activity)) {
			// Only an exact SCREEN_ORIENTATION_PORTRAIT request counts; a sensor-portrait or
			// unspecified request leaves the flags unchanged.
			if (isPortraitOrientation(activity)) {
				removeNotchWindowFlag(activity);
			}
		}
	}

	/**
	 * 华为是否有刘海
	 */
	private static boolean hasHuaweiNotch(Context context) {
		if (null == context) {
			return false;
		}

		boolean ret = false;
		try {
			ClassLoader cl = context.getClassLoader();
			Class HwNotchSizeUtil = cl
					.loadClass("com.huawei.android.util.HwNotchSizeUtil");
			// hasNotchInScreen is called as a static method, so the receiver argument given to
			// invoke is ignored and the result is unboxed to boolean.
			Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
			ret = (boolean) get.invoke(HwNotchSizeUtil);
			Logger.error("huawei hasNotchInScreen:" + ret);
		} catch (ClassNotFoundException e) {
			Logger.error("huawei hasNotchInScreen ClassNotFoundException");
		} catch (NoSuchMethodException e) {
			Logger.error("huawei hasNotchInScreen NoSuchMethodException");
		} catch (Exception e) {
			Logger.error("huawei hasNotchInScreen Exception");
		} catch (Throwable e) {
		}

		// Any failure, including Errors caught as Throwable, leaves ret false.
		return ret;
	}

	/**
	 * OPPO是否有刘海
	 */
	private static boolean hasOppoNotch(Context context) {
		if (null == context) {
			return false;
		}
		boolean hasNotch = false;
		try {
			PackageManager pm = context.getPackageManager();
			// This probe reads a system feature flag instead of using reflection.
			hasNotch = pm
					.hasSystemFeature("com.oppo.feature.screen.heteromorphism");
			Logger.error("oppo hasNotchInScreen:" + hasNotch);
		} catch (Exception e) {
			Logger.error("oppo hasNotchInScreen Exception");
		} catch (Throwable e) {
		}
		return hasNotch;
	}

	/**
	 * vivo是否有刘海
	 */
	private static boolean hasVivoNotch(Context context) {
		if (null == context) {
			return false;
		}

		boolean ret = false;
		try {
			ClassLoader cl = context.getClassLoader();
			Class FtFeature = cl.loadClass("android.util.FtFeature");
			Method get = FtFeature.getMethod("isFeatureSupport", int.class);
			ret = (boolean) get.invoke(FtFeature, 0x00000020);
			Logger.error("vivo hasNotchInScreen:" + ret);
		} catch (ClassNotFoundException e) {
			Logger.error("vivo hasNotchInScreen ClassNotFoundException");
		} catch (NoSuchMethodException e) {
			Logger.error("vivo hasNotchInScreen NoSuchMethodException");
		} catch (Exception e) {
			Logger.error("vivo hasNotchInScreen Exception");
		} catch (Throwable e) {
		}

		return ret;
	}

	/**
	 * 小米是否有刘海
	 */
	private static boolean hasXiaomiNotch(Context context) {
		if (null == context) {
			return false;
		}

		int ret = 0;
		try {
			ClassLoader cl = context.getClassLoader();
			Class SystemProperties = cl.loadClass("android.os.SystemProperties");
			Method get = SystemProperties.getMethod("getInt", String.class, int.class);
			// Reads an integer system property with a default of 0; only the value 1 counts as a
			// notch, so any other value or a failed lookup gives false.
			ret = (int) get.invoke(SystemProperties, "ro.miui.notch", 0);
			Logger.error("xiaomi hasNotchInScreen:" + ret);
		} catch (Exception e) {
			Logger.error("xiaomi hasNotchInScreen Exception");
		}

		return ret == 1;
	}

	/**
	 * 竖横屏判断
	 */
	private static boolean isPortraitOrientation(Activity activity) {
		return activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	}

	/**
	 * 去掉全屏flag
	 */
	private static void removeNotchWindowFlag(Activity activity) {
		// The attributes are edited in place and then written back with setAttributes so the
		// window applies the change.
		WindowManager.LayoutParams params = activity.getWindow()
				.getAttributes();
		// 去除全屏flag
		params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		activity.getWindow().setAttributes(params);
		// Also clears FLAG_LAYOUT_NO_LIMITS, so the window is no longer laid out beyond the
		// screen's normal bounds.
		activity.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}
}
