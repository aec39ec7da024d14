/*
 * Fetches an oaid certificate from the server and caches it in the "oa_id_update" preferences.
 * init first checks two stored times to decide whether to skip the request. It then posts game,
 * package, config and time fields, signed with an MD5 of the sorted parameters plus solution_key.
 * A successful reply carries an oaid value, used as the download URL, and an expire_time.
 * OaIdUtils.downloadFile fetches the file, and the expiry and file contents are saved only when
 * the download completes. An unchanged expiry instead records a retry stamp that suppresses
 * requests for seven days.
 */
package com.elvano.adsdk.oaid;

import android.content.Context;

import com.elvano.adsdk.util.AdLog;
import com.elvano.android.framework.HttpUtils;
import com.elvano.android.framework.JsonUtils;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.android.framework.json.JSONObject;
import com.elvano.bcore.module.config.ConfigHandler;
import com.elvano.bcore.utils.EncryptUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 这个类是获取oa_id证书
 */
public class OaIdManager {

	private static final String TAG = "SuperSDKAD_OaIdManager";

	public static final String ASSET_FILE_NAME_CERT = ".cert.pem";

	/**
	 * Equals 2,592,000,000 ms, compared against a millisecond difference in isThirtyDaysAhead.
	 */
	public static final long THIRTY_DAYS_IN_MILLIS = TimeUnit.DAYS.toMillis(30);

	private static OaIdManager INSTANCE;

	public static OaIdManager getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new OaIdManager();
		}
		return INSTANCE;
	}

	/**
	 * 初始化方法，用于oa_id申请，下载证书并保存其内容
	 */
	public void init(final Context context) {
		AdLog.d(TAG, "OaIdManager init Start");
		// Both values are "" before anything has been saved. That makes both checks below false
		// and forces a request.
		String lastTime = OaIdUtils.getSaveString(context, "oa_id_update", "oa_id_expire_time");
		String sevenTime = OaIdUtils.getSaveString(context, "oa_id_update", "oa_id_seven_time");

		// isThirtyDaysAhead reads the saved expiry as epoch milliseconds. isSevenDaysAhead reads
		// the retry stamp as epoch seconds, the unit the unchanged-expiry branch writes.
		if (isThirtyDaysAhead(lastTime) || isSevenDaysAhead(sevenTime)) {
			AdLog.d(TAG, "OaIdManager init 不小于 30 天，或上次请求距离本次大于7天");
			return;
		}
		AdLog.d(TAG, "OaIdManager init 小于 30 天或首次加载");
		RequestParams params = new RequestParams();
		String game_id = ConfigHandler.getInstance().getGameId();
		String config_id = ConfigHandler.getInstance().getConfigInfo("osdk_conf_id", "");
		String solution_key = ConfigHandler.getInstance().getConfigInfo("solution_key", "");
		String package_name = context.getPackageName();
		String current_time = "" + (System.currentTimeMillis() / 1000);//保留10位
		params.addBodyParameter("game_id", "" + game_id);
		params.addBodyParameter("package_name", package_name);
		params.addBodyParameter("config_id", config_id);
		params.addBodyParameter("current_time", current_time);
		Map<String, String> map_pa = new HashMap<>();
		map_pa.put("game_id", "" + game_id);
		map_pa.put("package_name", package_name);
		map_pa.put("config_id", config_id);
		map_pa.put("current_time", current_time);
		// Sorted by key, e.g. "config_id=..&current_time=..&game_id=..&package_name=..".
		// solution_key is appended before MD5.
		String sign = OaIdUtils.sortParamMap(map_pa);
		params.addBodyParameter("sign", EncryptUtils.MD5(sign + solution_key));
		// YADHttp registers this URL with addRetryUrl before sending.
		HttpUtils httpUtils = new YADHttp();
		httpUtils.send(HttpRequest.HttpMethod.POST, OaIdConstant.HTTPS + OaIdConstant.GET_OA_ID, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(String r) {
				super.onSuccess(r);
				AdLog.d(TAG, "OaIdManager OA_ID_REQUEST，RESPONSE is :" + r);
				//parse json string data.
				JSONObject responseSonObject = JsonUtils.parseObject(r);
				String status = responseSonObject.getString("status");
				String message = responseSonObject.getString("msg");
				// A status other than "1", or a reply without data, saves nothing, so the next
				// init sends the request again.
				if ("1".equals(status)) {
					if (responseSonObject.containsKey("data")) {
						AdLog.d(TAG, "OaIdManager 包含 data 参数");
						JSONObject data = responseSonObject.getJSONObject("data");
						final String oaid = data.getString("oaid");
						final String expire_time = data.getString("expire_time");
						// lastTime is the expiry saved by the last completed download, so
						// receiving the same value back records only the seven-day retry stamp.
						if (expire_time.equals(lastTime)) {
							AdLog.d(TAG, "OaIdManager OA_ID_REQUEST 本次时间与首次保存时间对比一致，7 天后重试");
							OaIdUtils.createSaveString(context, "oa_id_update", "oa_id_seven_time", "" + (System.currentTimeMillis() / 1000));//保留10位
							return;
						}
						// The expiry is saved only after the download completes, so a failed download
						// lets the next init request again.
						// For example, "com.example.game.cert.pem" in the app's files directory.
						String saveName = package_name + ASSET_FILE_NAME_CERT;
						// The listener runs on the download thread, not on the thread that called
						// init.
						OaIdUtils.downloadFile(context, oaid, saveName, new OaIdUtils.DownloadListener() {
							@Override
							public void onDownloadComplete(String filePath) {
								AdLog.d(TAG, "OaIdManager onDownloadComplete");
								String content = OaIdUtils.readFile(filePath);
								OaIdUtils.createSaveString(context, "oa_id_update", "oa_id_expire_time", expire_time);
								OaIdUtils.createSaveString(context, "oa_id_update", "oa_id_file_content", content);
							}

							@Override
							public void onDownloadFailed() {
								AdLog.d(TAG, "OaIdManager onDownloadFailed");
							}
						});
					}
				} else {
					AdLog.d(TAG, "OaIdManager OA_ID_REQUEST Not Success");
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				super.onFailure(error, msg);
				AdLog.d(TAG, "OaIdManager OA_ID_REQUEST，FAILURE：" + msg);
			}
		});
	}

	/**
	 * 判断给定时间是否比当前时间晚30天以上
	 */
	public static boolean isThirtyDaysAhead(String time) {
		boolean isMoreThanThirtyDays = false;
		try {
			// A saved value 31 days past now gives a difference above THIRTY_DAYS_IN_MILLIS and
			// returns true. An empty or non-numeric string throws in parseLong, the exception is
			// swallowed, and the result is false.
			isMoreThanThirtyDays = (Long.parseLong(time) - System.currentTimeMillis()) > THIRTY_DAYS_IN_MILLIS;
		} catch (Exception e) {
		}

		return isMoreThanThirtyDays;
	}

	/**
	 * 用于是否符合重新申请的条件，判断给定时间（秒）是否在7天之内
	 */
	public static boolean isSevenDaysAhead(String time) {
		boolean isSevenTime = false;
		try {
			// True while fewer than seven days have passed since the saved second count. A stamp
			// saved 3 days ago leaves 4 days and returns true; one saved 8 days ago leaves minus 1
			// day and returns false. Empty input returns false.
			isSevenTime = (TimeUnit.SECONDS.toMillis(Long.parseLong(time)) + TimeUnit.DAYS.toMillis(7) - System.currentTimeMillis()) > 0;
		} catch (Exception e) {
		}
		return isSevenTime;
	}

}
