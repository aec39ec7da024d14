/*
 * Singleton entry point of the statistics module. init has to run first: it stores the report
 * switch, then passes the context to DeviceInfo and the context plus the oversea flag to
 * DataHandler. reportEvent builds an InternalInfo row and hands it to DataHandler.save, or drops
 * it when the switch is off. getDeviceInfo and getMonitorJson gather device, preference and build
 * data into JSON strings for whoever uploads them.
 */
package com.elvano.analysis;

import android.content.Context;
import android.os.Build;

import com.elvano.analysis.internal.DataHandler;
import com.elvano.analysis.internal.DeviceInfo;
import com.elvano.analysis.internal.InternalInfo;
import com.elvano.analysis.internal.OpenIdUtils;
import com.elvano.analysis.yzid.YZIDManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计模块入口：事件写入本地缓存（DataHandler），设备信息供上报方拼装
 */
public class AnalysisSDK {
    private static final String TAG = "AnalysisSDK";
    private static final String VERSION = "3.2.0";
    private static final AnalysisSDK instance = new AnalysisSDK();
    /**
     * Defaults to true, so events are kept even before init; init and setHttpReport overwrite it.
     */
    private boolean httpReport = true;

    public static AnalysisSDK getInstance() {
        return instance;
    }

    /**
     * @param isOversea 海外使用单独的数据库
     * @param httpReport 是否记录上报事件，之后可由 setHttpReport 修改
     */
    public void init(Context context, boolean isOversea, boolean httpReport) {
        this.httpReport = httpReport;
        // DeviceInfo needs its context before getAndroidId runs, otherwise android_id comes back
        // as an empty string.
        DeviceInfo.getInstance().init(context);
        DataHandler.getInstance().init(context, isOversea);
    }

    public void setHttpReport(boolean httpReport) {
        this.httpReport = httpReport;
    }

    public String getVersion() {
        return VERSION;
    }

    public String getDeviceInfo(Context context) {
        JSONObject info = new JSONObject();
        try {
            // Each put can throw JSONException; the catch below keeps the keys already added, so a
            // failure part-way returns a partial object rather than an empty one.
            info.put("android_id", DeviceInfo.getInstance().getAndroidId());
            info.put("elvano_id", YZIDManager.getInstance().getYZID(context));
            info.put("shumei_id", OpenIdUtils.getInstance().getShumeiId(context));
            // The OAID is only read from a preference file here, never fetched; it is an empty
            // string when nothing has been stored under that key.
            info.put("oaid", context.getSharedPreferences("yz_oaid_sp_name", Context.MODE_PRIVATE).getString("elvano_oaid", ""));
            info.put("package_name", context.getPackageName());
            // Brand and model are joined by a single space.
            info.put("device_type", Build.BRAND + " " + Build.MODEL);
            info.put("os_version", Build.VERSION.RELEASE);
        } catch (JSONException e) {
            AnalysisLog.w(TAG, "getDeviceInfo: " + e);
        }
        return info.toString();
    }

    /**
     * Returns exactly the getDeviceInfo result.
     */
    public String getDeviceInfo2(Context context) {
        return getDeviceInfo(context);
    }

    /**
     * 监控上报的公共字段
     */
    public String getMonitorJson(Context context) {
        JSONObject info = new JSONObject();
        try {
            info.put("package_name", context.getPackageName());
            // getPackageInfo throws the checked NameNotFoundException, which is why the catch
            // below takes Exception; on failure app_version and the later keys are missing.
            info.put("app_version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            info.put("os_version", Build.VERSION.RELEASE);
            info.put("analysis_version", VERSION);
        } catch (Exception e) {
            AnalysisLog.w(TAG, "getMonitorJson: " + e);
        }
        return info.toString();
    }

    public void reportEvent(String eventId, String tag, String extra) {
        reportEvent(eventId, tag, "", "", extra);
    }

    public void reportEvent(String eventId, String tag, String desc, String label, String extra) {
        // With reporting off, the event is logged at debug level and never reaches DataHandler.
        if (!httpReport) {
            AnalysisLog.d(TAG, "report off, drop " + eventId);
            return;
        }
        // desc and label are stored as given, and the three-argument overload passes empty strings
        // for them; createTime is not set here.
        InternalInfo info = new InternalInfo();
        info.eventId = eventId;
        info.tag = tag;
        info.eventDesc = desc;
        info.label = label;
        info.extra = extra;
        DataHandler.getInstance().save(info);
    }

    public void reportEventFunnel(String eventId, String tag, String desc, String extra) {
        // A funnel event is an ordinary event whose label is the fixed string funnel.
        reportEvent(eventId, tag, desc, "funnel", extra);
    }
}
