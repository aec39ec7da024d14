/*
 * Bridges the host's ad-module lifecycle to the Tracking SDK through one shared instance.
 * appOnCreate and init record the context, the activity and a JSON config string. The SDK itself
 * is started in checkPAInit, which track also calls lazily on the first event after
 * Constants.isCheckPA is true. track then maps host event ids onto Tracking calls for register,
 * login, payment and exit, and forwards any other non-empty id as a plain event.
 */
package com.elvano.adsdk.ry;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.reyun.tracking.sdk.InitParameters;
import com.reyun.tracking.sdk.Tracking;
import com.elvano.adsdk.Constants;
import com.elvano.adsdk.util.AdLog;
import com.elvano.bcore.module.ad.AdvertTemplate;

import java.util.Map;

import org.json.JSONObject;

public class RyImplAd extends AdvertTemplate {
	private static String TAG = "RyImplAd";
	/**
	 * Set only after initWithKeyAndChannelId returns; while false, every track call retries
	 * checkPAInit.
	 */
	private boolean isInit = false;
	private Activity act;
	private String mAdSdkInfo;
	private Context mContext;
	private static RyImplAd ryImplAd;

	private RyImplAd() {}

	/**
	 * Creates the single instance lazily on first call; construction does no setup, so appOnCreate
	 * must still be called on it.
	 */
	public static RyImplAd getInstance() {
		if (ryImplAd == null) {
			ryImplAd = new RyImplAd();
		}
		return ryImplAd;
	}

	@Override
	public void appOnCreate(Context context, String adSdkInfo) {
		super.appOnCreate(context, adSdkInfo);
		// The context is kept even when adSdkInfo is empty, so a later init call can still supply
		// the config and checkPAInit will find a context.
		mContext = context;

		if (TextUtils.isEmpty(adSdkInfo)) {
			AdLog.e(TAG, "RyImplAd appOnCreate Failure, adSdkInfo is null!");
			return;
		}
		mAdSdkInfo = adSdkInfo;
	}

	@Override
	public void init(Activity activity, String adSdkInfo) {
		act = activity;

		// An empty string leaves any config stored by appOnCreate in place rather than clearing
		// it.
		if (TextUtils.isEmpty(adSdkInfo)) {
			AdLog.e(TAG, "RyImplAd init adSdkInfo is null!");
			return;
		}
		mAdSdkInfo = adSdkInfo;

		AdLog.d(TAG, "RyImplAd init success");
	}

	@Override
	public void checkPAInit() {
		if (TextUtils.isEmpty(mAdSdkInfo)) {
			AdLog.d(TAG, "RyImplAd checkPAInit失败, mAdSdkInfo = " + mAdSdkInfo);
			return;
		}
		try {
			// Expects an object with an "extr" member holding the string keys appkey, channelid
			// and isdebug. A missing "extr" makes extrObject null, and a missing key throws
			// JSONException; both land in the catch below with isInit left false.
			JSONObject jsonData = new JSONObject(mAdSdkInfo);
			AdLog.d(TAG, "jsonData = " + jsonData.toString());
			JSONObject extrObject = jsonData.optJSONObject("extr");
			String appKey = extrObject.getString("appkey");
			String channelId = extrObject.getString("channelid");
			String isDebug = extrObject.getString("isdebug");
			if (mContext != null) {
				if ("1".equals(isDebug)) {
                    Tracking.setDebugMode(true);
					AdLog.d(TAG, "RyImplAd 热云开启Debug模式");
                }
				InitParameters initParameters = new InitParameters();
				initParameters.appKey = appKey;
				initParameters.channelId = channelId;
				initParameters.oid = null;
				initParameters.oaid = null;
				initParameters.assetFileName = mContext.getPackageName() + ".cert.pem";
				initParameters.oaidLibraryString = "msaoaidsec";

				// The cast requires the stored context to be the Application itself; any other
				// Context throws ClassCastException, which is caught below and leaves isInit
				// false.
				Tracking.initWithKeyAndChannelId((Application) mContext, initParameters);
				isInit = true;
				AdLog.d(TAG, "RyImplAd checkPAInit success");
			} else {
				AdLog.e(TAG, "RyImplAd checkPAInit 失败,mContext为空");
			}
		} catch (Exception e) {
			AdLog.e(TAG, "RyImplAd checkPAInit Exception!");
			e.printStackTrace();
		}
	}

	@Override
	public void track(String eventId,Map<String, String> eventInfo) {
		if (!Constants.isCheckPA) {
			AdLog.d(TAG, "RyImplAd 广告在用户未同意用户隐私的情况下调用事件，广告异常,eventId:" + eventId + "; eventInfo:" + eventInfo);
			return;
		}
		// A failed lazy start does not stop the event, which is still dispatched to Tracking
		// below. eventId must be non-null, since switching on a null String throws
		// NullPointerException.
		if (!isInit) {
			checkPAInit();
		}
		AdLog.d(TAG, "eventId:" + eventId + "; eventInfo:" + eventInfo);
		switch (eventId) {
			case "ad_register":
				String osdk_user_id = null;
				if (eventInfo != null) {
					osdk_user_id = eventInfo.get("osdk_user_id");
				}
				if (TextUtils.isEmpty(osdk_user_id)) {
					AdLog.d(TAG, "调用热云 " + eventId + " 事件失败，osdk_user_id为空,account = " + osdk_user_id);
				} else {
					Tracking.setRegisterWithAccountID(osdk_user_id);
					AdLog.d(TAG, "eventId:" + eventId + "; Tracking.setRegisterWithAccountID(" + osdk_user_id + ")");
				}
				break;

			case "ad_login":
				String account = null;
				if (eventInfo != null) {
					account = eventInfo.get("osdk_user_id");
				}
				if (TextUtils.isEmpty(account)) {
					AdLog.d(TAG, "调用热云 " + eventId + " 事件失败，osdk_user_id为空,account = " + account);
				} else {
					Tracking.setLoginSuccessBusiness(account);
					AdLog.d(TAG, "eventId:" + eventId + "; Tracking.setLoginSuccessBusiness(" + account + ")");
				}
				break;

			case "ad_pay":
				String orderId = "";
				int amount = 0;
				if (eventInfo != null) {
					if (eventInfo.containsKey("orderId"))
						orderId = eventInfo.get("orderId");
					// A missing or empty amount becomes 0 and is skipped below, while a
					// non-integer string such as "9.9" makes parseInt throw NumberFormatException
					// out of track. Example: orderId "A1" with amount "600" sends setPayment("A1",
					// "youzupay", "CNY", 600).
					String amountStr = TextUtils.isEmpty(eventInfo.get("amount")) ? "0" : eventInfo.get("amount");
					amount = Integer.parseInt(amountStr);
				}
				if (amount == 0 || TextUtils.isEmpty(orderId)) {
					AdLog.d(TAG, "调用热云 " + eventId + " 事件失败，获取支付金额/订单号异常,amount = " + amount + " ,orderId = " + orderId);
				} else {
					String currencyType = "CNY";
					String paymentType = "youzupay";
					Tracking.setPayment(orderId, paymentType, currencyType, amount);
					AdLog.d(TAG, "eventId:" + eventId + "; Tracking.setPayment, orderId = " + orderId + ", currency = " + currencyType + " , amount = " + amount);
				}
				break;

			case "ad_exit":
				Tracking.exitSdk();
				AdLog.d(TAG, "eventId:" + eventId + ";Tracking.exitSdk()");
				break;

			default:
				// An empty id is not forwarded, though it is still logged below.
				if (!TextUtils.isEmpty(eventId)) {
					Tracking.setEvent(eventId);
				}
				AdLog.d(TAG, "eventId:" + eventId + "; Tracking.setEvent(" + eventId + ")");
		}

	}

	/**
	 * Lifecycle hooks are no-ops; session end reaches Tracking only through the ad_exit event in
	 * track.
	 */
	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onStart() {
	}

}
