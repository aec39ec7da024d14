/*
 * Forwards the game's ad events to the Kuaishou TurboAgent SDK through one shared instance from
 * getInstance. appOnCreate keeps the application context and the JSON config string. init keeps
 * the activity and may replace that string, and checkPAInit builds the SDK config from both. track
 * reports nothing until Constants.isCheckPA is set; after that it initialises the SDK on first use
 * and maps each event key to a TurboAgent call. onResume and onPause pass the kept activity to the
 * SDK's page callbacks.
 */
package com.elvano.adsdk.kuaishou;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.elvano.adsdk.Constants;
import com.elvano.adsdk.util.AdLog;
import com.elvano.bcore.module.ad.AdvertTemplate;
import com.elvano.bcore.utils.AppUtils;

import java.util.Map;

import org.json.JSONObject;

public class KuaishouImplAd extends AdvertTemplate {
	private Context mContext;
	private String mAdSdkInfo;
	private static String TAG = "KuaishouImplAd";
	/**
	 * Set only after TurboAgent.init succeeds, so a failed checkPAInit is tried again on the next
	 * track call.
	 */
	private boolean isInit = false;
	private Activity act;

	private KuaishouImplAd() {}

	private static KuaishouImplAd adImpl;

	/**
	 * Creates the shared instance on the first call and returns that same object afterwards.
	 */
	public static KuaishouImplAd getInstance() {
		if (adImpl == null) {
			adImpl = new KuaishouImplAd();
		}
		return adImpl;
	}

	@Override
	public void appOnCreate(Context context, String adSdkInfo) {
		super.appOnCreate(context, adSdkInfo);
		mContext = context;
		// An empty config leaves mAdSdkInfo as it was, so checkPAInit fails later unless init
		// supplies one.
		if (TextUtils.isEmpty(adSdkInfo)) {
			AdLog.e(TAG, "KuaishouImplAd appOnCreate Failure, adSdkInfo is null!");
			return;
		}
		mAdSdkInfo = adSdkInfo;
	}

	@Override
	public void init(Activity activity, String adSdkInfo) {
		// The activity is kept even when the config is empty, because ad_exit, onResume and
		// onPause need only the activity.
		act = activity;
		if (TextUtils.isEmpty(adSdkInfo)) {
			AdLog.e(TAG, "KuaishouImplAd init adSdkInfo is null!");
			return;
		}
		mAdSdkInfo = adSdkInfo;
		AdLog.d(TAG, "KuaishouImplAd init success");
	}

	@Override
	public void track(String eventKey, Map<String, String> maps) {
		// Nothing is reported, and the SDK is not initialised, until the privacy agreement flag is
		// set.
		if (!Constants.isCheckPA) {
			AdLog.d(TAG, "Kuaishou 广告在用户未同意用户隐私的情况下调用事件，广告异常,eventId:" + eventKey + "; eventInfo:" + maps);
			return;
		}

		if (!isInit) {
			checkPAInit();
		}

		AdLog.d(TAG, "eventId:" + eventKey + "; eventInfo:" + maps);

		double amount = 0;
		int level = -1;

		switch (eventKey) {
			case "ad_pay":
				//amount 支付金额单位：元
				if (maps != null) {
					// A missing or empty amount becomes 0 and is skipped. For example, "6" gives
					// 6.0, which is sent to both onGameConsumption and onPay.
					amount = Double.valueOf(TextUtils.isEmpty(maps.get("amount")) ? "0" : maps.get("amount"));
				}
				if (amount == 0) {
					AdLog.d(TAG, "调用快手 " + eventKey + " 事件失败，支付金额异常,amount = " + amount);
				} else {
					TurboAgent.onGameConsumption(amount);
					TurboAgent.onPay(amount);
				}
				AdLog.d(TAG, "快手事件上报,eventId:" + eventKey + " ,amount: " + amount);
				break;
			case "ad_register":
				TurboAgent.onRegister();
				AdLog.d(TAG, "快手事件上报,eventId:" + eventKey);
				break;
			case "ad_login":
				AdLog.d(TAG, "该事件为快手不上报的事件,eventId:" + eventKey);
				break;
			case "ad_createrole":
				String roleId = null;
				if (maps != null) {
					roleId = maps.get("roleId");
				}
				if (TextUtils.isEmpty(roleId)) {
					AdLog.d(TAG, "调用快手 " + eventKey + " 事件失败，roleId  = " + roleId);
				} else {
					TurboAgent.onGameCreateRole(roleId);
				}
				AdLog.d(TAG, "快手事件上报,eventId:" + eventKey + " ,roleId: " + roleId);
				break;
			case "ad_levelup":
				if (maps != null) {
					// A missing level becomes -1 and is skipped. "0" parses to 0 and is still
					// reported, because only negative levels are rejected.
					level = Integer.valueOf(TextUtils.isEmpty(maps.get("level")) ? "-1" : maps.get("level"));
				}
				if (level < 0) {
					AdLog.d(TAG, "调用快手 " + eventKey + " 事件失败，level = " + level);
				} else {
					TurboAgent.onGameUpgradeRole(level);
				}
				AdLog.d(TAG, "快手事件上报,eventId:" + eventKey + " ,level: " + level);
				break;
			case "ad_open":
				TurboAgent.onAppActive();
				AdLog.d(TAG, "快手事件上报,eventId:" + eventKey);
				break;
			case "ad_exit":
				// Reports a page pause for the activity stored by init, the same call that onPause
				// makes.
				if (act != null) {
					TurboAgent.onPagePause(act);
					AdLog.d(TAG, "快手事件上报,eventId:" + eventKey);
				} else {
					AdLog.d(TAG, "快手事件上报失败，act为空。eventId:" + eventKey);
				}
				break;
			default:
				AdLog.d(TAG, "该事件为快手不上报的事件,eventId:" + eventKey);
		}
	}

	/**
	 * checkPAInit 检测隐私政策是否同意后的初始化
	 */
	@Override
	public void checkPAInit() {
		if (TextUtils.isEmpty(mAdSdkInfo)) {
			AdLog.d(TAG, "KuaishouImplAd checkPAInit失败, mAdSdkInfo = " + mAdSdkInfo);
			return;
		}
		JSONObject jsonData;
		try {
			jsonData = new JSONObject(mAdSdkInfo);
			AdLog.d(TAG, "jsonData = " + jsonData.toString());
			JSONObject extrJobj = jsonData.optJSONObject("extr");

			// If "extr" is absent, optJSONObject returns null and this line throws. That case and
			// a missing key both land in the catch below, which leaves isInit false.
			String appId = extrJobj.getString("appid");
			String aapName = extrJobj.getString("aapName");
			String isdebugStr = extrJobj.getString("isdebug");
			// Channel "0" is used when no channel id is available.
			String appChannel = TextUtils.isEmpty(AppUtils.getChannelId()) ? "0" : AppUtils.getChannelId();
			// Debug is on only when isdebug is exactly "1"; an empty string or any other value
			// turns it off.
			boolean enableDebug = TextUtils.isEmpty(isdebugStr) ? false : (isdebugStr.equals("1") ? true :
					false);
			if (mContext != null) {
				TurboConfig config = TurboConfig.TurboConfigBuilder.create(mContext)
						.setAppId(appId)
						.setAppName(aapName)
						.setAppChannel(appChannel)            // 渠道号
						.setEnableDebug(enableDebug)             // 是否开启debug模式
						.build();
				TurboAgent.init(config);
				isInit = true;
				AdLog.d(TAG, "KuaishouImplAd checkPAInit success");
			} else {
				AdLog.e(TAG, "KuaishouImplAd checkPAInit 失败,mContext为空");
			}
		} catch (Exception e) {
			AdLog.e(TAG, "KuaishouImplAd checkPAInit Exception!");
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		// act stays null until init has run, so lifecycle calls made before init are ignored.
		if (act != null) {
			TurboAgent.onPageResume(act);
		}
	}

	@Override
	public void onPause() {
		if (act != null) {
			TurboAgent.onPagePause(act);
		}
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}
}
