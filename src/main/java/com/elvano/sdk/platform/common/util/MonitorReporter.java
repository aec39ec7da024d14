/*
 * Builds client monitor events and passes them to AnalysisSDK.reportEvent as
 * "collect_sdk_client_monitor". init must run first: it stores the Context used for device info
 * and the monitor JSON, and checkVersion sets enabled, which stays false until the analysis SDK
 * version is at least 3.1.1. Error reports send type "2" and reportApiRequest sends type "1".
 * Every report goes through reportMonitor, which adds game, role, server and device fields before
 * buildExtraJson merges them into one JSON string.
 */
package com.elvano.sdk.platform.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.elvano.analysis.AnalysisSDK;
import com.elvano.analysis.internal.DeviceInfo;
import com.elvano.analysis.internal.OpenIdUtils;
import com.elvano.analysis.yzid.YZIDManager;
import com.elvano.android.framework.JsonUtils;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.json.JSONObject;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.config.SdkConfigManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public class MonitorReporter {

    /**
     * Holder idiom: the instance is created the first time getInstance touches this class, under
     * the JVM's thread-safe class initialisation.
     */
    private static class InstanceHolder {
        private static final MonitorReporter instance = new MonitorReporter();
    }

    public static MonitorReporter getInstance() {
        return InstanceHolder.instance;
    }

    private Context context;
    private String deviceInfo;

    // 统计模块是否开启 (版本设置)
    private boolean enabled = false;

    public void init(Context context) {
        this.context = context;
        checkVersion();
    }

    public void reportError(String desc, String error_desc) {
        Map<String, Object> params = new HashMap<>();
        params.put("error_desc", error_desc);
        params.put("type", "2");

        reportMonitor(desc, params);
    }

    public void reportErrorCode(String desc, String yz_desc, int yz_code,
                                String yz_error) {
        // All three puts share one try, so a put that throws skips the ones after it, but the
        // event is still sent with what was added.
        JSONObject error_desc = new JSONObject();
        try {
            error_desc.put("yz_desc", yz_desc);
            error_desc.put("yz_code", yz_code);
            error_desc.put("yz_error", yz_error);
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportError(desc, error_desc.toString());
    }

    public void reportApiRequest(String url, List<NameValuePair> body, List<RequestParams.HeaderItem> headers, String result, int statusCode,
                                 long startTime, long endTime) {
        Map<String, Object> params = new HashMap<>();
        params.put("api_url", url);
        params.put("api_body", body == null ? "" : body.toString());
        JSONObject api_header = new JSONObject();
        // Headers are gathered into one JSON object keyed by header name.
        if (headers != null && headers.size() > 0) {
            for (RequestParams.HeaderItem h : headers) {
                api_header.put(h.header.getName(), h.header.getValue());
            }
        }
        params.put("api_header", api_header.toString());
        params.put("api_response", result == null ? "" : result.toString());
        params.put("status_code", statusCode);
        // Math.abs keeps total_time non-negative whatever order the two stamps were taken in.
        params.put("total_time", Math.abs(endTime - startTime));
        params.put("type", "1");

        reportMonitor("Monitor", params);
    }

    private void reportMonitor(String desc, Map<String, Object> params) {
        // A disabled reporter drops the event before any field is added or any config is read.
        if (!enabled) {
            Logger.debug("reportMonitor 版本过低，停止上报==");
            return;
        }
        // Common fields go into the caller's map, replacing any caller entry with the same key.
        GameConfig gameConfig = SdkConfigManager.getInstance().getGameConfig();
        params.put("sdk_version", AnalysisSDK.getInstance().getVersion());
        params.put("device_info", this.getDeviceInfo(this.context));
        params.put("opid", gameConfig.getOpId());
        params.put("game_id", gameConfig.getGameId());
        // account is an empty string when no accounts object is set.
        params.put("account", SdkConfigManager.getInstance().getAccounts() != null ? SdkConfigManager.getInstance().getAccounts().getUuid() : "");
        params.put("role_id", gameConfig.getRoleId());
        params.put("role_name", gameConfig.getRoleName());
        params.put("server_id", gameConfig.getServerId());
        params.put("server_name", gameConfig.getServerName());
        params.put("module_name", "Elvano");
        params.put("extra_event_id", desc);
        String extra = buildExtraJson(params);
        Logger.debug("Monitor extra==" + extra);
        AnalysisSDK.getInstance().reportEvent(desc, "collect_sdk_client_monitor", extra);
    }

    private String buildExtraJson(Map<String, Object> params) {
        // 构建事件data对象
        JSONObject data;
        // 0 传入当前上下文信息
        String monitorJson = AnalysisSDK.getInstance().getMonitorJson(this.context);
        if (TextUtils.isEmpty(monitorJson)) {
            data = new JSONObject();
        } else {
            data = JsonUtils.parseObject(monitorJson);
        }
        Logger.verbose("report extra: " + data.toString());

        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                data.put(entry.getKey(), entry.getValue());
            }
        }
        return data.toJSONString();
    }

    /**
     * device_info 构造
     */
    public String getDeviceInfo(Context context) {
        Logger.debug("getDeviceInfo start, mDeviceInfo = " + this.deviceInfo);
        JSONObject device_info;
        // With no Context the string from the last build is returned, which is null if none has
        // run; otherwise the JSON is rebuilt and cached on every call.
        if (context == null) {
            return this.deviceInfo;
        }
        device_info = new JSONObject();
        device_info.put("android_id", DeviceInfo.getInstance().getAndroidId());
        device_info.put("imei", "");
        // Values missing from these preference files come out as empty strings.
        SharedPreferences sharedPreferences = context.getSharedPreferences("analysis_sp_name", Context.MODE_PRIVATE);
        device_info.put("google_id", sharedPreferences.getString("google_ad_id", ""));
        // elvano_id and client_id both carry the same YZID value.
        device_info.put("elvano_id", YZIDManager.getInstance().getYZID(context));
        OpenIdUtils openIdUtils = OpenIdUtils.getInstance();
        device_info.put("shumei_id", openIdUtils.getShumeiId(context));
        device_info.put("device_name", DeviceUtils.getDeviceName());
        device_info.put("package_name", context.getPackageName());
        device_info.put("client_id", YZIDManager.getInstance().getYZID(context));
        SharedPreferences collectDeviceInfoSP = context.getSharedPreferences("collect_sp_name", Context.MODE_PRIVATE);
        device_info.put("fingerprint_id", collectDeviceInfoSP.getString("fingerprint_id", ""));
        SharedPreferences elvanoDeviceIdSP = context.getSharedPreferences("elvano_device_id_sp_name", Context.MODE_PRIVATE);
        device_info.put("trace_id", elvanoDeviceIdSP.getString("trace_id", ""));
        device_info.put("device_type", Build.BRAND + " " + Build.MODEL);
        // ios 字段
        device_info.put("udid", "");
        device_info.put("idfa", "");
        device_info.put("idfv", "");

        this.deviceInfo = device_info.toString();
        Logger.verbose("getDeviceInfo end, mDeviceInfo = " + this.deviceInfo);
        return this.deviceInfo;
    }

    public void checkVersion() {

        // The version parts are compared one by one against 3.1.1, missing parts counting as 0:
        // "3.1.1" passes, "3.1.0" fails, "3.10.0" passes and "3.0.10" fails.
        String versionName = AnalysisSDK.getInstance().getVersion();
        // The joined string serves only the log and the emptiness test, e.g. "3.1.1" logs "311";
        // the comparison uses the split parts.
        StringBuilder sb = new StringBuilder();
        for (String s : versionName.split("\\.")) {
            sb.append(s);
        }
        Logger.debug("目前统计模块版本 versionName = " + sb);
        try {
            // An empty or all-dot version fails the emptiness test and disables reporting; a
            // non-numeric part makes parseInt throw, which is caught and leaves enabled unchanged.
            enabled = !TextUtils.isEmpty(sb) && compareVersion(versionName.split("\\."), new int[]{3, 1, 1}) >= 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the longer of the two arrays, treating a missing entry as 0, and returns -1 or 1 at
     * the first difference, else 0; e.g. ["3","2"] against {3,1,1} returns 1 at the second part,
     * and ["3","1"] returns -1 at the third.
     */
    static int compareVersion(String[] parts, int[] min) {
        for (int i = 0; i < Math.max(parts.length, min.length); i++) {
            int a = i < parts.length ? Integer.parseInt(parts[i]) : 0;
            int b = i < min.length ? min[i] : 0;
            if (a != b) {
                return a < b ? -1 : 1;
            }
        }
        return 0;
    }
}
