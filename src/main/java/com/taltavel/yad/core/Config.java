package com.taltavel.yad.core;

import java.util.concurrent.TimeUnit;

public class Config {
    public static int MAX_BUNDLE_DATA_SIZE = 5;
    /**
     * Measured in seconds: 600 means each send error pauses the sender thread for 10 minutes.
     */
    public static int BADNETWORK_RESEND_DELAY = 600;
    public static int DROPREQUEST_ERRORSENTCOUNT = 2;

    public static final int REQUESTSENDER_COUNT = 3; // 数据发送线程数
    public static final int QUEUEFILESENDER_COUNT = 1; // 队列文件发送线程

    public static String SDK_VERSION = "2.0.0";

    public static String YAD_INSTALL_DATE = "yad_install_date";
    public static String YAD_IS_FIRST_INSTALL = "yad_is_first_install";

    //数据拼的文件私有数据目录
    public static String YAD_DATA_PATH = "yad_data";
    //youzuid的存储sp名称
    public static String YZID_SP_PATH = "yzid_sp_name";
    //yz_oaid的存储sp名称
    public static String YZ_OAID_SP_PATH = "yz_oaid_sp_name";
    //youzuid存储的key
    public static String YZID_DATE = "elvano_id";

    //yz_oaid存储的key
    public static String YZID_OAID = "elvano_oaid";


    //guid的存储sp名称
    public static final String FINGERPRINT_SP_PATH = "collect_sp_name";
    //guid存储的key
    public static final String KEY_FINGERPRINT_ID = "fingerprint_id";

    /**
     * Blocks the calling thread, and an interrupt ends the wait early with InterruptedException.
     */
    public static void sleepAfterSendError() throws InterruptedException {
        TimeUnit.SECONDS.sleep(Config.BADNETWORK_RESEND_DELAY);
    }

    /**
     * False by default; ensureTesting throws IllegalAccessError, an Error rather than an
     * Exception, until this is set.
     */
    public static boolean TESTING;

    public static void ensureTesting() {
        if (!TESTING) {
            throw new IllegalAccessError("only valid during testing!");
        }
    }
}
