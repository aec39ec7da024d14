/*
 * Bridges the host's ad-module lifecycle to GismSDK through one shared instance. appOnCreate and
 * init store the context, the activity and a JSON config string. checkPAInit parses that string
 * and calls GismSDK.init, and track runs checkPAInit on demand once Constants.isCheckPA is true.
 * track translates host event ids into Gism register, login, payment, level, role, exit and launch
 * events, and sends any other id as a custom event carrying an optional extendKey.
 */
package com.elvano.adsdk.uc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.gism.sdk.GismConfig;
import com.gism.sdk.GismEventBuilder;
import com.gism.sdk.GismSDK;
import com.gism.sdk.event.CustomGismEvent;
import com.elvano.adsdk.Constants;
import com.elvano.adsdk.util.AdLog;
import com.elvano.bcore.module.ad.AdvertTemplate;

import java.util.Map;

import org.json.JSONObject;

public class UCImplAd extends AdvertTemplate {
    private static String TAG = "UCImplAd";
    /**
     * Becomes true only after GismSDK.init returns; until then each track call retries
     * checkPAInit.
     */
    private boolean isInit = false;
    private Activity act;
    private String mAdSdkInfo;
    private Context mContext;

    private static UCImplAd ucImplAd;

    private UCImplAd() {
    }

    /**
     * Creates the instance on first call; the private constructor does nothing, so all setup comes
     * from appOnCreate, init and checkPAInit.
     */
    public static UCImplAd getInstance() {
        if (ucImplAd == null) {
            ucImplAd = new UCImplAd();
        }
        return ucImplAd;
    }


    @Override
    public void appOnCreate(Context context, String adSdkInfo) {
        super.appOnCreate(context, adSdkInfo);
        // Stored before the empty check, so checkPAInit has a context even if the config arrives
        // later through init.
        mContext = context;

        if (TextUtils.isEmpty(adSdkInfo)) {
            AdLog.e(TAG, "UCImplAd appOnCreate Failure, adSdkInfo is null!");
            return;
        }
        mAdSdkInfo = adSdkInfo;
    }

    @Override
    public void init(Activity activity, String adSdkInfo) {
        act = activity;

        // Empty input keeps whatever config appOnCreate stored.
        if (TextUtils.isEmpty(adSdkInfo)) {
            AdLog.e(TAG, "UCImplAd init adSdkInfo is null!");
            return;
        }
        mAdSdkInfo = adSdkInfo;

        AdLog.d(TAG, "UCImplAd init success");
    }

    @Override
    public void checkPAInit() {
        if (TextUtils.isEmpty(mAdSdkInfo)) {
            AdLog.d(TAG, "YadImplAd checkPAInit失败, mAdSdkInfo = " + mAdSdkInfo);
            return;
        }
        try {
            // The config needs an "extr" object with the string fields appid, appname, channelid
            // and isdebug. If "extr" is absent, extrObject is null and the next line throws, and a
            // missing field throws JSONException; both are caught below with isInit still false.
            JSONObject jsonData = new JSONObject(mAdSdkInfo);
            AdLog.d(TAG, "jsonData = " + jsonData.toString());
            JSONObject extrObject = jsonData.optJSONObject("extr");
            String appid = extrObject.getString("appid");
            String appname = extrObject.getString("appname");
            String channelid = extrObject.getString("channelid");
            String isDebug = extrObject.getString("isdebug");
            // Debug mode is switched on before the context check, so it takes effect even when
            // init is skipped because the context is null.
            if (!TextUtils.isEmpty(isDebug) && isDebug.equals("1")) {
                GismSDK.debug();
            }
            if (mContext != null) {
                // Goes through getApplicationContext, so any stored Context works as long as its
                // application context is an Application; otherwise the cast throws and is caught
                // below.
                GismSDK.init(GismConfig
                        .newBuilder((Application) mContext.getApplicationContext())
                        .appID(appid)
                        .appName(appname)
                        .appChannel(channelid)
                        .build());
                isInit = true;
                AdLog.d(TAG, "UCImplAd checkPAInit success");
            } else {
                AdLog.e(TAG, "UCImplAd checkPAInit 失败,mContext为空");
            }
        } catch (Exception e) {
            AdLog.e(TAG, "UCImplAd checkPAInit Exception!");
            e.printStackTrace();
        }

    }

    @Override
    public void track(String eventId, Map<String, String> eventInfo) {
        if (!Constants.isCheckPA) {
            AdLog.d(TAG, "UCImplAd 广告在用户未同意用户隐私的情况下调用事件，广告异常，eventId:" + eventId + "; eventInfo:" + eventInfo);
            return;
        }
        // Events still proceed if this lazy start fails. A null eventId throws
        // NullPointerException at the switch.
        if (!isInit) {
            checkPAInit();
        }
        AdLog.d(TAG, "eventId:" + eventId + "; eventInfo:" + eventInfo);
        switch (eventId) {
            // Reports a successful mobile registration without reading eventInfo.
            case "ad_register":
                GismSDK.onEvent(GismEventBuilder.onRegisterEvent().isRegisterSuccess(true).registerType("Mobile").build());
                AdLog.d(TAG, "eventId:" + eventId);
                break;

            case "ad_login":
                String user_id = null;
                if (eventInfo != null) {
                    // osdk_user_id takes priority and account is the fallback, so {"account":"u7"}
                    // sends a custom "ad_login" event with user_id u7.
                    user_id = eventInfo.get("osdk_user_id");
                    if (TextUtils.isEmpty(user_id)) {
                        user_id = eventInfo.get("account");
                    }
                }
                if (TextUtils.isEmpty(user_id)) {
                    AdLog.d(TAG, "调用UC " + eventId + " 事件失败，account  = " + user_id);
                } else {
                    // Login goes out as a custom event whose action is the event id itself.
                    GismSDK.onEvent(((CustomGismEvent.Builder) GismEventBuilder.onCustomEvent()
                            .action(eventId)
                            .putKeyValue("user_id", user_id)).build());
                }
                AdLog.d(TAG, "eventId:" + eventId + "; user_id = " + user_id);
                break;

            case "ad_pay":
                String productName = null;
                String productId = null;
                String currency = "RMB";
                int amount = 0;
                if (eventInfo != null) {
                    // keys may also arrive with a trailing space
                    productName = eventInfo.containsKey("productName ") ? eventInfo.get("productName ") : eventInfo.get("productName");
                    productId = eventInfo.containsKey("productId ") ? eventInfo.get("productId ") : eventInfo.get("productId");
                    // Currency defaults to RMB unless a non-empty value is supplied.
                    if (!TextUtils.isEmpty(eventInfo.get("currency"))) {
                        currency = eventInfo.get("currency");
                    }
                    try {
                        // A missing amount becomes "0", and an unparsable one such as "6.5" is
                        // caught and leaves amount at 0; either way the event is skipped below.
                        // Example: amount "30" with productName "gem" sends a paid event of 30 for
                        // content "gem" in RMB.
                        String amountStr = TextUtils.isEmpty(eventInfo.get("amount")) ? "0" : eventInfo.get("amount");
                        amount = Integer.parseInt(amountStr);
                    } catch (Exception e) {
                        AdLog.d(TAG, "eventId:" + eventId + "; amount类型解析错误：" + e.getMessage());
                    }
                }
                if (amount == 0) {
                    AdLog.d(TAG, "调用UC " + eventId + " 事件失败，支付金额异常,amount = " + amount);
                } else {
                    // Content ID and count are fixed at 1 and the pay channel at "elvano",
                    // independent of eventInfo.
                    GismSDK.onEvent(GismEventBuilder.onPayEvent()
                            .isPaySuccess(true)
                            .payAmount(amount)
                            .contentType("普通商品")
                            .contentName(productName)
                            .contentID(1L)
                            .contentNum(1)
                            .payChannelName("elvano")
                            .moneyType(currency)
                            .build());
                }
                AdLog.d(TAG, "eventId:" + eventId + "; productName = " + productName + ", productId = " + productId + ", currency = " + currency + ", amount = " + amount);
                break;

            case "ad_levelup":
                int level = -1;
                if (eventInfo != null) {
                    try {
                        // A missing or unparsable level stays -1 and is dropped, while 0 and above
                        // are sent; for example "12" sends an upgrade event at level 12.
                        String levelStr = TextUtils.isEmpty(eventInfo.get("level")) ? "-1" : eventInfo.get("level");
                        level = Integer.parseInt(levelStr);
                    } catch (Exception e) {
                        AdLog.d(TAG, "eventId:" + eventId + "; level类型解析错误：" + e.getMessage());
                    }
                }
                if (level < 0) {
                    AdLog.d(TAG, "调用UC " + eventId + " 事件失败，level = " + level);
                } else {
                    GismSDK.onEvent(GismEventBuilder.onUpgradeEvent().level(level).build());
                }
                AdLog.d(TAG, "eventId:" + eventId + "; level = " + level);
                break;

            case "ad_createrole":
                // Role creation carries no fields from eventInfo.
                GismSDK.onEvent(GismEventBuilder.onRoleEVent().build());
                AdLog.d(TAG, "eventId:" + eventId);
                break;
            case "ad_exit":
                GismSDK.onExitApp();
                AdLog.d(TAG, "eventId:" + eventId);
                break;

            case "ad_open":
                GismSDK.onLaunchApp();
                AdLog.d(TAG, "eventId:" + eventId);
                break;

            default:
                String extendKey = null;
                // extendKey is null when absent and is attached to the custom event either way.
                if ((eventInfo != null) && eventInfo.containsKey("extendKey")) {
                    extendKey = eventInfo.get("extendKey");
                }
                GismSDK.onEvent(((CustomGismEvent.Builder) GismEventBuilder.onCustomEvent()
                        .action(eventId)
                        .putKeyValue("extendKey", extendKey)).build());
                AdLog.d(TAG, "eventId:" + eventId + "; extendKey = " + extendKey);
        }

    }

    /**
     * Lifecycle hooks are no-ops; GismSDK receives launch and exit only through the ad_open and
     * ad_exit events in track.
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
