/*
 * Holds one process-wide set of game, channel and device attributes and turns each analytics call
 * into an EventData record. A static init stores the single instance. The Context form queries
 * device, network and channel utilities once, while the no-argument form uses fixed literal
 * values; getInstance throws until one of them has run. Every build method goes through
 * buildFillEventData. It refreshes network fields unless Config.TESTING is set, re-reads the
 * identifiers, stamps the time in seconds, and attaches the identity, payload and a zero-filled
 * Operate. Login and exit share a lock, so an exit event can carry the time of the last login.
 */
package com.taltavel.yad.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.taltavel.yad.YAD;
import com.taltavel.yad.model.ClickInfo;
import com.taltavel.yad.model.Device;
import com.taltavel.yad.model.Event;
import com.taltavel.yad.model.EventData;
import com.taltavel.yad.model.ExitCustom;
import com.taltavel.yad.model.Identity;
import com.taltavel.yad.model.Operate;
import com.taltavel.yad.model.Pay;
import com.taltavel.yad.model.ThirdpartyAd;
import com.taltavel.yad.util.AppUtils;
import com.taltavel.yad.util.CPSIDUtils;
import com.taltavel.yad.util.DebugUtils;
import com.taltavel.yad.util.IDUtils;
import com.taltavel.yad.util.MiscUtils;
import com.taltavel.yad.util.NetworkUtils;
import com.taltavel.yad.util.SystemUtils;

import java.util.Locale;

public class EventBuilder {
    private final static String TAG = "EventBuilder";
    /**
     * Boxed so the Context constructor can test it for null before any other field is stored.
     */
    private Integer nGameID = -1;
    private String strBizid = "0";
    private Integer nOpID = -1;
    private String strGameVersion = "";
    private String strKey = "";
    private Integer nPlatformId = -1;
    private String strDebug = "";

    private String strIP = "";
    private String strNetworkType = "";
    private String strPackageName = "";
    private String strIMEI = "";
    private String strOaid = "";
    private String strYZid = "";
    private String fingerprintId = "";
    private String clientId = "";
    private String strUA = "";
    private String strAndroidID = "";
    private String strDeviceName = "";
    private String strDeviceType = "";
    private String strOSVersion = "";
    private String strOperator = "";
    private String strOperatorCode = "";
    private String strLanguage = "";
    private String strFactory = "";
    private String strModel = "";
    private int nWidth = -1;
    private int nHeight = -1;
    /**
     * In the Context constructor this becomes -1 when the channel string is not a valid integer.
     */
    private int nCPS_ID = 0;
    private int nGdtCpsId = 0;
    private int nJrttCpsId = 0;
    /**
     * Held as a String, unlike the int GDT and JRTT channel IDs beside it.
     */
    private String nkuaishouCpsId = "";
    private String installAt;
    /**
     * Static and separate from strOaid; getOaid returns this field, not the per-event value that
     * buildEventDevice refreshes.
     */
    private static String oaid;

    public static String getOaid() {
        return oaid;
    }
    /**
     * Sent as the app type in every Event header; nothing in this class changes it.
     */
    private int nAppType = 2;

    private static EventBuilder instance;

    /**
     * Set only by the Context constructor; the literal-filled constructor leaves it null.
     */
    private Context appContext;
    /**
     * Guards lLastLogin, which buildLogin writes and buildExit reads and clears, so the two never
     * interleave.
     */
    private final Object mLastLoginLock = new Object();
    /**
     * Millisecond time of the latest login not yet consumed by an exit; null before any login and
     * after each exit.
     */
    private Long lLastLogin;

    /**
     * After Config.ensureTesting, assigns instance without checking for an existing one. The
     * Context overload throws instead.
     */
    public static synchronized void init() {
        Config.ensureTesting();
        instance = new EventBuilder(1, 2, "123", "YOUR_APP_KEY", YAD.PlatformID.INLAND_PHONEGAME, YAD.Debug.DEBUG);
    }
    private static String extraType = "";

    public static synchronized void init(Context context, Integer fiGameID, Integer fiOpID,
            String fstrGameVersion, String fstrKey, YAD.PlatformID fiPlatformId, YAD.Debug fiDebug, String type) {
        extraType = type;
        DebugUtils.println("extraType = " + extraType + " ,type = " + type);
        // Throwing rather than replacing means the first successful call fixes the game ID, key
        // and constructor-time device fields for the process.
        if (instance != null)
            throw new IllegalAccessError("EventBuilder has already been initialized!");
        instance = new EventBuilder(context.getApplicationContext(), fiGameID, fiOpID, fstrGameVersion, fstrKey,
                fiPlatformId, fiDebug);
    }

    /**
     * EventCollectorCore calls this in its constructor, so one of the init overloads must run
     * first or IllegalAccessError is thrown.
     */
    public static EventBuilder getInstance() {
        if (instance == null)
            throw new IllegalAccessError("EventBuilder has not been initialized!");

        return instance;
    }

    /**
     * Fills every device and channel field with fixed literals instead of querying the device;
     * only installAt is read, through the context held by AppUtils. strBizid, strModel and
     * strFactory keep their field defaults.
     */
    public EventBuilder(Integer fiGameID, Integer fiOpID, String fstrGameVersion, String fstrKey,
            YAD.PlatformID fiPlatformId, YAD.Debug fiDebug) {

        Config.ensureTesting();
        nGameID = fiGameID;
        nOpID = fiOpID;
        strGameVersion = fstrGameVersion;
        strKey = fstrKey;
        nPlatformId = fiPlatformId.getValue();
        strDebug = "" + fiDebug.getValue();

        strPackageName = "packagetest";
        strIMEI = "BB1D5C25-D824-4797-96D8-820F0404899A";
        installAt = CPSIDUtils.getInstallAt(AppUtils.getAppContext());
        strOaid = "97faffef-fff7-af49-d725-d5f6b373e565";
        strYZid = "97faffef-fff7-af49-d725-d5f6b373e565";
        strUA = "Mozilla/5.0 (Linux; Android 10; Pixel 2 Build/QP1A.190711.020; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/85.0.4183.81 Mobile Safari/537.36";
        strAndroidID = "androididtest";

        strDeviceName = "devicetest";
        strDeviceType = "android";
        strOSVersion = "5.1";
        strNetworkType = "wifi";
        strOperator = "chinaMobile";
        strOperatorCode = "operatorcodetest";
        strLanguage = "zh-Hans-CN";

        nWidth = 1000;
        nHeight = 800;
        nCPS_ID = 11049;
        nGdtCpsId = 110110;
        nJrttCpsId = 110120;
        nkuaishouCpsId = "0";

        strIP = "192.168.0.1";
    }

    /**
     * Reads package, identifiers, screen size, SIM operator and channel IDs once. These stay fixed
     * for the instance, while network, ad and some device identifiers are refreshed per event.
     */
    public EventBuilder(Context context, Integer fiGameID, Integer fiOpID, String fstrGameVersion, String fstrKey,
            YAD.PlatformID fiPlatformId, YAD.Debug fiDebug) {
        nGameID = fiGameID;

        // Validation runs before anything else is stored. Because init assigns instance only after
        // this returns, a rejected argument leaves no instance behind. The version and key must
        // also pass MiscUtils.isEmpty.
        if (nGameID == null
                || MiscUtils.isEmpty(fstrGameVersion)
                || MiscUtils.isEmpty(fstrKey)
                || fiPlatformId == null
                || fiDebug == null) {
            throw new IllegalArgumentException("gameid: " + (nGameID) + " version: " + fstrGameVersion + " key: "
                    + fstrKey + "platformid: " + fiPlatformId + " debug: " + fiDebug);
        }

        // 上下文
        appContext = context;
        // 游戏ID
        nGameID = fiGameID;
        // 联运渠道id
        strBizid = CPSIDUtils.getCpsId(AppUtils.getAppContext(), true);
        // 发行，运营渠道号
        nOpID = fiOpID;
        // 游戏app版本号
        strGameVersion = fstrGameVersion;
        // Key
        strKey = fstrKey;
        // 平台类型
        nPlatformId = fiPlatformId.getValue();
        // debug模式,或者正式模式
        strDebug = "" + fiDebug.getValue();
        // 包名
        strPackageName = IDUtils.getPackageName(AppUtils.getAppContext());
        // imei 号
        strIMEI = IDUtils.getIMEI();
        // 安装时间
        installAt = CPSIDUtils.getInstallAt(AppUtils.getAppContext());
        // andriodid
        strAndroidID = IDUtils.getAndroidID();
        // 设备名称,用型号
        strDeviceName = IDUtils.getMODEL();
        // 设备类型: ios, android,
        strDeviceType = "android";
        // 设备系统版本
        strOSVersion = IDUtils.getOSVersionInfo();
        // 运营商类型
        strOperator = NetworkUtils.getSIMOperatorName();
        // 运营商编码
        strOperatorCode = NetworkUtils.getSIMOperatorCode();
        // 语言
        strLanguage = Locale.getDefault().getDisplayLanguage();
        // 设备分辨率的宽
        nWidth = SystemUtils.getScreenWidthPixel(AppUtils.getAppContext());
        // 设备分辨率的高
        nHeight = SystemUtils.getScreenHeightPixel(AppUtils.getAppContext());
        // cps_id，联运商ID.
        try {
            // Example: a channel string "11049" gives 11049; "abc", or a null string, throws
            // NumberFormatException and gives -1.
            nCPS_ID = Integer.parseInt(CPSIDUtils.getCpsId());
        } catch (NumberFormatException nfe) {
            nCPS_ID = -1;
        }
        // gdt cps_id
        nGdtCpsId = CPSIDUtils.getGdtCpsId();
        nJrttCpsId = CPSIDUtils.getJrttCpsId();
        nkuaishouCpsId = CPSIDUtils.getKuaiShouCpsId();
        // Android手机型号
        strModel = IDUtils.getDEVICE();
        // Android手机厂商
        strFactory = IDUtils.getMANUFACTURER();
    }

    /**
     * Runs before each event unless Config.TESTING is set, so the IP and network type reflect the
     * moment the event is built.
     */
    void updateNetworkInfo() {

        strIP = NetworkUtils.getIPAddress(true);
        NetworkUtils.NetworkType netType = NetworkUtils.getNetworkType();

        if (netType != null) {
            // WIFI and every MOBILE_ type are mapped. Every other type clears the field. A null type
            // leaves the previous value in place.
            switch (netType) {
                case WIFI:
                    strNetworkType = "wifi";
                    break;
                case MOBILE_2G:
                    strNetworkType = "cell";
                    break;
                default:
                    strNetworkType = netType.name().startsWith("MOBILE_") ? "cell" : "";
                    break;
            }
        }
    }

    /**
     * Builds the shared request header from instance fields only, using the current time in
     * milliseconds, whereas EventData carries seconds.
     */
    Event buildEvent() {

        return new Event(System.currentTimeMillis(), nGameID, strBizid, nOpID, strGameVersion, strKey,
                nAppType, strPackageName, nPlatformId, strDebug);
    }

    /**
     * buildFillEventData always passes null for event_id. The IP is whatever the last
     * updateNetworkInfo stored.
     */
    private EventData buildEventData(String event_id, String eid, long time) {

        return new EventData(event_id, eid, time, strIP);
    }

    /**
     * Re-reads the OAID, YZ id, fingerprint, UA, IMEI and Android ID on every call and overwrites
     * the instance fields. It then packs them with the constructor-time fields into a Device,
     * whose first two arguments are always null here. clientId comes from the same getYzId source
     * as strYZid.
     */
    private Device buildEventDevice() {
        strOaid = IDUtils.getOaid(AppUtils.getAppContext());
        strYZid = IDUtils.getYzId(AppUtils.getAppContext());
        fingerprintId = IDUtils.getFingerprintId(AppUtils.getAppContext());
        clientId = IDUtils.getYzId(AppUtils.getAppContext());
        // The WebView user agent is fetched only when android.webkit.PacProcessor can be loaded;
        // otherwise the UA is sent as an empty string.
        if (isClassAvailable("android.webkit.PacProcessor")) {
            Log.d(TAG, "buildEventDevice: 包含 PacProcessor");
            strUA = IDUtils.getWebUserAgent(AppUtils.getAppContext());
        } else {
            Log.d(TAG, "buildEventDevice: 不包含 PacProcessor");
            strUA = "";
        }

        strIMEI = IDUtils.getIMEI();
        strAndroidID = IDUtils.getAndroidID();
        // The five hw values are read only when init received the type "huawei". Otherwise they
        // are reset to empty strings, so no Device carries values from an earlier event.
        if (!TextUtils.isEmpty(extraType) && "huawei".equals(extraType)) {
            hwEnterAgTime = IDUtils.getHwEnterAgTime(AppUtils.getAppContext());
            hwInstalledFinishTime = IDUtils.getHwInstalledFinishTime(AppUtils.getAppContext());
            hwStartDownloadTime = IDUtils.getHwStartDownloadTime(AppUtils.getAppContext());
            hwTrackid = IDUtils.getHwTrackid(AppUtils.getAppContext());
            hwReferrerEx = IDUtils.getHwReferrerEx(AppUtils.getAppContext());
        } else {
            hwEnterAgTime = "";
            hwInstalledFinishTime = "";
            hwStartDownloadTime = "";
            hwTrackid = "";
            hwReferrerEx = "";
        }
        return new Device(null, null, strIMEI, strOaid, strYZid, strUA,
                strAndroidID, strDeviceName, strDeviceType, strFactory, strModel, strOSVersion,
                strNetworkType, strOperator, strOperatorCode, strLanguage,
                nWidth, nHeight, nCPS_ID, installAt, fingerprintId, clientId, hwEnterAgTime,hwInstalledFinishTime,
                hwStartDownloadTime, hwTrackid, hwReferrerEx, nGdtCpsId, nJrttCpsId,nkuaishouCpsId);
    }

    /**
     * Written only by buildEventDevice and null until the first event is built.
     */
    private String hwEnterAgTime;
    private String hwInstalledFinishTime;
    private String hwStartDownloadTime;
    private String hwTrackid;
    private String hwReferrerEx;

    /**
     * Any exception from Class.forName, including ClassNotFoundException, yields false.
     */
    public static boolean isClassAvailable(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Open events never carry an identity.
     */
    public EventData buildOpen(Object pr) {
        return buildFillEventData(EventType.OPEN, null, pr);
    }

    EventData buildRegister(Identity stIdentity, Object pr) {
        return buildFillEventData(EventType.REGISTER, stIdentity, pr);
    }

    EventData buildActive(Identity stIdentity, Object pr) {
        return buildFillEventData(EventType.ACTIVE, stIdentity, pr);
    }

    /**
     * Records the login time before building, so a later buildExit can attach it.
     */
    EventData buildLogin(Identity stIdentity, Object pr) {

        synchronized (mLastLoginLock) {
            lLastLogin = System.currentTimeMillis();
        }

        return buildFillEventData(EventType.LOGIN, stIdentity, pr);
    }

    EventData buildLevel(Identity stIdentity, Object pr) {

        return buildFillEventData(EventType.LEVEL, stIdentity, pr);
    }

    /**
     * Recharge, ad and click builders first build the common record, then attach their extra
     * object with a setter; a null extra is passed straight through.
     */
    EventData buildRecharge(Identity stIdentity, Pay pay, Object pr) {

        EventData stEventDAta = buildFillEventData(EventType.RECHARGE, stIdentity, pr);
        stEventDAta.setPay(pay);
        return stEventDAta;
    }

    /**
     * Inside the lock, moves lLastLogin into last_login and clears it. Two exits after one login
     * therefore send the time only once, and an exit with no prior login sends null. A caller's
     * ExitCustom is modified in place.
     */
    EventData buildExit(Identity stIdentity, ExitCustom customData) {

        synchronized (mLastLoginLock) {

            if (customData == null)
                customData = new ExitCustom();

            customData.last_login = lLastLogin;
            lLastLogin = null;
        }

        return buildFillEventData(EventType.EXIT, stIdentity, customData);
    }

    EventData buildAdClick(Identity stIdentity, ThirdpartyAd thirdpartyAd, Object pr) {

        EventData stEventData = buildFillEventData(EventType.AD_CLICK, stIdentity, pr);
        stEventData.setThirdpartyAd(thirdpartyAd);
        return stEventData;
    }

    EventData buildAdView(Identity stIdentity, ThirdpartyAd thirdpartyAd, Object pr) {

        EventData stEventData = buildFillEventData(EventType.AD_VIEW, stIdentity, pr);
        stEventData.setThirdpartyAd(thirdpartyAd);
        return stEventData;
    }

    EventData buildAppClick(Identity stIdentity, ClickInfo clickinfo, Object pr) {

        EventData stEventData = buildFillEventData(EventType.APP_CLICK, stIdentity, pr);
        stEventData.setClickInfo(clickinfo);
        return stEventData;
    }

    /**
     * Ulink clicks never carry an identity.
     */
    EventData buildUlinkClick(Object unlinkInfo, Object pr) {

        EventData stEventData = buildFillEventData(EventType.ULINK_CLICK, null, pr);
        stEventData.setUnlinkInfo(unlinkInfo);
        return stEventData;
    }

    /**
     * Uses the caller's name directly as the eid, bypassing EventType, so any string is accepted,
     * including one equal to a built-in such as "login".
     */
    EventData buildCustom(String eventname, Identity stIdentity, Object pr) {

        return buildFillEventData(eventname, stIdentity, pr);
    }

    /**
     * Maps each built-in event to the eid string written into EventData.
     */
    private enum EventType {

        OPEN("open"),
        REGISTER("register"),
        ACTIVE("active"),
        LOGIN("login"),
        LEVEL("level"),
        RECHARGE("recharge"),
        EXIT("exit"),
        AD_CLICK("ad_click"),
        AD_VIEW("ad_view"),
        APP_CLICK("app_click"),
        ULINK_CLICK("ulink_click"),
        CUSTOM("custom");

        private String strEID;

        EventType(String eid) {
            strEID = eid;
        }

        String getEID() {
            return strEID;
        }
    }

    private void refreshInfo() {
        updateNetworkInfo();
    }

    private EventData buildFillEventData(EventType et, Identity stIdentity, Object pr) {

        return buildFillEventData(et.getEID(), stIdentity, pr);
    }

    /**
     * Time is read twice. The EventData gets Unix seconds (1700000000123 ms becomes 1700000000),
     * while the debug line prints a separate millisecond read. The network refresh precedes the
     * Device build so the device carries the current network type. Identity and pr are set only
     * when non-null, leaving EventData's own values otherwise.
     */
    private EventData buildFillEventData(String eid, Identity stIdentity, Object pr) {
        if (!Config.TESTING) {
            refreshInfo();
        }
        EventData stEventData = buildEventData(null, eid, System.currentTimeMillis() / 1000);
        DebugUtils.println("13位时间:" + System.currentTimeMillis());
        Device device = buildEventDevice();
        stEventData.setDevice(device);
        if (null != stIdentity) {
            stEventData.setIdentity(stIdentity);
        }
        if (null != pr) {
            stEventData.setPr(pr);
        }
        fillOperateData(stEventData);

        return stEventData;
    }

    /**
     * Every event gets an Operate of five 0.0 values; nothing here varies them.
     */
    private void fillOperateData(EventData stEventData) {

        stEventData.setOperate(new Operate(0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
    }
}
