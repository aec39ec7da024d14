/*
 * Reports the host app's analytics events through AppLog and GameReportHelper, using one lazily
 * created instance per process. appOnCreate and init each save the HumeSDK channel and version to
 * the "HUME_SDK_SP" preferences and store the JSON config string. checkPAInit builds an InitConfig
 * from "extr.appid" and the app channel id, initializes AppLog with the Context from appOnCreate,
 * and sets ANDROID_ID as the unique user id. track drops every event until Constants.isCheckPA is
 * true, initializes lazily, then maps the event name to a GameReportHelper or AppLog.onEventV3
 * call. onPause and onResume forward to AppLog through the Activity stored by init.
 */
package com.elvano.adsdk.jrtt;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.game.GameReportHelper;
import com.bytedance.hume.readapk.HumeSDK;
import com.elvano.adsdk.Constants;
import com.elvano.adsdk.util.AdLog;
import com.elvano.bcore.base.BCoreLog;
import com.elvano.bcore.module.ad.AdvertTemplate;
import com.elvano.bcore.utils.AppUtils;

import java.util.Map;

import org.json.JSONObject;

public class JrttImplAd extends AdvertTemplate {


	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static JrttImplAd adImpl;

	private String mAdSdkInfo;

	//true 表示已经初始化，防止未同意应用隐私，提前初始化
	private boolean isInit = false;

	private static String TAG = "JrttImplAd";


	/**
	 * Only appOnCreate sets this; checkPAInit needs it to call AppLog.init.
	 */
	private Context mContext;

	/**
	 * Set by init; onPause and onResume forward to AppLog only when it is non-null.
	 */
	private Activity act;

	private JrttImplAd() {

	}

	public static JrttImplAd getInstance() {
		if (adImpl == null) {
			adImpl = new JrttImplAd();
		}
		return adImpl;
	}

	@Override
	public void appOnCreate(Context mContext, String mAdSdkInfo) {
		super.appOnCreate(mContext, mAdSdkInfo);
		this.mContext = mContext;
		// The HumeSDK values are written before the config check, so they are saved even when
		// adSdkInfo is empty. Any exception from HumeSDK or the preferences is only logged.
		try {
			SharedPreferences sp = mContext.getSharedPreferences("HUME_SDK_SP", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("humeSDKChannel", HumeSDK.getChannel(mContext)).putString("humeSDKVersion", HumeSDK.getVersion()).apply();


			AdLog.d(TAG, "JrttImplAd appOnCreate humeSDKChannel = " + HumeSDK.getChannel(mContext) + " ,humeSDKVersion = " + HumeSDK.getVersion());
		} catch (Exception e) {
			AdLog.e(TAG, "JrttImplAd appOnCreate humeSDK Exception!");
			e.printStackTrace();
		}

		if (TextUtils.isEmpty(mAdSdkInfo)) {
			AdLog.e(TAG, "JrttImplAd appOnCreate Failure, adSdkInfo is null!");
			return;

		}
		this.mAdSdkInfo = mAdSdkInfo;
	}

	@Override
	public void init(Activity act, String adSdkInfo) {
		this.act = act;
		// Writes the same file and keys as appOnCreate, using the Activity as Context, so the
		// values saved there are overwritten.
		try {
			SharedPreferences sp = act.getSharedPreferences("HUME_SDK_SP", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("humeSDKChannel", HumeSDK.getChannel(act)).putString("humeSDKVersion", HumeSDK.getVersion()).apply();


			AdLog.d(TAG, "JrttImplAd init humeSDKChannel = " + HumeSDK.getChannel(act) + " ,humeSDKVersion = " + HumeSDK.getVersion());
		} catch (Exception e) {
			AdLog.e(TAG, "JrttImplAd init humeSDK Exception!");
			e.printStackTrace();
		}

		if (TextUtils.isEmpty(adSdkInfo)) {
			AdLog.e(TAG, "JrttImplAd init adSdkInfo is null!");
			return;
		}
		mAdSdkInfo = adSdkInfo;
		AdLog.d(TAG, "JrttImplAd init success");

	}

	@Override
	public void onPause() {
		// Nothing is forwarded before init has stored an Activity.
		if (act != null) {
			AppLog.onPause(act);
		}
	}

	@Override
	public void onResume() {
		if (act != null) {
			AppLog.onResume(act);
		}
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onStop() {
	}

	/**
	 * 检查是否需要重新PAInit
	 */
	@Override
	public void checkPAInit() {
		// Returning here leaves isInit false, so the next track call tries again.
		if (TextUtils.isEmpty(mAdSdkInfo)) {
			AdLog.d(TAG, "JrttImplAd checkPAInit失败, mAdSdkInfo = " + mAdSdkInfo);
			return;
		}
		try {
			JSONObject jsonData = new JSONObject(mAdSdkInfo);
			AdLog.d(TAG, "jsonData = " + jsonData.toString());

			JSONObject paCfgObj = jsonData.optJSONObject("extr");

			// A missing "extr" object or "appid" key throws inside the try; the catch below logs
			// it and isInit stays false.
			String appId = paCfgObj.getString("appid");
			// The channel falls back to "0" when AppUtils returns an empty channel id.
			String channel = TextUtils.isEmpty(AppUtils.getChannelId()) ? "0" : AppUtils.getChannelId();
			InitConfig config = new InitConfig(appId, channel);
			config.setEnablePlay(true);  //是否开启播放指标统计（视频上报）
			config.setLogEnable(true);  //是否打印调试日志
			config.setImeiEnable(false);
			config.setMacEnable(false);
			config.setUriConfig(0);  //设置上报地址类型
			// Routes the SDK's internal log messages into BCoreLog, prefixed with TAG.
			config.setLogger(new ILogger() {
				@Override
				public void log(String s, Throwable throwable) {
					BCoreLog.d("CommAdSDKOver: " + TAG + " 今日头条日志 TeaLog = " + s);
				}
			});
			config.setAutoStart(true);

			if (mContext != null) {
				AppLog.init(mContext, config);
				// ANDROID_ID becomes the unique user id only when it is non-empty; isInit is set
				// either way.
				String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
				if (!TextUtils.isEmpty(androidId)) {
					AppLog.setUserUniqueID(androidId);
				}
				isInit = true;
				AdLog.d(TAG, "JrttImplAd checkPAInit success");
			} else {
				AdLog.e(TAG, "JrttImplAd checkPAInit 失败,mContext为空");
			}
		} catch (Exception e) {
			AdLog.e(TAG, "JrttImplAd checkPAInit Exception!");
			e.printStackTrace();
		}
	}

	@Override
	public void track(String eventName, Map<String, String> params) {

		// This consent flag is checked on every call; events sent before it is set are logged and
		// discarded, not queued.
		if (!Constants.isCheckPA) {
			AdLog.d(TAG, "JrttImplAd 广告在用户未同意用户隐私的情况下调用事件，广告异常,eventId:" + eventName + "; eventInfo:" + params);
			return;
		}

		// If initialization fails here, the event still goes on to the switch below.
		if (!isInit) {
			checkPAInit();
		}
		AdLog.d(TAG, "eventId:" + eventName + "; eventInfo:" + params);

		switch (eventName) {
			case "ad_login": {

				GameReportHelper.onEventLogin("Mobile", true);
				AdLog.d(TAG, "eventId:" + eventName + "; GameReportHelper.onEventLogin");
				break;

			}
			case "ad_register": {
				GameReportHelper.onEventRegister("Mobile", true);
				AdLog.d(TAG, "eventId:" + eventName + "; ActionUtils.onRegister");
				break;
			}
			// Both names fall through to one custom event: the event name sent with
			// {"is_success":"yes"}.
			case "ad_exit":
			case "ad_open": {
				JSONObject paramsObj = new JSONObject();
				try {
					paramsObj.put("is_success", "yes");
				} catch (Exception e) {
					e.printStackTrace();
				}

				AppLog.onEventV3(eventName, paramsObj);
				AdLog.d(TAG, "eventId:" + eventName + "; " + "自定义事件:AppLog.onEventV3(" + eventName + ")");
				break;
			}
			case "ad_pay": {

				// The try covers all parsing, so a non-numeric amount is caught, logged and ends
				// the case without reporting anything. The currency defaults to "RMB" and is
				// passed on as given. The amount is passed without scaling, so "6" is reported as
				// 6.
				try {
					String productName = null;
					String productId = null;
					String currency = "RMB";
					int amount = 0;

					if (params != null) {
						if (params.containsKey("productName ")) {
							productName = params.get("productName ");
						} else if (params.containsKey("productName")) {
							productName = params.get("productName");
						}

						if (params.containsKey("productId ")) {
							productId = params.get("productId ");
						} else if (params.containsKey("productId")) {
							productId = params.get("productId");
						}

						if (params.containsKey("currency") && !TextUtils.isEmpty(params.get("currency"))) {
							currency = params.get("currency");
						}

						amount = Integer.parseInt(TextUtils.isEmpty(params.get("amount")) ? "0" : params.get("amount"));
					}

					// A zero amount is not reported, but the log line below still runs.
					if (amount == 0) {
						AdLog.d(TAG, "调用头条 " + eventName + " 事件失败，支付金额异常");
					} else {
						GameReportHelper.onEventPurchase("gift", productName, productId, 1, "elvano", currency, true, amount);
					}

					AdLog.d(TAG, "eventId: " + eventName + " ;GameReportHelper.onEventPurchase, productName = "
							+ productName + " ,productId = " + productId + " ,currency = " + currency + " ,amount = " + amount);

					break;
				} catch (Exception e) {
					AdLog.d(TAG, "调用头条 " + eventName + " 事件失败，参数解析异常");
					e.printStackTrace();
					break;
				}
			}


			case "ad_createrole": {

				String roleId = "";
				if (params != null) {
					if (params.containsKey("roleId")) {
						roleId = params.get("roleId");
					}
				}

				// roleId starts as "", so a missing key or null params is skipped here, as is an
				// empty value.
				if (TextUtils.isEmpty(roleId)) {
					AdLog.d(TAG, "调用头条 " + eventName + " 事件失败，roleId  = " + roleId);
				} else {
					GameReportHelper.onEventCreateGameRole(roleId);

				}
				AdLog.d(TAG, "eventId:" + eventName + "; GameReportHelper.onEventCreateGameRole, roleId = " + roleId);
				break;

			}
			case "ad_levelup": {
				try {
					// A missing level key keeps -1 and is skipped. A present but empty value
					// becomes 0 and is reported. A non-numeric value throws and is caught, so
					// nothing is reported. For example "5" reports 5.
					int level = -1;
					if (params != null) {
						if (params.containsKey("level")) {
							level = Integer.valueOf(TextUtils.isEmpty(params.get("level")) ? "0" : params.get("level"));
						}
					}
					if (level < 0) {
						AdLog.d(TAG, "调用头条 " + eventName + " 事件失败，level = " + level);
					} else {
						GameReportHelper.onEventUpdateLevel(level);
					}


					AdLog.d(TAG, "eventId:" + eventName + "; GameReportHelper.onEventUpdateLevel, level = " + level);
					break;
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}
			}

			default: {
				// Any other event name is sent as a custom event with up to five fields taken from
				// params.
				String extendKey = null;
				String eventTag = null;
				String isAchieve = "";
				String num = "";

				if (params != null) {
					if (params.containsKey("extendKey")) {
						extendKey = params.get("extendKey");
					}
					if (params.containsKey("event_name")) {
						eventTag = params.get("event_name");
					}
					if (params.containsKey("is_achieve")) {
						isAchieve = params.get("is_achieve");
					}
					if (params.containsKey("num")) {
						num = params.get("num");
					}
				}


				JSONObject paramsObj = new JSONObject();
				try {
					// JSONObject.put removes the key when the value is null, so a missing
					// "extendKey" or "event_name" leaves that field out of the payload. is_achieve
					// and num default to "" and are always present.
					paramsObj.put("extend_key", extendKey);
					paramsObj.put("event_name", eventTag);
					paramsObj.put("is_achieve", isAchieve);
					paramsObj.put("num", num);
					paramsObj.put("is_success", "yes");

				} catch (Exception e) {
					e.printStackTrace();
				}

				AppLog.onEventV3(eventName, paramsObj);
				AdLog.d(TAG, "eventId:" + eventName + "; " + "自定义事件:AppLog.onEventV3(" + eventName + "), paramsObj = " + paramsObj.toString());
				break;
			}
		}


	}


}
