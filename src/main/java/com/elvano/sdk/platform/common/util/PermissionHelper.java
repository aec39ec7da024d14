/*
 * Static helpers that check Android runtime permissions and, when one is missing, ask the system
 * for it through ActivityCompat. Each request method returns true when nothing needs asking and
 * false once a request has been sent. The user's answer then reaches the activity's
 * permission-result callback with the request code given here. isRuntimePermissionRequired gates
 * every method except hasCameraAndStoragePermission, so when either the app's target SDK or the
 * device is below API 23 those methods return true without checking.
 */
package com.elvano.sdk.platform.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
	public static final int REQUEST_CODE_BASE = 0x65;
	public static final int REQUEST_CODE_PHONE_STATE = 102;
	public static final int REQUEST_CODE_STORAGE = 103;
	public static final int REQUEST_CODE_EXTRA = 104;
	public static final int REQUEST_CODE_CAMERA = 105;

	public static boolean requestPhoneStatePermission(Activity activity) {
		// A result other than 0 (PackageManager.PERMISSION_GRANTED) means the permission is not
		// held yet.
		if ((isRuntimePermissionRequired(activity)) && (ContextCompat.checkSelfPermission(activity, "android.permission.READ_PHONE_STATE") != 0)) {
			ActivityCompat.requestPermissions(activity, new String[] { "android.permission.READ_PHONE_STATE" }, REQUEST_CODE_PHONE_STATE);
			return false;
		}
		return true;
	}

	public static boolean requestPermission(Activity activity, int requestCode, String permission) {
		if ((isRuntimePermissionRequired(activity)) && (ContextCompat.checkSelfPermission(activity, permission) != 0)) {
			ActivityCompat.requestPermissions(activity, new String[] { permission }, requestCode);
			return false;
		}
		return true;
	}

	public static boolean requestPermissions(Activity activity, int requestCode, String... permissions) {
		if (!isRuntimePermissionRequired(activity))
			return true;
		// Only permissions not yet granted are requested; if all are held, or none are passed, it
		// returns true without a request.
		List deniedPermissions = new ArrayList();
		for (int i = 0; i < permissions.length; i++)
			if (ContextCompat.checkSelfPermission(activity, permissions[i]) != 0)
				deniedPermissions.add(permissions[i]);
		if (deniedPermissions.size() < 1)
			return true;
		String[] requested = new String[deniedPermissions.size()];
		for (int i = 0; i < deniedPermissions.size(); i++)
			requested[i] = ((String) deniedPermissions.get(i));
		ActivityCompat.requestPermissions(activity, requested, requestCode);
		return false;
	}

	public static boolean shouldShowRationale(Activity activity, String permission) {
		if (!isRuntimePermissionRequired(activity))
			return true;
		return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
	}

	private static boolean isRuntimePermissionRequired(Context context) {
		// Both the declared targetSdkVersion and the running device must be API 23 or higher.
		return (context.getApplicationInfo().targetSdkVersion >= 23) && (Build.VERSION.SDK_INT >= 23);
	}

	public static boolean hasPermission(Context context, String permission) {
		return (!isRuntimePermissionRequired(context)) || (ContextCompat.checkSelfPermission(context, permission) == 0);
	}

	public static boolean requestStoragePermission(Activity activity) {
		if ((isRuntimePermissionRequired(activity)) && (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0)) {
			ActivityCompat.requestPermissions(activity, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, REQUEST_CODE_STORAGE);
			return false;
		}
		return true;
	}

	public static boolean hasCameraAndStoragePermission(Activity activity) {
		// Checks both permissions directly, without the API-level gate, and never requests
		// anything.
		return (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == 0)
				&& (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0);
	}

	public static boolean requestCameraPermission(Activity activity) {
		// Reuses the single-permission path with the camera request code.
		return requestPermission(activity, REQUEST_CODE_CAMERA, "android.permission.CAMERA");
	}
}
