/*
 * Sends login and payment quality reports to the analysis SDK. reportLogin and reportPay pass a
 * profession of "login" or "pay" to report. report merges the ClientMonitorBean fields with a
 * channel type chosen from the game config's SDK type, the server and role IDs, a prefixed account
 * ID and the device info from MonitorReporter.
 */
package com.elvano.sdk.platform.common.util;

import android.content.Context;

import com.elvano.analysis.AnalysisSDK;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.config.SdkConfigManager;

import org.json.JSONObject;

/**
 * 客户端质量上报工具类
 */
public class ClientMonitor {
    private static ClientMonitor instance;
    private static final String TAG = "YZClientMonitoring";

    /**
     * Created on the first getInstance call and reused afterwards; it keeps no per-report state.
     */
    public static ClientMonitor getInstance() {
        if (null == instance) {
            instance = new ClientMonitor();
        }
        return instance;
    }

    private static final String CHANNEL_YZ_SDK = "yz_sdk";
    private static final String CHANNEL_YQX_SDK = "yqx_sdk";
    private static final String CHANNEL_QZ_SDK = "qz_sdk";

    /**
     * 汇报
     */
    private void report(Context context, String mainProfession, ClientMonitorBean bean) {
        // Builds one flat JSON from the bean, the game config and the account, sent as
        // client_monitor / collect_client_monitor. A null game config leaves server_id and role_id
        // out, and the other fields are still sent.
        Logger.debug(TAG + "-report-Start:{type:" + mainProfession + ",bean:" + bean.toString() + "}");
        JSONObject object = new JSONObject();
        GameConfig gameConfig= SdkConfigManager.getInstance().getGameConfig();
        try {
            object.put("main_profession",mainProfession);
            object.put("channel_type",getChannelType());
            object.put("sub_profession",bean.getSubProfession());
            object.put("exc_type",bean.getExcType());
            object.put("exc_reason",bean.getExcReason());
            object.put("exc_code",bean.getExcCode());
            object.put("exc_third_code",bean.getExcThirdCode());
            object.put("exc_title",bean.getExcTitle());
            object.put("exc_desc",bean.getExcDesc());
            object.put("exc_detail",bean.getExcDetail());
            object.put("exc_note",bean.getExcNote());
            object.put("server_id",gameConfig != null ? gameConfig.getServerId() : null);
            object.put("role_id",gameConfig != null ? gameConfig.getRoleId() : null);
            object.put("account",getAccountId());
            // Device info comes from MonitorReporter, not from AnalysisReporter's cache.
            object.put("device_id",MonitorReporter.getInstance().getDeviceInfo(context));
            object.put("extern1",bean.getExtern1());
            object.put("extern2",bean.getExtern2());
            object.put("extern3",bean.getExtern3());
        } catch (Exception e) {
           Logger.debug(TAG + "-report-Exception:" + e.getMessage());
        }
        // If a put failed, the JSON still holds the fields added before it and is sent as it is.
        String finalLog=object.toString();
        Logger.debug(TAG + "-reportEvent:extraMap「" + finalLog + "」");
        AnalysisSDK.getInstance().reportEvent("client_monitor", "collect_client_monitor", finalLog);
    }

    /**
     * 获取渠道类型
     */
    private static String getChannelType() {
        // Maps the SDK type to a channel: "QiZ" gives qz_sdk, "YQX" gives yqx_sdk, and a null
        // config, "ElvaNo6.0" or any other value gives yz_sdk.
        GameConfig gameConfig = SdkConfigManager.getInstance().getGameConfig();
        if (gameConfig == null) {
            return CHANNEL_YZ_SDK;
        } else if ("ElvaNo6.0".equals(gameConfig.getSdkType())) {
            return CHANNEL_YZ_SDK;
        } else if ("QiZ".equals(gameConfig.getSdkType())) {
            return CHANNEL_QZ_SDK;
        } else if ("YQX".equals(gameConfig.getSdkType())) {
            return CHANNEL_YQX_SDK;
        } else {
            return CHANNEL_YZ_SDK;
        }
    }

    /**
     * 获取账号ID
     */
    private String getAccountId() {
        // With an account stored this is the uuid after the fixed "0060015_" prefix; otherwise the
        // literal text "account is null" is sent.
        return SdkConfigManager.getInstance().getAccounts() != null ? "0060015_"+SdkConfigManager.getInstance().getAccounts().getUuid(): "account is null";
    }

    /**
     * 上报登录监控
     */
    public void reportLogin(Context context, ClientMonitorBean bean) {
        // Login reports, such as the WeChat failure from ElvanoWXActivity, go out with
        // main_profession "login".
        report(context, "login", bean);
    }

    /**
     * 上报支付监控
     */
    public void reportPay(Context context, ClientMonitorBean bean) {
        // Payment reports differ only in main_profession "pay".
        report(context, "pay", bean);
    }
}
