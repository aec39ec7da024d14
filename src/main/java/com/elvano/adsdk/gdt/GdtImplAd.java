/*
 * Reports the host app's analytics events through GDTAction and ActionUtils, using one lazily
 * created instance per process. appOnCreate stores the Context and the JSON config string, and
 * init stores the Activity and the same config. checkPAInit reads three keys from the config's
 * "extr" object and initializes GDTAction, but only if appOnCreate has supplied a Context. track
 * drops every event until Constants.isCheckPA is true, runs checkPAInit on each call until it
 * succeeds, then maps the event name to one SDK call. The lifecycle callbacks do nothing.
 */
package com.elvano.adsdk.gdt;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.GDTAction;
import com.elvano.adsdk.Constants;
import com.elvano.adsdk.util.AdLog;
import com.elvano.bcore.module.ad.AdvertTemplate;

import java.util.Map;

import org.json.JSONObject;

public class GdtImplAd extends AdvertTemplate {

	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static GdtImplAd gdtImplAd;

	/**
	 * JSON config that checkPAInit parses; appOnCreate or init sets it, and whichever runs later
	 * with a non-empty value wins.
	 */
	private String mAdSdkInfo;

	//true 表示已经初始化，防止未同意应用隐私，提前初始化
	private boolean isInit = false;

	private static String TAG = "GdtImplAd";

	/**
	 * Only appOnCreate sets this, so checkPAInit cannot initialize the SDK if only init has run.
	 */
	private Context mContext;

	private Activity act;

	private GdtImplAd() {

	}

	public static GdtImplAd getInstance() {
		if (gdtImplAd == null) {
			gdtImplAd = new GdtImplAd();
		}
		return gdtImplAd;
	}

	@Override
	public void appOnCreate(Context context, String adSdkInfo) {
		super.appOnCreate(context, adSdkInfo);

		// Stored before the empty-config check, so a later init call that supplies config can
		// still let checkPAInit succeed.
		mContext = context;

		if (TextUtils.isEmpty(adSdkInfo)) {
			AdLog.e(TAG, "GdtImplAd appOnCreate Failure, adSdkInfo is null!");
			return;
		}
		mAdSdkInfo = adSdkInfo;
	}

	@Override
	public void init(Activity act, String adSdkInfo) {
		this.act = act;
		if (TextUtils.isEmpty(adSdkInfo)) {
			AdLog.e(TAG, "GdtImplAd init adSdkInfo is null!");
			return;
		}
		mAdSdkInfo = adSdkInfo;
		AdLog.d(TAG, "GdtImplAd init success");

	}

	/**
	 * 检查是否需要重新PAInit
	 */
	@Override
	public void checkPAInit() {
		// Returning here leaves isInit false, so the next track call tries again.
		if (TextUtils.isEmpty(mAdSdkInfo)) {
			AdLog.d(TAG, "GdtImplAd checkPAInit失败, mAdSdkInfo = " + mAdSdkInfo);

			return;
		}

		try {
			JSONObject jsonData = new JSONObject(mAdSdkInfo);
			AdLog.d(TAG, "jsonData = " + jsonData.toString());

			// getString throws if "channelid", "appsecretkey" or "useractionsetid" is missing; the
			// catch below logs it and isInit stays false.
			JSONObject paCfgObj = jsonData.optJSONObject("extr");

			// 联运 ID
			String channelid = paCfgObj.getString("channelid");
			// 应用密钥
			String appsecretkey = paCfgObj.getString("appsecretkey");
			// 账号系统ID
			String useractionsetid = paCfgObj.getString("useractionsetid");

			if (mContext != null) {
				GDTAction.init(mContext, useractionsetid, appsecretkey, channelid);
				isInit = true;
				AdLog.d(TAG, "GdtImplAd checkPAInit success");
			} else {
				AdLog.e(TAG, "GdtImplAd checkPAInit 失败,mContext为空");
			}
		} catch (Exception e) {
			AdLog.e(TAG, "GdtImplAd checkPAInit Exception!");
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onStop() {
	}

	@Override
	public void track(String eventName, Map<String, String> params) {


		// This consent flag is checked on every call; events sent before it is set are logged and
		// discarded, not queued.
		if (!Constants.isCheckPA) {
			AdLog.d(TAG, "GdtImplAd 广告在用户未同意用户隐私的情况下调用事件，广告异常,eventId:" + eventName + "; eventInfo:" + params);
			return;
		}

		// If initialization fails here, the event still goes on to the switch below.
		if (!isInit) {
			checkPAInit();
		}

		AdLog.d(TAG, "eventId:" + eventName + "; eventInfo:" + params);
		switch (eventName) {
			case "ad_login": {
				// Prefers "osdk_user_id" and falls back to "account" when that is missing or
				// empty; openID stays null when params is null.
				String openID = null;
				if (params != null) {
					if (params.containsKey("osdk_user_id")) {
						openID = params.get("osdk_user_id");
					}
					if (TextUtils.isEmpty(openID)) {
						openID = params.get("account");
					}
				}

				GDTAction.setUserUniqueId(openID);
				ActionUtils.onLogin("Mobile", true);
				AdLog.d(TAG, "eventId:" + eventName + "; GDTAction.setUserUniqueId|ActionUtils.onLogin, account = " + openID);
				break;
			}
			case "ad_register": {
				ActionUtils.onRegister("Mobile", true);

				AdLog.d(TAG, "eventId:" + eventName + "; ActionUtils.onRegister");
				break;
			}
			case "ad_open": {
				GDTAction.logAction("START_APP");

				AdLog.d(TAG, "eventId:" + eventName + "; GDTAction.logAction");
				break;
			}
			case "ad_pay": {
				String productName = null;
				String productId = null;

				//GDT特别:特化语言，即 currency 为 CNY 时， amount 的单位为 分 ，即 1 元值为 100。
				String currency = "CNY";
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

					if (!TextUtils.isEmpty(params.get("currency"))) {
						currency = params.get("currency");
					}

					// A non-numeric amount makes parseInt throw NumberFormatException, which is
					// not caught in this method.
					amount = Integer.parseInt(TextUtils.isEmpty(params.get("amount")) ? "0" : params.get("amount"));
				}

				if (amount == 0) {
					AdLog.d(TAG, "调用GDT "
							+ eventName + " 事件失败，支付金额异常,amount = " + amount);
				} else {
					// The amount is multiplied by 100 here, so an amount of "6" is reported as
					// 600.
					ActionUtils.onPurchase("pay", productName, productId, 1,
							"elvano", "CNY", amount*100, true);
				}
				AdLog.d(TAG, "eventId:" + eventName + "; ActionUtils.onPurchase, productName = "
						+ productName + ", productId = " + productId + ", currency = CNY , amount = " + amount * 100);
				break;
			}

			case "ad_createrole": {
				String roleId = null;
				if (params != null) {
					roleId = params.get("roleId");
				}
				// onCreateRole is called only for a non-empty roleId; the log line after the if
				// runs in both cases.
				if (TextUtils.isEmpty(roleId)) {
					AdLog.d(TAG, "调用GDT " + eventName + " 事件失败，roleId  = " + roleId);
				} else {
					ActionUtils.onCreateRole(roleId);

				}
				AdLog.d(TAG, "eventId:" + eventName + "; ActionUtils.onCreateRole, roleId = " + roleId);
				break;
			}

			case "ad_levelup": {
				// A missing or empty level becomes -1, and an unparsable one keeps -1 after the
				// catch; both are skipped below. For example "12" is reported as 12, while "abc"
				// is not reported.
				int level = -1;
				try {
					if (params != null) {
						level = Integer.parseInt(TextUtils.isEmpty(params.get("level")) ? "-1" : params.get("level"));
					}
				} catch (Exception e) {
					AdLog.d(TAG, "eventId:" + eventName + "; level类型解析错误：" + e.getMessage());
				}
				if (level < 0) {
					AdLog.d(TAG, "调用GDT " + eventName + " 事件失败，level = " + level);
				} else {
					ActionUtils.onUpdateLevel(level);

				}
				AdLog.d(TAG, "eventId:" + eventName + "; ActionUtils.onUpdateLevel, level = " + level);
				break;
			}
			default: {

				// Any other event name is reported as a finished quest, with the name passed in
				// all three string fields and "extendKey" taken from params.
				String extendKey = null;
				if (params != null) {
					extendKey = params.get("extendKey");
				}

				ActionUtils.onQuestFinish(eventName, eventName,
						eventName, 1, extendKey, true);

				AdLog.d(TAG, "eventId:" + eventName + "; ActionUtils.onQuestFinish, extendKey = " + extendKey);
				break;
			}

		}


	}


}
