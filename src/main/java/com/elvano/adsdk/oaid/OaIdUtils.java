/*
 * Helpers for the oaid flow. They store strings in private SharedPreferences, build the sorted
 * key=value string that is hashed for the request sign, download a file on a background thread
 * into the app's files directory, and read that file back as text. OaIdManager chains them: it
 * signs with sortParamMap and downloads with downloadFile. In the download listener it reads the
 * file with readFile and saves the results with createSaveString.
 */
package com.elvano.adsdk.oaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class OaIdUtils {

	private static OaIdUtils INSTANCE;

	public static OaIdUtils getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new OaIdUtils();
		}
		return INSTANCE;
	}

	/**
	 * 保存字段工具类
	 */
	public static boolean createSaveString(Context cx, String name, String key, String v) {
		// Mode 0 is Context.MODE_PRIVATE. commit writes synchronously and returns whether the
		// write succeeded.
		SharedPreferences sp = cx.getSharedPreferences(name, 0);
		boolean success = sp.edit().putString(key, v).commit();
		return success;
	}

	/**
	 * 读取字段工具类
	 */
	public static String getSaveString(Context cx, String name, String key) {
		SharedPreferences sp = cx.getSharedPreferences(name, 0);
		// Returns "" when the key has never been saved.
		String v = sp.getString(key, "");
		return v;
	}

	/**
	 * 参数请求排序
	 */
	public static final String sortParamMap(Map<String, String> _map) {
		List<Map.Entry<String, String>> mappingList = new ArrayList<Map.Entry<String, String>>(_map.entrySet());
		// Keys are compared with String.compareTo, so the order follows UTF-16 code units and
		// uppercase sorts before lowercase.
		Collections.sort(mappingList, new Comparator<Map.Entry<String, String>>() {
			public int compare(Map.Entry<String, String> mapping1, Map.Entry<String, String> mapping2) {
				return mapping1.getKey().toString().compareTo(mapping2.getKey());
			}
		});
		String sign = "";
		//send data to service.
		for (int i = 0; i < mappingList.size(); i++) {
			if (TextUtils.isEmpty(sign)) {
				sign += String.format("%s=%s", mappingList.get(i).getKey(), mappingList.get(i).getValue());
			} else {
				sign += String.format("&%s=%s", mappingList.get(i).getKey(), mappingList.get(i).getValue());
			}
		}
		return sign;
	}

	/**
	 * 下载保存文件
	 */
	public static void downloadFile(Context context, String fileUrl, String fileName, DownloadListener listener) {
		// The listener is called on this new thread, after all streams are closed.
		new Thread(new Runnable() {
			public void run() {
				String filePath;
				HttpURLConnection connection = null;
				InputStream len = null;
				FileOutputStream outputStream = null;
				try {
					URL url = new URL(fileUrl);
					connection = (HttpURLConnection) url.openConnection();
					connection.setRequestMethod("GET");
					connection.setConnectTimeout(10000);
					connection.setReadTimeout(10000);
					len = connection.getInputStream();
					File downloadedFile = context.getFilesDir();
					// An existing file with the same name in getFilesDir() is overwritten.
					File file = new File(downloadedFile, fileName);
					outputStream = new FileOutputStream(file);
					byte[] buffer = new byte[1024];
					int len1;
					while ((len1 = len.read(buffer)) != -1) {
						outputStream.write(buffer, 0, len1);
					}

					len.close();
					outputStream.close();
					connection.disconnect();
					filePath = file.getAbsolutePath();
				} catch (Exception e ) {
					e.printStackTrace();
					// Any failure, including a 10000 ms connect or read timeout, ends in
					// onDownloadFailed.
					filePath = null;
				} finally {
					try {
						if (len != null) {
							len.close();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						if (outputStream != null) {
							outputStream.close();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (connection != null) {
						connection.disconnect();
					}
				}

				if (filePath != null) {
					listener.onDownloadComplete(filePath);
				} else {
					listener.onDownloadFailed();
				}
			}
		}).start();
	}

	public static String readFile(String filePath) {
		StringBuilder fileContent = new StringBuilder();
		BufferedReader br = null;
		try {
			File file = new File(filePath);
			br = new BufferedReader(new FileReader(file));
			String line;
			// readLine strips line endings, so each line gets "\n" added back and the result ends
			// with a newline unless the file is empty. On a read error, the text collected so far
			// is returned.
			while ((line = br.readLine()) != null) {
				fileContent.append(line);
				fileContent.append("\n");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return fileContent.toString();
	}

	/**
	 * 下载完成监听器
	 */
	public interface DownloadListener {
		void onDownloadComplete(String filePath);

		void onDownloadFailed();
	}
}
