/*
 * A level-gated wrapper over android.util.Log whose switches start with only warn and error on.
 * fetchLogControl can widen them from a string read through a content provider. After that,
 * setInfoEnabled is ignored and tags show class and method instead of the file name. Each line is
 * logged under a tag built from a calling stack frame, "bcore: " plus that frame's location and
 * line number, and the WithCallers variants log a second time under the frame one level further
 * out. An upload switch reroutes verbose and debug output through info.
 */
package com.elvano.sdk.platform.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

public class Logger {

	private static boolean verboseEnabled = false;

	private static boolean debugEnabled = false;

	private static boolean infoEnabled = false;

	private static boolean warnEnabled = true;

	private static boolean errorEnabled = true;

	private static boolean uploadEnabled = false;

	private static boolean configured = false;

	private static final String controlUri = "content://com.elvano.bcore.control/info/1";

	private static final String logTag = "bcore_log";

	private static final String logPrefix = "bcore";

	public static void enableAll() {
		verboseEnabled = true;
		debugEnabled = true;
		infoEnabled = true;
		warnEnabled = true;
		errorEnabled = true;
	}

	// 获取日志配置
	public static void fetchLogControl(Context context) {
		// A failed query, a null or empty cursor, or an empty value leaves the switches as they
		// are. Only the first row's bcore_log column is read, and the cursor is closed on every
		// path after the query.
		ContentResolver cr = context.getContentResolver();
		String logControlInfo = null;
		Cursor cursor = null;
		try {
			cursor = cr.query(Uri.parse(controlUri), null, null, null, null);
		} catch (Exception e) {
			// 查询失败，保持默认配置
			Logger.warn("init client log Exception: " + e.toString());
		}
		try {
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToNext()) {
					logControlInfo = cursor.getString(cursor
							.getColumnIndex(logTag));
				}
				Logger.info("client logcontrol info: " + logControlInfo);
			} else {
				return;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		if (TextUtils.isEmpty(logControlInfo)) {
			return;
		}
		applyLogControl(logControlInfo);
	}

	/**
	 * With upload on, the message goes through info and is dropped unless info is enabled,
	 * whatever verboseEnabled says. A null message is logged as placeholder text.
	 */
	public static void verbose(String msg) {
		if (uploadEnabled) {
			info(msg);
			return;
		}
		if (verboseEnabled) {
			if (msg == null) {
				msg = "msg is empty";
			}
			Log.v(callerTag(), msg);
		}
	}

	@Deprecated
	public static void verboseWithTag(String tag, String msg) {
		if (uploadEnabled) {
			infoWithTag(tag, msg);
			return;
		}
		if (verboseEnabled) {
			if (msg == null) {
				msg = "msg is empty";
			}
			Log.v(buildTaggedMessage(tag), msg);
		}
	}

	@Deprecated
	public static void debugWithTag(String tag, String msg) {
		if (uploadEnabled) {
			infoWithTag(tag, msg);
			return;
		}
		if (debugEnabled) {
			if (msg == null) {
				msg = "msg is empty";
			}
			Log.d(buildTaggedMessage(tag), msg);
		}
	}

	@Deprecated
	public static void infoWithTag(String tag, String msg) {
		if (infoEnabled) {
			if (msg == null) {
				msg = "msg is empty";
			}
			Log.i(buildTaggedMessage(tag), msg);
		}
	}

	@Deprecated
	public static void warnWithTag(String tag, String msg) {
		if (warnEnabled) {
			if (msg == null) {
				msg = "msg is empty";
			}
			Log.w(buildTaggedMessage(tag), msg);
		}
	}

	@Deprecated
	public static void errorWithTag(String tag, String msg) {
		if (errorEnabled) {
			if (msg == null) {
				msg = "msg is empty";
			}
			Log.e(buildTaggedMessage(tag), msg);
		}
	}

	/**
	 * Keeps warn and error on, so this returns to the starting levels rather than silencing
	 * everything. The upload and configured switches are left as they were.
	 */
	public static void disableAll() {
		verboseEnabled = false;
		debugEnabled = false;
		infoEnabled = false;
		warnEnabled = true;
		errorEnabled = true;
	}

	/**
	 * Matches by substring, not by token: "all" turns every level on, and otherwise each of the
	 * letters v, d, i, w and e anywhere in the string enables its level. For example, "verbose"
	 * enables verbose and error, since it contains both v and e. Switches are only ever turned on,
	 * and "up" also enables upload.
	 */
	private static void applyLogControl(String tag) {
		if (tag.contains("all")) {
			verboseEnabled = true;
			debugEnabled = true;
			infoEnabled = true;
			warnEnabled = true;
			errorEnabled = true;
		} else {
			if (tag.contains("v")) {
				verboseEnabled = true;
			}
			if (tag.contains("d")) {
				debugEnabled = true;
			}
			if (tag.contains("i")) {
				infoEnabled = true;
			}
			if (tag.contains("w")) {
				warnEnabled = true;
			}
			if (tag.contains("e")) {
				errorEnabled = true;
			}
		}

		if (tag.contains("up")) {
			uploadEnabled = true;
		}
		// 表明已经获取过日志配置
		configured = true;
	}

	/**
	 * Ignored once a control string has been applied, so the provider's setting takes precedence
	 * over this call.
	 */
	public static void setInfoEnabled(boolean infoEnabled) {
		if (configured) {
			return;
		}
		Logger.infoEnabled = infoEnabled;
	}

	public static void debug(String msg) {
		if (uploadEnabled) {
			info(msg);
			return;
		}
		if (debugEnabled) {
			if (msg == null) {
				msg = "msg is empty";
			}
			Log.d(callerTag(), msg);
		}
	}

	public static void info(String msg) {
		if (infoEnabled) {
			if (msg == null) {
				msg = "msg is empty";
			}
			Log.i(callerTag(), msg);
		}
	}

	public static void warn(String msg) {
		if (warnEnabled) {
			if (msg == null) {
				msg = "msg is empty";
			}
			Log.w(callerTag(), msg);
		}
	}

	public static void error(String msg) {
		if (errorEnabled) {
			if (msg == null) {
				msg = "msg is empty";
			}
			Log.e(callerTag(), msg);
		}
	}

	/**
	 * Logs the message twice, first under the frame one level further out than the caller and then
	 * under the caller, which shows one step of the call path.
	 */
	public static void verboseWithCallers(String msg) {
		if (uploadEnabled) {
			infoWithCallers(msg);
			return;
		}
		if (verboseEnabled) {
			if (msg == null) {
				msg = "msg is empty";
			}

			Log.v(previousCallerTag(), msg);
			Log.v(callerTag(), msg);
		}
	}

	public static void debugWithCallers(String msg) {
		if (uploadEnabled) {
			infoWithCallers(msg);
			return;
		}
		if (debugEnabled) {
			if (msg == null) {
				msg = "msg is empty";
			}
			Log.d(previousCallerTag(), msg);
			Log.d(callerTag(), msg);
		}
	}

	public static void infoWithCallers(String msg) {
		if (infoEnabled) {
			if (msg == null) {
				msg = "msg is empty";
			}
			Log.i(previousCallerTag(), msg);
			Log.i(callerTag(), msg);
		}
	}

	public static void warnWithCallers(String msg) {
		if (warnEnabled) {
			if (msg == null) {
				msg = "msg is empty";
			}
			Log.w(previousCallerTag(), msg);
			Log.w(callerTag(), msg);
		}
	}

	public static void errorWithCallers(String msg) {
		if (errorEnabled) {
			if (msg == null) {
				msg = "msg is empty";
			}
			Log.e(previousCallerTag(), msg);
			Log.e(callerTag(), msg);
		}
	}

	/**
	 * Reads one frame further out than callerTag; a stack shorter than six frames gets the fixed
	 * "no previous" tag instead of an index past the end.
	 */
	private static String previousCallerTag() {
		if (Thread.currentThread().getStackTrace().length < 6) {
			return logPrefix + ": no previous";
		}
		StackTraceElement[] elements = Thread.currentThread().getStackTrace();
		StackTraceElement ele = elements[5];
		StringBuffer buff = new StringBuffer(logPrefix);
		appendCallerInfo(buff, ele);
		return buff.toString();
	}

	/**
	 * Index 4 is fixed, so the tag names the intended frame only when this is called directly from
	 * a public logging method. An extra frame, as when verbose forwards to info, shifts the tag by
	 * one frame.
	 */
	private static String callerTag() {
		StackTraceElement[] elements = Thread.currentThread().getStackTrace();
		StackTraceElement ele = elements[4];
		StringBuffer buff = new StringBuffer(logPrefix);
		appendCallerInfo(buff, ele);
		return buff.toString();
	}

	/**
	 * Before configuration the tag shows only the file name, and after it the full class and
	 * method. For example, "bcore: Foo.java(L:42)" becomes "bcore: com.x.Foo.bar(L:42)".
	 */
	private static void appendCallerInfo(StringBuffer buff,
			StackTraceElement ele) {
		if (ele == null) {
			buff.append("no ele");
			return;
		} else if (configured) {
			buff.append(": " + ele.getClassName());
			buff.append("." + ele.getMethodName());
		} else {
			buff.append(": " + ele.getFileName());
		}
		buff.append("(L:" + ele.getLineNumber() + ")");
	}

	/**
	 * Builds a log tag, not a message body: the caller's tag text follows the location, giving
	 * something like "bcore: Foo.java(L:42): mytag".
	 */
	private static String buildTaggedMessage(String msg) {
		StackTraceElement[] sTraceElements = Thread.currentThread()
				.getStackTrace();
		StackTraceElement ele = sTraceElements[5];
		StringBuffer buff = new StringBuffer(logPrefix);
		appendCallerInfo(buff, ele);

		buff.append(": " + msg);
		return buff.toString();
	}

}
