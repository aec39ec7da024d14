/*
 * Keeps account records in files under a cache directory on external storage and tracks when that
 * storage last changed. A shared account file holds one JSON object that maps each username to a
 * Base64 string of that account's JSON. The whole object is Base64-encoded again and written as a
 * single line. saveAccount, removeAccount and replaceAccount each read, change and rewrite that
 * file, then store its modification time in preferences. hasSdUpdate compares the file time with
 * the stored value, so only writes made elsewhere report a change until updateSdTime records the
 * new time. A separate per-package file holds a username and password record, and all public
 * methods except getApkPath first pass checkSdCard.
 */
package com.elvano.sdk.platform.common.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;

import com.elvano.sdk.platform.common.color.ServerUrls;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.entity.User;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * sd卡缓存管理
 */
public class AccountSdCache {
	private static final String KEY_USER_NAME = "userName";
	private static final String KEY_PASSWORD = "password";

	/**
	 * Preference key for the account file's last seen modification time, in milliseconds as
	 * returned by File.lastModified.
	 */
	private static final String KEY_PRE_SDCARD_TIME = "pre_sdcrad_time";

	private static String CACHE_ROOT_DIR = "/uuzu/cache/";
	/**
	 * Both file suffixes end with ServerUrls.qaSuffix, so different values of it select different
	 * files under the same root.
	 */
	private static String GUEST_FILE_SUFFIX = "/.guest" + ServerUrls
			.qaSuffix;
	private static String DB_ACCOUNT_FILE_SUFFIX = "/.db_account"
			+ ServerUrls.qaSuffix;

	private static String APK_DIR_NAME = "/apk";
	/**
	 * Short keys inside each account's JSON; parseAccount reads them back by these exact names, so
	 * renaming one makes existing files unreadable.
	 */
	private static final String KEY_SID = "sid";
	private static final String KEY_SKEY = "skey";
	private static final String KEY_TYPE = "t";
	private static final String KEY_SEQ = "seq";
	private static final String KEY_CT = "ct";
	private static final String KEY_PW = "pw";
	private static final String KEY_IS_GUEST = "is_g";
	private static final String KEY_UID = "uid";

	/**
	 * 添加或者修改帐号
	 */
	public static boolean saveAccount(Context context, Accounts accounts) {
		// Rejects missing storage or a missing username, session id or session key before touching
		// the file; the username is the JSON key, so saving the same username again overwrites its
		// entry.
		if (!checkSdCard(context)) {
			return false;
		}
		if (accounts == null || TextUtils.isEmpty(accounts.getUsername())) {
			return false;
		}

		if (TextUtils.isEmpty(accounts.getSessionId())) {
			return false;
		}
		if (TextUtils.isEmpty(accounts.getSessionKey())) {
			return false;
		}
		// 1. 取出旧内容
		String old = readFileContent(context, getAccountFilePath(context));

		// 2.合成新的列表
		try {
			JSONObject json;
			// Each entry is encoded on its own here, and the outer object is encoded again in
			// writeEncodedFile.
			String newJson = accountToJson(accounts);
			String encodeUserJson = base64Encode(newJson);

			if (TextUtils.isEmpty(encodeUserJson)) {
				return false;
			}

			if (TextUtils.isEmpty(old)) {
				json = new JSONObject();

			} else {
				json = new JSONObject(old);

			}

			json.put(accounts.getUsername(), encodeUserJson);

			// 3.全部写到文件
			boolean result = writeEncodedFile(new File(
					getAccountFilePath(context)), json.toString());
			// Recording the new modification time keeps this process's own write from being seen
			// as an outside change by hasSdUpdate.
			if (result) {
				saveSdCardTime(context,
						new File(getAccountFilePath(context)).lastModified());
			}
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 删除旧帐号
	 */
	public static boolean removeAccount(Context context, String bindEmail) {
		if (!checkSdCard(context)) {
			return false;
		}
		if (TextUtils.isEmpty(bindEmail)) {
			return false;
		}
		// 1. 取出旧内容
		String old = readFileContent(context, getAccountFilePath(context));

		// 2.合成新的列表
		try {
			JSONObject json = null;
			if (TextUtils.isEmpty(old)) {
				return false;
			} else {
				json = new JSONObject(old);
			}
			// Removing a key that isn't present leaves the object as it was, yet the file is still
			// rewritten and its time recorded.
			json.remove(bindEmail);

			// 3.全部写到文件
			boolean result = writeEncodedFile(new File(
					getAccountFilePath(context)), json.toString());
			if (result) {
				saveSdCardTime(context,
						new File(getAccountFilePath(context)).lastModified());
			}
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 交换帐号
	 */
	public static boolean replaceAccount(Context context, String oldbindEmail,
			Accounts accounts) {
		if (!checkSdCard(context)) {
			return false;
		}
		if (accounts == null || TextUtils.isEmpty(accounts.getUsername())) {
			return false;
		}

		if (TextUtils.isEmpty(accounts.getSessionId())) {
			return false;
		}
		if (TextUtils.isEmpty(accounts.getSessionKey())) {
			return false;
		}
		// 1. 取出旧内容
		String old = readFileContent(context, getAccountFilePath(context));

		// 2.合成新的列表
		try {
			JSONObject json;
			String newJson = accountToJson(accounts);
			String encodeUserJson = base64Encode(newJson);
			if (TextUtils.isEmpty(encodeUserJson)) {
				return false;
			}

			if (TextUtils.isEmpty(old)) {
				json = new JSONObject();

			} else {
				json = new JSONObject(old);

			}

			// The old entry is removed before the new one is put, so when both usernames are equal
			// the entry is simply replaced.
			json.remove(oldbindEmail);
			json.put(accounts.getUsername(), encodeUserJson);

			// 3.全部写到文件
			boolean result = writeEncodedFile(new File(
					getAccountFilePath(context)), json.toString());
			if (result) {
				saveSdCardTime(context,
						new File(getAccountFilePath(context)).lastModified());
			}
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}

	private static boolean writeEncodedFile(File file, String content) {
		// The encoder strips line breaks, so the file holds one line that readFileContent can read
		// back with a single readLine.
		String encodeData = base64Encode(content);
		if (TextUtils.isEmpty(encodeData)) {
			return false;
		}

		FileWriter writer = null;
		try {
			// FileWriter truncates the file, so each write replaces the whole stored account set.
			writer = new FileWriter(file);
			writer.write(encodeData);
			writer.flush();
			writer.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException ignored) {
				}
			}
			return false;
		}

	}

	private static String readFileContent(Context context, String filePath) {
		if (context == null) {
			return null;
		}
		if (TextUtils.isEmpty(filePath)) {
			return null;
		}
		File file = new File(filePath);
		if (!file.exists() || file.isDirectory()) {
			return null;
		} else {
			BufferedReader input = null;
			try {
				input = new BufferedReader(new FileReader(file));
				// Only the first line is read, which is the whole content because writeEncodedFile
				// writes no newline; an empty file gives a null line, and base64Decode then
				// returns null.
				String data = input.readLine();
				input.close();
				return base64Decode(data);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				if (input != null) {
					try {
						input.close();
					} catch (IOException ignored) {
					}
				}
			}
			return null;
		}
	}

	/**
	 * Reads the per-package format with userName and password keys, unlike the short keys of the
	 * shared file; a missing key yields null.
	 */
	private static User jsonToUser(String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		User user = new User();
		try {
			JSONObject object = new JSONObject(json);
			user.setUsername(object.getString(KEY_USER_NAME));
			user.setPassword(object.getString(KEY_PASSWORD));
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return user;
	}

	/**
	 * Same format as jsonToUser but builds an Accounts; only username and password are set here.
	 */
	private static Accounts jsonToAccount(String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		Accounts accounts = new Accounts();
		try {
			JSONObject object = new JSONObject(json);
			accounts.setUsername(object.getString(KEY_USER_NAME));
			accounts.setPassword(object.getString(KEY_PASSWORD));
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return accounts;
	}

	/**
	 * A null password becomes an empty string, and a login time of zero or less is replaced by the
	 * current time, so parseAccount finds both keys.
	 */
	private static String accountToJson(Accounts account) {
		JSONObject json = new JSONObject();
		try {
			json.put(KEY_UID, account.getUuid());
			json.put(KEY_SID, account.getSessionId());
			json.put(KEY_SKEY, account.getSessionKey());
			json.put(KEY_TYPE, account.getType());
			json.put(KEY_SEQ, account.getSequence());
			json.put(KEY_IS_GUEST, account.isGuest());
			json.put(KEY_PW, account.getPassword() == null ? "" : account
					.getPassword());
			json.put(KEY_CT,
					account.getLoginTime() <= 0 ? System.currentTimeMillis()
							: account.getLoginTime());
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return json.toString();
	}

	private static String base64Encode(String data) {
		// Base64.DEFAULT inserts a line break every 76 characters; the replace calls remove them
		// so the output fits on one line, and the bytes use the platform default charset.
		String encode = Base64.encodeToString(data.getBytes(), Base64.DEFAULT);
		encode = encode.replace("\n", "").replace(" ", "");
		return encode;

	}

	private static String base64Decode(String encode) {
		String data = encode;
		try {
			// Any decoding failure returns the input unchanged, so callers then get the raw text
			// instead of an exception.
			data = new String(Base64.decode(encode, Base64.DEFAULT));
		} catch (Exception e) {
		}
		return data;
	}

	public static boolean clearCache(Context context) {
		// Deletes only the per-package user file, not the shared account file; returns true when
		// storage is unusable or once a delete is attempted, and false when there is no file.
		if (!checkSdCard(context)) {
			return true;
		}
		if (context == null) {
			return false;
		}
		String filePath = getUserFilePath(context);
		File file = new File(filePath);
		if (file.exists()) {
			file.delete();
			return true;
		}
		return false;
	}

	private static void saveSdCardTime(Context context, long time) {
		PreferenceHelper.putLongPref(context, KEY_PRE_SDCARD_TIME, time, true);
	}

	private static long getSdCardTime(Context context) {
		return PreferenceHelper.getLongPref(context, KEY_PRE_SDCARD_TIME, true);
	}

	public static boolean hasSdUpdate(Context context) {
		Logger.debug("hasUpdate");
		if (!checkSdCard(context)) {
			Logger.debug("check sd failed");
			return false;
		}

		String filePath = getAccountFilePath(context);
		if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
			Logger.debug("no file");
			return false;
		}

		// Any difference counts as an update: a stored 1000 and a file time of 1000 give false,
		// while a write elsewhere that moves the time to 2000 gives true until updateSdTime stores
		// 2000.
		if (new File(filePath).lastModified() != getSdCardTime(context)) {
			Logger.debug("sd update: " + getSdCardTime(context) + ", "
					+ new File(filePath).lastModified());
			return true;
		} else {
			Logger.debug("no update");
			return false;
		}
	}

	public static boolean updateSdTime(Context context) {
		Logger.debug("updateTime");
		if (!checkSdCard(context)) {
			Logger.debug("check sd failed");
			return false;
		}
		String filePath = getAccountFilePath(context);
		if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
			Logger.debug("no file");
			return false;
		}
		// Called after a successful sync so the same contents are not merged again; a missing file
		// returns false earlier and leaves the stored time as it was.
		saveSdCardTime(context, new File(filePath).lastModified());
		Logger.debug("time is updated: " + new File(filePath).lastModified());
		return true;
	}

	private static boolean checkSdCard(Context context) {
		if (context == null) {
			return false;
		}

		// Without the write-storage grant, callers behave as if no storage were present: reads
		// return null and writes return false.
		if (ContextCompat.checkSelfPermission(context,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
			return false;

		if (!Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			return false;
		}
		// Creates the cache root as a side effect so later writes find their directory; the mkdirs
		// result is not checked.
		File dir = new File(getSdCacheRoot(context));
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return true;
	}

	private static String getSdCacheRoot(Context context) {
		// The root constant starts and ends with a slash, so file names are appended directly to
		// the returned path.
		return Environment.getExternalStorageDirectory() + CACHE_ROOT_DIR;
	}

	public static Accounts getGuestAccount(Context context) {
		// Scans the shared file in JSON key order and returns the first entry that parses and is
		// marked as a guest; accounts is reset to null after each non-guest, so the method returns
		// null when none match.
		if (!checkSdCard(context)) {
			return null;
		}
		String fileContent = readFileContent(context,
				getAccountFilePath(context));
		Accounts accounts = null;
		if (TextUtils.isEmpty(fileContent)) {
			return null;
		}

		try {
			JSONObject jsonObject = new JSONObject(fileContent);
			if (jsonObject != null) {
				Iterator<String> keys = jsonObject.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					accounts = parseAccount(key, jsonObject.getString(key));
					if (accounts != null && accounts.isGuest()) {
						break;
					}
					accounts = null;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return accounts;
	}

	public static User getUser(Context context) {
		if (!checkSdCard(context)) {
			return null;
		}
		return jsonToUser(readFileContent(context, getUserFilePath(context)));
	}

	public static Accounts getAccount(Context context) {
		if (!checkSdCard(context)) {
			return null;
		}
		return jsonToAccount(readFileContent(context, getUserFilePath(context)));
	}

	/**
	 * Entries that fail to parse or have type 11 are skipped rather than failing the whole list;
	 * an object with no entries gives an empty list, while missing storage or an empty file gives
	 * null.
	 */
	public static List<Accounts> getAllAccounts(Context context) {
		if (!checkSdCard(context)) {
			return null;
		}
		String fileContent = readFileContent(context,
				getAccountFilePath(context));

		if (TextUtils.isEmpty(fileContent)) {
			return null;
		}

		try {
			JSONObject jsonObject = new JSONObject(fileContent);
			if (jsonObject != null) {
				Iterator<String> keys = jsonObject.keys();
				List<Accounts> accountsList = new ArrayList<Accounts>();
				while (keys.hasNext()) {
					String key = keys.next();
					Accounts account = parseAccount(key,
							jsonObject.getString(key));
					if (account != null) {
						accountsList.add(account);
					}
				}
				return accountsList;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	private static Accounts parseAccount(String username, String encodedAccount) {
		// The type is checked before any other key, so type-11 entries are dropped early; a
		// missing key or a wrong value type raises JSONException and the entry yields null, and
		// the username comes from the outer key, not the inner JSON.
		String accountJson = base64Decode(encodedAccount);
		if (TextUtils.isEmpty(accountJson)) {
			return null;
		}
		try {
			JSONObject json = new JSONObject(accountJson);
			if (json.getInt(KEY_TYPE) == 11) {
				return null;
			}
			Accounts account = new Accounts();
			account.setUsername(username);
			account.setPassword(json.getString(KEY_PW));
			account.setGuest(json.getBoolean(KEY_IS_GUEST));
			account.setSessionId(json.getString(KEY_SID));
			account.setSessionKey(json.getString(KEY_SKEY));
			account.setType(json.getInt(KEY_TYPE));
			account.setSequence(json.getInt(KEY_SEQ));
			account.setLoginTime(json.getLong(KEY_CT));
			account.setUuid(json.getString(KEY_UID));
			return account;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String getUserFilePath(Context context) {
		// One file per package: for package a.b the name is .a.b followed by the guest suffix, so
		// apps sharing the cache root keep separate files.
		return getSdCacheRoot(context) + "." + context.getPackageName()
				+ GUEST_FILE_SUFFIX;
	}

	private static String getAccountFilePath(Context context) {
		// No package name is included, so every app using this cache root reads and writes the
		// same account file.
		return getSdCacheRoot(context) + DB_ACCOUNT_FILE_SUFFIX;
	}

	public static String getApkPath(Context context) {
		// Returns the path without checking storage or creating the directory.
		return getSdCacheRoot(context) + APK_DIR_NAME;
	}

}
