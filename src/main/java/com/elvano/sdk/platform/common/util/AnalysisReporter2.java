/*
 * Builds and sends analytics events through the AnalysisSDK singleton. submitExtendData handles
 * the signed CPS path. It needs a logged-in account uuid and starts from the SDK's device-info
 * JSON. It then adds role data or a once-a-day enter-game marker, plus server, channel and
 * timestamp fields, signs the sorted fields and sends the result on CPS_CHANNEL. The other report
 * methods start from buildBaseEventData, add their own yz_ fields and send on the SDK's own
 * channel name. shouldReportEnterGame keeps per-user state in SharedPreferences, so enter_game
 * goes out at most once per UTC day for each uuid.
 */
package com.elvano.sdk.platform.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.elvano.analysis.AnalysisSDK;
import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.entity.Accounts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalysisReporter2 {
    private static final String TAG = "ElvanoSDK";

    public static final int SOURCE_TYPE_ONE = 1;
    public static final int SOURCE_TYPE_TWO = 2;
    public static final int SOURCE_TYPE_THREE = 3;
    public static final int SOURCE_TYPE_FOUR = 4;
    public static final int SOURCE_TYPE_FIVE = 5;
    public static final int ROLE_TYPE_CREATE = 3;
    public static final int ROLE_TYPE_ONE = 1;
    public static final int ROLE_TYPE_TWO = 2;
    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_THREE = 3;
    public static final int LEVEL_FOUR = 4;
    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;
    public static final int CODE_THREE = 3;
    public static final int CODE_FOUR = 4;
    public static final int CODE_FIVE = 5;

    public static final String LOGIN_FAILED = "YZSDK_LoginFailed";
    public static final String REGISTER_FAILED = "YZSDK_RegisterFailed";
    public static final String UPGRADE_FAILED = "YZSDK_UpgradeFailed";
    public static final String GET_CAPTCHA_FAILED = "YZSDK_GetCaptchaFailed";

    public static final String ACCOUNT_FAILED = "YZSDK_AccountFailed";
    public static final String PASSWORD_FAILED = "YZSDK_PasswordFailed";
    public static final String REGISTER_PAGE = "YZSDK_RegisterPage";
    public static final String REGISTER_SUCCESS = "YZSDK_RegisterSuccess";
    public static final String UPGRADE_PAGE = "YZSDK_UpgradePage";
    public static final String UPGRADE_SUCCESS = "YZSDK_UpgradeSuccess";

    public static final String CLICK_FLOAT_WINDOW_BUTTON = "YZSDK_ClickFloatWindowButton";
    public static final String RECEIVE_NEW_NOTE = "YZSDK_ReceiveNewNote";
    public static final String CLICK_NOTE_DETAIL = "YZSDK_ClickNoteDetail";

    /**
     * 初始化数据分析模块
     */
    public static void initAnalysis(final Context context) {
        AnalysisSDK.getInstance().init(context, false, true);
    }

    /**
     * Key handed to DeviceUtils.createSign; only the resulting sign is put into the payload, never
     * this value itself.
     */
    private static final String SIGN_SECRET = "YOUR_SIGN_SECRET";
    /**
     * Channel argument for every submitExtendData event; the game's own channel travels separately
     * inside the payload as cps_id.
     */
    private static final String CPS_CHANNEL = "CPS_178";
    /**
     * SharedPreferences file that maps each user uuid to the day number of that user's last
     * reported enter_game.
     */
    private static final String ENTER_GAME_PREF_NAME = "cps_enter_game_time";

    /**
     * 仅处理CPS上报：
     * 1、玩家创角，上报角色编号（role_id）
     * 2、进入游戏，每个用户每天最多上报一次
     */
    public static void submitExtendData(final Context context, final YZLogType action, final Map<String, String> extendData) {
        // A null action ends the call with nothing sent; any non-null action other than
        // CREATE_ROLE is treated as enter_game below.
        if (action == null) {
            return;
        }

        Accounts accounts = SdkConfigManager.getInstance().getAccounts();
        String userId;
        // Both branches need the uuid, because it becomes user_id and also keys the daily
        // enter-game record, so nothing is sent without an account.
        if (accounts == null || TextUtils.isEmpty(accounts.getUuid())) {
            Logger.error("submitExtendData-" + action.getName() + "-user_id is empty");
            return;
        } else {
            userId = accounts.getUuid();
        }

        String eventName;
        JSONObject eventData = new JSONObject();
        // If device info is empty or not valid JSON, the payload stays an empty object and carries
        // only the fields added below.
        String deviceStr = AnalysisSDK.getInstance().getDeviceInfo(context);
        if (!TextUtils.isEmpty(deviceStr)) {
            try {
                eventData = new JSONObject(deviceStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (YZLogType.CREATE_ROLE == action) {
            eventName = "create_role";
            String roleId = extendData.get("role_id");
            if (TextUtils.isEmpty(roleId)) {
                Logger.error("submitExtendData-" + action.getName() + "-role_id is empty:" + roleId);
                return;
            }
            try {
                // 创角计入
                eventData.put("role_id", roleId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // When this returns true it has already stored today's day number for the user, so a
            // second call on the same day returns false.
            if (!shouldReportEnterGame(context, userId)) {
                return;
            }
            eventName = "enter_game";
        }

        String serverId = extendData.get("server_id");
        if (TextUtils.isEmpty(serverId)) {
            Logger.error("submitExtendData-" + action.getName() + "-server_id is empty:" + serverId);
            return;
        }

        String channel = SdkConfigManager.getInstance().getGameConfig().getChannel();
        // An empty or "0" channel falls back to appId plus "_0_0"; for example, appId 1001 gives
        // cps_id "1001_0_0".
        if (TextUtils.isEmpty(channel) || "0".equals(channel)) {
            channel = SdkConfigManager.getInstance().getGameConfig().getAppId() + "_0_0";
        }

        long ts = System.currentTimeMillis();
        try {
            // 时间戳尾数大于6时附加校验字段m
            if (ts % 10 > 6) {
                String str = DeviceUtils.getPackageSignature(context, context.getPackageName());
                String m = CryptUtils.getMD5(ts + str + channel);
                eventData.put("m", m);
            }
            eventData.put("user_id", userId);
            eventData.put("server_id", serverId);
            eventData.put("cps_id", channel);
            // ts is stored as a string rather than a long.
            eventData.put("ts", ts + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Keys are sorted in natural String order so the signing order does not depend on
        // JSONObject's iteration order.
        List<String> keySort = new ArrayList<String>();
        Iterator<String> keys = eventData.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            keySort.add(key);
        }
        Collections.sort(keySort);

        try {
            RequestParams params = new RequestParams();
            for (String s : keySort) {
                params.addBodyParameter(s, eventData.getString(s));
            }
            // The sign covers every field present at this point, including m when it was added,
            // and it is put afterwards so it is not part of its own input.
            String sign = DeviceUtils.createSign(params, SIGN_SECRET);
            eventData.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.debug("result cps data: " + eventName + ", " + eventData.toString());

        AnalysisSDK.getInstance().reportEvent(eventName, CPS_CHANNEL, "", "", eventData.toString());

    }

    public static void reportEvent2(final Context context, final String label, final String action) {
        // Same as reportEventWithType with yz_type 0.
        reportEventWithType(context, label, action, 0);
    }

    public static void reportEventWithType(final Context context, final String label, final String action, final int yz_type) {
        JSONObject jsonObject = buildBaseEventData(context);
        try {
            jsonObject.put("yz_type", yz_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The action goes in the third reportEvent argument, where submitExtendData passes an
        // empty string.
        AnalysisSDK.getInstance().reportEvent(label, "ElvanoSDK", action, "", jsonObject.toString());
    }

    public static void reportEventWithIdTitle(final Context context, final String label, final String action,
                                              final int yz_id, final String yz_title) {
        JSONObject jsonObject = buildBaseEventData(context);
        try {
            jsonObject.put("yz_id", yz_id);
            jsonObject.put("yz_title", yz_title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalysisSDK.getInstance().reportEvent(label, "ElvanoSDK", action, "", jsonObject.toString());
    }

    public static void reportEventWithCodeDesc(final Context context, final String label, final String action,
                                               final int yz_code, final String yz_desc, final int yz_type) {
        JSONObject jsonObject = buildBaseEventData(context);
        try {
            jsonObject.put("yz_type", yz_type);
            jsonObject.put("yz_code", yz_code);
            jsonObject.put("yz_desc", yz_desc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalysisSDK.getInstance().reportEvent(label, "ElvanoSDK", action, "", jsonObject.toString());
    }

    private static boolean shouldReportEnterGame(Context context, String userId) {
        // An empty uuid returns false before any preference is read or written.
        if (TextUtils.isEmpty(userId)) {
            return false;
        }

		/*
         * 1.获取今天距离1970年1月1日的天数
		 * 2.获取保存的上一次登录游戏时间距离1970年1月1日的天数
		 * 3.如果天数不相同，记录新的天数，return true；
		 * 4.如果天数相同，忽略，return false
		 */
        long day_number = System.currentTimeMillis() / 1000 / 60 / 60 / 24;
        final SharedPreferences preferences = context.getSharedPreferences(ENTER_GAME_PREF_NAME, Context.MODE_PRIVATE);
        // Missing entries read as -1, which never equals a real day number, so a user's first call
        // returns true. Day numbers are whole UTC days since the epoch: 172,800,000 ms divides
        // down to day 2, so the day rolls over at UTC midnight, not local midnight.
        long stored_number = preferences.getLong(userId, -1);
        if (stored_number == day_number) {
            return false;
        } else {
            // commit() writes synchronously on the calling thread before true is returned.
            preferences.edit().putLong(userId, day_number).commit();
            return true;
        }
    }

    /**
     * @return 设备信息加上yz_appid和yz_version
     */
    public static JSONObject buildBaseEventData(final Context context) {
        // Stays an empty object when device info is empty or fails to parse.
        JSONObject jsonObject = new JSONObject();
        String deviceInfo = AnalysisSDK.getInstance().getDeviceInfo(context);
        if (!TextUtils.isEmpty(deviceInfo)) {
            try {
                jsonObject = new JSONObject(deviceInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            GameConfig gameConfig = SdkConfigManager.getInstance().getGameConfig();
            // yz_appid is skipped when there is no game config, but yz_version is always put.
            if (gameConfig != null) {
                jsonObject.put("yz_appid", gameConfig.getAppId());
            }
            String sdkVersion = SdkConfigManager.getInstance().getSdkVersion();
            jsonObject.put("yz_version", sdkVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static void reportEventWithIdTitleDefault(final Context context, final String label, final String action,
                                                     final int yz_id, final String yz_title) {
        // Routes yz_id into yz_code and yz_title into yz_desc with yz_type 0, so unlike
        // reportEventWithIdTitle the payload has no yz_id or yz_title keys.
        reportEventWithCodeDesc(context, label, action, yz_id, yz_title, 0);
    }


}
