/*
 * Sends funnel events to the analysis SDK through one shared instance. The reportLevel1 to
 * reportLevel4 methods, with or without an error text, log the call and pass a depth of "1" to "4"
 * to reportEvent. reportEvent builds a JSON of game, account and event fields and hands it to
 * AnalysisSDK.reportEventFunnel. Nothing is sent until checkReportEnabled has turned reporting on,
 * and each sent event's ID becomes the last_event of the next one.
 */
package com.elvano.sdk.platform.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.elvano.analysis.AnalysisSDK;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.config.SdkConfigManager;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONObject;

/**
 * 服务与渠道交互统计上报工具类
 */
public class AnalysisReporter {

    private static final String TAG = "YZAnalysisUtils-ReportTag";
    /**
     * 最近一次上报的事件ID
     */
    private String lastEventId = "";
    /**
     * 是否可以上报
     */
    private boolean reportEnabled = false;
    /**
     * 缓存设备信息
     */
    private static String cachedDeviceInfo;

    /**
     * 单例模式
     *
     * @return 唯一对象
     */
    public static AnalysisReporter getInstance() {
        // SingletonHolder is initialised on the first getInstance call, so the single instance is
        // created then and shared from that point on.
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final AnalysisReporter INSTANCE = new AnalysisReporter();
    }

    private AnalysisReporter() {
    }

    private static String getDeviceInfo(Context context) {
        // A null or empty result is not kept, so the next call asks AnalysisSDK again; the first
        // non-empty value is reused from then on.
        if (TextUtils.isEmpty(cachedDeviceInfo))
            cachedDeviceInfo = AnalysisSDK.getInstance().getDeviceInfo2(context);
        return cachedDeviceInfo;
    }


    public void reportLevel1(String eventId, String eventDesc, String eventNum) {
        Logger.debug(TAG + ",事件层级为1级：{eventId:" + eventId + ", eventDesc:" + eventDesc + ",eventNum:" + eventNum + "}");
        // The level methods differ only in the depth string; the variants without an error text
        // pass "" as eventErrorMsg.
        reportEvent(eventId, eventDesc, eventNum, "1", "");
    }

    public void reportLevel1WithError(String eventId, String eventDesc, String eventNum, String eventErrorMsg) {
        Logger.debug(TAG + ",事件层级为1级：{eventId:" + eventId + ", eventDesc:" + eventDesc + ",eventNum:" + eventNum + ",eventErrorMsg:" + eventErrorMsg + "}");
        reportEvent(eventId, eventDesc, eventNum, "1", eventErrorMsg);
    }

    public void reportLevel2(String eventId, String eventDesc, String eventNum) {
        Logger.debug(TAG + ",事件层级为2级：{eventId:" + eventId + ", eventDesc:" + eventDesc + ",eventNum:" + eventNum + "}");
        reportEvent(eventId, eventDesc, eventNum, "2", "");
    }

    public void reportLevel2WithError(String eventId, String eventDesc, String eventNum, String eventErrorMsg) {
        Logger.debug(TAG + ",事件层级为2级：{eventId:" + eventId + ", eventDesc:" + eventDesc + ",eventNum:" + eventNum + ",eventErrorMsg:" + eventErrorMsg + "}");
        reportEvent(eventId, eventDesc, eventNum, "2", eventErrorMsg);
    }

    public void reportLevel3(String eventId, String eventDesc, String eventNum) {
        Logger.debug(TAG + ",事件层级为3级：{eventId:" + eventId + ", eventDesc:" + eventDesc + ",eventNum:" + eventNum + "}");
        reportEvent(eventId, eventDesc, eventNum, "3", "");
    }

    public void reportLevel3WithError(String eventId, String eventDesc, String eventNum, String eventErrorMsg) {
        Logger.debug(TAG + ",事件层级为3级：{eventId:" + eventId + ", eventDesc:" + eventDesc + ",eventNum:" + eventNum + ",eventErrorMsg:" + eventErrorMsg + "}");
        reportEvent(eventId, eventDesc, eventNum, "3", eventErrorMsg);
    }

    public void reportLevel4(String eventId, String eventDesc, String eventNum) {
        Logger.debug(TAG + ",事件层级为4级：{eventId:" + eventId + ", eventDesc:" + eventDesc + ",eventNum:" + eventNum + "}");
        reportEvent(eventId, eventDesc, eventNum, "4", "");
    }

    public void reportLevel4WithError(String eventId, String eventDesc, String eventNum, String eventErrorMsg) {
        Logger.debug(TAG + ",事件层级为4级：{eventId:" + eventId + ", eventDesc:" + eventDesc + ",eventNum:" + eventNum + ",eventErrorMsg:" + eventErrorMsg + "}");
        reportEvent(eventId, eventDesc, eventNum, "4", eventErrorMsg);
    }



    /**
     * Public, so callers may pass any depth string directly; the level methods only fix it to "1"
     * through "4".
     */
    public void reportEvent(String eventId, String eventDesc, String eventNum, String depth, String eventErrorMsg) {
        // reportEnabled stays false until checkReportEnabled sees version 3.0 or higher.
        if (!reportEnabled) {
            //统计模块版本过低或未校验，不上报
            return;
        }
        // A null game config makes the first put throw, and the catch below then lets the event go
        // out as an empty JSON object.
        GameConfig config = SdkConfigManager.getInstance().getGameConfig();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("op_id", config.getOpId());
            jsonObject.put("gameid", config.getGameId());
            jsonObject.put("last_event", lastEventId);
            // The account field is the stored account's uuid, or "" when no account is stored.
            jsonObject.put("account", SdkConfigManager.getInstance().getAccounts() != null ? SdkConfigManager.getInstance().getAccounts().getUuid() : "");
            jsonObject.put("sever_id", config.getServerId());
            jsonObject.put("role_id", config.getRoleId());
            jsonObject.put("depth", depth);
            jsonObject.put("sdk_type", "youzusdk");
            JSONObject eventNumObj = new JSONObject();
            eventNumObj.put("eventNum", eventNum);
            // eventNum is wrapped in its own JSON and stored as a string, so "5" becomes
            // {"eventNum":"5"} in spare_one.
            jsonObject.put("spare_one", eventNumObj.toString());
            jsonObject.put("eventErrorMsg", eventErrorMsg);
            // timestamp is whole epoch seconds as a string; createtime_local uses the device clock
            // and default time zone.
            jsonObject.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            jsonObject.put("createtime_local", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
            Logger.debug("gtaReportNew : \n" +
                    "eventId=" + eventId +
                    "\neventDesc=" + eventDesc +
                    "\neventNum=" + eventNum +
                    "\ndepth=" + depth +
                    "\neventErrorMsg=" + eventErrorMsg);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("gtaReportNew :  eventId" + Arrays.toString(e.getStackTrace()));
        }
        // The ID is recorded only after the payload is built, so last_event carries the previous
        // event: reporting A then B sends "" with A on the first call and "A" with B.
        lastEventId = eventId;
        // The event is sent even if building the JSON failed part way, carrying whatever fields
        // were put before the failure.
        AnalysisSDK.getInstance().reportEventFunnel(eventId, "mellerel_funnel", eventDesc, jsonObject.toString());
    }

    /**
     * 根据统计模块版本号判断是否启用上报（版本号不低于300）
     */
    public void checkReportEnabled() {
        // Version parts are compared one by one against 3.0.0, missing parts counting as 0:
        // "3.0.1" and "3.0" enable reporting, "2.9" and "2.10" do not. An unparseable part
        // leaves reportEnabled unchanged.
        String[] versionList = AnalysisSDK.getInstance().getVersion().split("\\.");
        // The joined string only feeds the log and the emptiness check ("3.0.1" becomes "301");
        // the comparison itself uses the split parts.
        StringBuilder versionName = new StringBuilder();
        for (String version : versionList) {
            versionName.append(version);
        }
        Logger.debug("目前统计模块版本 versionName = " + versionName);
        try {
            // An empty version string splits into one empty part and joins to "", which sets
            // reporting off.
            reportEnabled = !TextUtils.isEmpty(versionName) && MonitorReporter.compareVersion(versionList, new int[]{3, 0, 0}) >= 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
