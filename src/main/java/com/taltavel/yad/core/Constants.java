package com.taltavel.yad.core;

/**
 * 存放系统等属性
 */
public class Constants {
    /**
     * Shared mutable globals: the strings start empty rather than null, and the pixel sizes start
     * at 0 until set.
     */
    public static String DEVICE = "";
    public static String OSVersionInfo = "";
    public static String MANUFACTURER = "";
    public static String MODEL = "";
    public static String AndroidID = ""; //is provide by device.
    public static String Oaid = ""; // OAID
    public static String IPAddress = "";
    public static String WebUserAgent = "";
    public static int widthPixels;
    public static int heightPixels;
    public static String IMEI = "";
    public static String SIMOperatorName = "";
    public static String SIMOperatorCode = ""; // 运营商代码，比如：46001 （6位或者5位数字）前3位（MCC，Mobile Country Code，移动国家代码），后两位（MNC，Mobile Network Code，移动网络号码）

    // 广告参数
    public static String hwInstalledFinishTime = "";    // 安装完成了时间, 单位毫秒
    public static String hwReferrerEx = "";             // 华为渠道来源的参数
    public static String hwEnterAgTime = "";            // 启动应用时间, 单位毫秒
    public static String hwStartDownloadTime = "";      // 开始下载应用的时间, 单位毫秒
    public static String huaweiChannelid = "";          // 华为广告参数项
    public static String hwTrackid = "";                // 华为广告参数项, 媒体渠道跟踪ID

    public static String PackageName = "";
    public static String clientId = ""; // 客户端渠道 ID
    public static String yzId = ""; // 平台生成的 ID
    public static String CpsId = "";
    public static String YZCpsId = "";
    public static String fingerprintId = "";

}
