/*
 * Static getters and setters over Android SharedPreferences files. The important flag chooses
 * between PREFS_IMPORTANT and PREFS_NORMAL, the Default variants use PREFS_NORMAL, and the
 * FromFile and InFile methods take any file name. PREFS_SANDBOX_PAY has its own int accessors.
 * Each getter returns a fixed fallback when the key is absent. Setters write with commit(), which
 * blocks until the write ends and returns whether it succeeded.
 */
package com.elvano.sdk.platform.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceHelper {
	
	public static final String PREFS_IMPORTANT = "yz_sdk_important";
	public static final String PREFS_NORMAL = "yz_sdk_normal";
	public static final String PREFS_SANDBOX_PAY = "yz_sandbox_pay";
	
	public static final int getSandboxPayInt(Context context, String key) {
		// Mode 0 is Context.MODE_PRIVATE. A missing key yields -999, so a stored -999 reads the
		// same as no value.
		SharedPreferences prefs = context.getSharedPreferences(PREFS_SANDBOX_PAY, 0);
		return prefs.getInt(key, -999);
	}

	public static final String getStringPref(Context context, String key, boolean important) {
		SharedPreferences prefs = context.getSharedPreferences(important ? PREFS_IMPORTANT : PREFS_NORMAL, 0);
		// An absent key yields an empty string rather than null.
		return prefs.getString(key, "");
	}
	
	public static final boolean getBooleanPref(Context context, String key, boolean important) {
		SharedPreferences prefs = context.getSharedPreferences(important ? PREFS_IMPORTANT : PREFS_NORMAL,
				0);
		// An absent key reads as false, the same as a stored false.
		return prefs.getBoolean(key, false);
	}

	public static final boolean getBooleanDefault(Context context, String key) {
		return getBooleanPref(context, key, false);
	}

	public static final int getIntPref(Context context, String key, boolean important) {
		SharedPreferences prefs = context.getSharedPreferences(important ? PREFS_IMPORTANT : PREFS_NORMAL,
				0);
		// A missing key yields -1, so a stored -1 cannot be told apart from no value.
		return prefs.getInt(key, -1);
	}

	public static final int getIntDefault(Context context, String key) {
		return getIntPref(context, key, false);
	}

	public static final long getLongPref(Context context, String key, boolean important) {
		SharedPreferences prefs = context.getSharedPreferences(important ? PREFS_IMPORTANT : PREFS_NORMAL,
				0);
		// As with ints, -1 doubles as the missing-key marker.
		return prefs.getLong(key, -1L);
	}

	public static final long getLongDefault(Context context, String key) {
		return getLongPref(context, key, false);
	}

	public static final String getStringDefault(Context context, String key) {
		return getStringPref(context, key, false);
	}

	public static final String getStringFromFile(Context context, String fileName, String key) {
		// fileName goes straight to getSharedPreferences, so each distinct name is its own file.
		SharedPreferences prefs = context.getSharedPreferences(fileName, 0);
		return prefs.getString(key, "");
	}

	public static void clearNormalPrefs(Context context) {
		// Unlike the setters, apply() updates memory at once, writes to disk in the background and
		// reports no success flag.
		context.getSharedPreferences(PREFS_NORMAL, 0).edit().clear().apply();
	}

	public static boolean putBooleanPref(Context context, String key, boolean value, boolean important) {
		android.content.SharedPreferences.Editor editor = context.getSharedPreferences(important ? PREFS_IMPORTANT
				: PREFS_NORMAL, 0).edit();
		editor.putBoolean(key, value);
		// commit() is synchronous and returns false if the write failed; on the main thread it
		// blocks until the disk write ends.
		return editor.commit();
	}
	
	public static boolean putBooleanDefault(Context context, String key, boolean value) {
		return putBooleanPref(context, key, value, false);
	}

	public static boolean putIntDefault(Context context, String key, int value) {
		return putIntPref(context, key, value, false);
	}

	public static boolean putIntPref(Context context, String key, int value, boolean important) {
		android.content.SharedPreferences.Editor editor = context.getSharedPreferences(important ? PREFS_IMPORTANT
				: PREFS_NORMAL, 0).edit();
		editor.putInt(key, value);
		return editor.commit();
	}

	public static boolean putLongDefault(Context context, String key, long value) {
		return putLongPref(context, key, value, false);
	}
	
	public static boolean putSandboxPayInt(Context context, String key, int value) {
		// Writes to the sandbox file, which getSandboxPayInt reads with -999 as its fallback.
		android.content.SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_SANDBOX_PAY, 0).edit();
		editor.putInt(key, value);
		return editor.commit();
	}

	public static boolean putLongPref(Context context, String key, long value, boolean important) {
		android.content.SharedPreferences.Editor editor = context.getSharedPreferences(important ? PREFS_IMPORTANT
				: PREFS_NORMAL, 0).edit();
		editor.putLong(key, value);
		return editor.commit();
	}

	public static boolean putStringDefault(Context context, String key, String value) {
		return putStringPref(context, key, value, false);
	}

	public static boolean putStringInFile(Context context, String fileName, String key, String value) {
		android.content.SharedPreferences.Editor editor = context.getSharedPreferences(fileName, 0).edit();
		editor.putString(key, value);
		return editor.commit();
	}

	public static boolean putStringPref(Context context, String key, String value, boolean important) {
		android.content.SharedPreferences.Editor editor = context.getSharedPreferences(important ? PREFS_IMPORTANT
				: PREFS_NORMAL, 0).edit();
		editor.putString(key, value);
		return editor.commit();
	}
	
	public static boolean removeFromFile(Context context, String fileName, String key) {
		android.content.SharedPreferences.Editor editor = context.getSharedPreferences(fileName, 0).edit();
		// Removes only this key; the file's other keys stay as they are.
		editor.remove(key);
		return editor.commit();
	}
}
