/*
 * Connects the "platform" module name to the SdkManager singleton. The constructor reads a
 * GameConfig. It then installs a pay hook and a report hook before calling SdkManager init, whose
 * completion is reported as an "init" callback. invoke dispatches on the function name to
 * SdkManager calls and returns null for every name. Results arrive later through SDK listeners and
 * through this object's AccountCallback methods. Each result is sent to MelleRel.callback as the
 * JSON text built by result.
 */
package com.mellerel.openapi;

import android.app.Activity;
import android.content.Intent;

import com.elvano.adsdk.PluginImplAds;
import com.elvano.android.framework.JsonUtils;
import com.elvano.bcore.base.BCoreLog;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.callback.AuthInfo;
import com.elvano.sdk.platform.callback.DataReportListener;
import com.elvano.sdk.platform.callback.InitCallback;
import com.elvano.sdk.platform.callback.PayCallback;
import com.elvano.sdk.platform.callback.SingleClickListener;
import com.elvano.sdk.platform.callback.SuperPayListener;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.YZLogType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 平台模块 "platform"：把页面的调用交给 SdkManager，结果以 {"code","msg","data"} 回调页面；
 * GameConfig 取自 bcore_module_config.json 中 yz_sdk 的 sdk_list[0].extr。
 * SDK 自己的登录、创角、升级、支付、退出事件也带 mellerelAdKey 交给广告模块。
 */
class PlatformModule extends MelleRel.Module implements AccountCallback {

    private static final String NAME = "platform";

    /**
     * Every SdkManager call made from this module uses this activity.
     */
    private final Activity activity;

    PlatformModule(Activity activity, String sdkList) {
        this.activity = activity;
        GameConfig gameConfig = null;
        try {
            // Example: "[{"extr":{...}}]" parses the first element's extr object. An empty string,
            // an empty array or a missing extr throws, which leaves gameConfig null.
            gameConfig = JsonUtils.parseObject(new JSONArray(sdkList).getJSONObject(0).getJSONObject("extr").toString(),
                    GameConfig.class);
        } catch (Exception e) {
            BCoreLog.d("PlatformModule: no GameConfig: " + e);
        }
        // Without a config no hooks are installed and SdkManager init is never called. The page
        // gets an "init" callback with code 0.
        if (gameConfig == null) {
            MelleRel.callback(NAME, "init", result(0, "config unreadable", null));
            return;
        }
        // Pay requests raised by the SDK are routed back into SdkManager.pay with this activity.
        // superAmount fills both amount positions, the extra field is empty, and only the product
        // name and order id are also used.
        SdkManager.getInstance().setMelleRelPay(new SuperPayListener() {
            @Override
            public void pay(String superOrderId, String productId, String productName, String superAmount,
                            String superCurrency, String serverId, int roleLv, String roleId, String roleName,
                            String superCallbackUrl, String token, PayCallback callback) {
                SdkManager.getInstance().pay(PlatformModule.this.activity, superAmount, productName, superOrderId,
                        "", superAmount, callback);
            }
        });
        // Each SDK report reaches the page as a "report" callback with code 1, with the four
        // values under data.
        SdkManager.getInstance().setMelleRelReport(new DataReportListener() {
            @Override
            public void report(String eventId, String reportType, String reportName, Map<String, String> params) {
                Map<String, Object> data = new HashMap<String, Object>();
                data.put("eventId", eventId);
                data.put("reportType", reportType);
                data.put("reportName", reportName);
                data.put("params", params);
                MelleRel.callback(NAME, "report", result(1, "report", data));
            }
        });
        // The code-1 "init" callback is sent only when the SDK signals completion.
        SdkManager.getInstance().init(activity, gameConfig, new InitCallback() {
            @Override
            public void onCompleted() {
                MelleRel.callback(NAME, "init", result(1, "init success", null));
            }
        });
    }

    /**
     * Example: result(1, "ok", null) gives a JSON object with code 1, msg "ok" and no data key. A
     * non-null data map is nested as a JSON object.
     */
    private static String result(int code, String msg, Map<String, ?> data) {
        Map<String, Object> result = new HashMap<String, Object>();
        result.put("code", code);
        result.put("msg", msg);
        if (data != null) {
            result.put("data", new JSONObject(data));
        }
        return new JSONObject(result).toString();
    }

    private static String value(Map<String, Object> parameters, String key) {
        // A null map, a missing key and a null value all give "". Anything else goes through
        // String.valueOf, so 6 becomes "6".
        Object value = parameters == null ? null : parameters.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * SDK 自己的广告事件，带 mellerelAdKey 标记
     */
    private static void trackAd(String eventId, Map<String, String> values) {
        // This writes into the caller's map, so each caller passes a fresh map.
        values.put("mellerelAdKey", "mellerel");
        PluginImplAds.getInstance().track(eventId, values);
    }

    /**
     * Reads the role fields after invoke has written them into the config. Grade is sent under the
     * key level.
     */
    private static Map<String, String> roleValues(GameConfig gameConfig) {
        Map<String, String> values = new HashMap<String, String>();
        values.put("serverId", gameConfig.getServerId());
        values.put("roleId", gameConfig.getRoleId());
        values.put("roleName", gameConfig.getRoleName());
        values.put("level", gameConfig.getGrade());
        return values;
    }

    @Override
    public Object invoke(String funcName, final Map<String, Object> parameters) {
        SdkManager sdk = SdkManager.getInstance();
        switch (funcName) {
            case "login":
            case "openLoginPage":
                // Both names start the same SDK login. The outcome arrives through this object's
                // onLoginSuccess or onLoginFailed.
                sdk.login(activity, this);
                break;
            case "logout":
                // The account switch starts only when the SDK calls this click listener.
                sdk.logout(activity, new SingleClickListener() {
                    @Override
                    public void onClick() {
                        SdkManager.getInstance().changeAccount(activity);
                    }
                });
                break;
            case "pay":
                // A new 32-character hex id (a UUID without its four dashes) is made for each pay
                // call. The callback and the ad_pay event both use it.
                final String orderId = UUID.randomUUID().toString().replace("-", "");
                // price fills both amount arguments. Missing parameters are passed as "".
                sdk.pay(activity, value(parameters, "price"), value(parameters, "productName"), orderId,
                        value(parameters, "payExtra"), value(parameters, "price"), new PayCallback() {
                            @Override
                            public void payResult(int code, String msg, String outOrderId) {
                                // SDK code 0 fires ad_pay and reaches the page as code 1. Any
                                // other code reaches the page unchanged, so -1 stays -1.
                                if (code == 0) {
                                    Map<String, String> values = new HashMap<String, String>();
                                    values.put("orderId", orderId);
                                    values.put("productId", value(parameters, "productId"));
                                    values.put("productName", value(parameters, "productName"));
                                    values.put("amount", value(parameters, "price"));
                                    trackAd("ad_pay", values);
                                }
                                Map<String, Object> data = new HashMap<String, Object>();
                                data.put("orderId", orderId);
                                MelleRel.callback(NAME, "pay", result(code == 0 ? 1 : code, msg, data));
                            }
                        });
                break;
            case "openHomePage":
                sdk.personalCenter(activity);
                // The code-1 reply is sent right after personalCenter returns, without waiting for
                // any result from it.
                MelleRel.callback(NAME, funcName, result(1, funcName, null));
                break;
            case "enterGame":
            case "createRole":
            case "levelUp":
                // All three names first write the page's role data into the GameConfig held by
                // SdkConfigManager, so roleValues and later SDK calls see it. A missing key is
                // stored as "".
                GameConfig gameConfig = SdkConfigManager.getInstance().getGameConfig();
                gameConfig.setRoleId(value(parameters, "role_id"));
                gameConfig.setRoleName(value(parameters, "role_name"));
                gameConfig.setGrade(value(parameters, "level"));
                gameConfig.setVipGrade(value(parameters, "vip_grade"));
                gameConfig.setServerId(value(parameters, "server_id"));
                gameConfig.setServerName(value(parameters, "server_name"));
                // Only the role id and server id go into the extended report.
                Map<String, String> report = new HashMap<String, String>();
                report.put("role_id", gameConfig.getRoleId());
                report.put("server_id", gameConfig.getServerId());
                // enterGame also notifies the SDK and reports ENTER_GAME. createRole reports
                // CREATE_ROLE plus an ad event. levelUp sends only the ad event.
                if ("enterGame".equals(funcName)) {
                    sdk.enterGame(activity);
                    sdk.submitExtendData(activity, YZLogType.ENTER_GAME, report);
                } else if ("createRole".equals(funcName)) {
                    sdk.submitExtendData(activity, YZLogType.CREATE_ROLE, report);
                    trackAd("ad_createrole", roleValues(gameConfig));
                } else {
                    trackAd("ad_levelup", roleValues(gameConfig));
                }
                MelleRel.callback(NAME, funcName, result(1, funcName, null));
                break;
            case "exit":
                // The ad_exit event and the exit callback are sent only if the SDK calls this
                // listener.
                sdk.exit(activity, new SingleClickListener() {
                    @Override
                    public void onClick() {
                        trackAd("ad_exit", new HashMap<String, String>());
                        MelleRel.callback(NAME, "exit", result(1, "exit", null));
                    }
                });
                break;
            default:
                // Unknown names are only logged, and no callback is sent for them.
                BCoreLog.d("PlatformModule: no " + funcName);
        }
        return null;
    }

    @Override
    public void onLoginSuccess(AuthInfo info) {
        // The same uuid is sent as both account and osdk_user_id. The page also receives the
        // token, login time and guest flag.
        Map<String, String> values = new HashMap<String, String>();
        values.put("account", info.getUuid());
        values.put("osdk_user_id", info.getUuid());
        trackAd("ad_login", values);
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("token", info.getToken());
        data.put("uuid", info.getUuid());
        data.put("loginTs", info.getLoginTs());
        data.put("guest", info.isGuest());
        MelleRel.callback(NAME, "login", result(1, "login success", data));
    }

    @Override
    public void onLoginFailed(int code, String msg) {
        // Results built here use code 1 for success, so a failure with code 1 is sent as 0.
        // Example: code 1 reaches the page as 0, and code 5 stays 5.
        MelleRel.callback(NAME, "login", result(code == 1 ? 0 : code, msg, null));
    }

    @Override
    public void onLogoutSuccess() {
        MelleRel.callback(NAME, "logout", result(1, "logout success", null));
    }

    @Override
    public void onNewIntent(Intent intent) {
        SdkManager.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SdkManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
