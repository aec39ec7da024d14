/*
 * Holds the intent keys, the request and result codes, and mutable static flags that
 * PermissionActivity reads and sets to report its progress.
 */
package com.elvano.adsdk;

public class PermissionConstant {
    public static final String REQUEST = "REQUEST";
    public static final String RESULT = "RESULT";

    public static final int REQUEST_CODE_DEFAULT = 0x231A;

    public static final int READ_PHONE_STATE = 0x22D7;

    public static final int RESULT_SUCCESS = 200;
    public static final int RESULT_FAILED = -1;

    //当前请求的Activity是否结束
    public static boolean isFinish = false;
    //是否请求权限的弹框
    public static boolean isRequest = false;
    //是否是强制请求
    public static boolean isForce = false;
}
