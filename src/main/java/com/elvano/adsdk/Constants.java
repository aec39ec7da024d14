/*
 * Holds shared constants: ARGB color ints for the login screens, the class names AdSdkActivity
 * loads as models, a mutable PA statistics switch, and SharedPreferences keys paired with their
 * file names.
 */
package com.elvano.adsdk;

public class Constants {
    /**
     * 通用颜色
     */
    public static final int TRANSPARENT = 0X00000000;//透明色
    /**
     * Colors are 0xAARRGGBB ints: BLACK has alpha FF and RGB 000000, while TRANSPARENT above has
     * alpha 00.
     */
    public static final int BLACK = 0XFF000000;//黑色
    public static final int WHITE = 0XFFFFFFFF;//白色
    /**
     * 登录相关颜色
     */
    public static final int REGISTER_TEXTVIEW_SELECTED = 0XFFF5A623;//注册文字选中色
    public static final int LOGOUT_BUTTON_LINE = 0XFFB5B3B4;//注销按钮线条色
    public static final int TITLE_TEXT = 0XFFFF6815;//标题颜色
    public static final int INPUT_EDIT_TEXT = 0XFF1B1B1B;//输入框文字色
    public static final int DIALOG_BTN_PRESSED = 0XFFDEDCDC;//弹框按钮按下色

    /**
     * These are passed as the AdSdkActivity.MODEL_NAME extra and resolved with Class.forName, so
     * each must match a class name exactly.
     */
    public static final String PERMISSION_SDCARD_MODEL = "com.elvano.adsdk.view.PerSDCardModel";
    public static final String PERMISSIONS_SD_HINT_MODEL = "com.elvano.adsdk.view.PermissionsSDHintModel";

    /**
     * ISCHECKPA : 是否开启统计PA
     **/
    public static boolean isCheckPA = false;

    /**
     * SharedPreference 存取键
     */
    public static String YZID_DATE = "elvano_id";
    public static String YZID_SP_PATH = "yzid_sp_name";

    /**
     * SharedPreference 存取键
     */
    public static String YZID_OAID = "elvano_oaid";
    public static String YZ_OAID_SP_PATH = "yz_oaid_sp_name";

}
