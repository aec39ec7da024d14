package com.elvano.sdk.platform.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.color.SdkConstants;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.config.SdkConfigManager;

import org.apache.http.NameValuePair;

import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Request signing, device facts, input rules and skin-dependent texts, colours and icons. Several
 * methods are the same operation under the different names the callers use.
 */
public class DeviceUtils {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    private static final Pattern CODE = Pattern.compile("^\\d{4,6}$");

    private static final Pattern ACCOUNT = Pattern.compile("^[a-z][a-z0-9]*$");

    private static final Pattern ID_NUMBER = Pattern.compile("^\\d{17}[\\dXx]$");

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    private static final String ID_CHECK_CHARS = "10X98765432";

    /**
     * The name "%s" stands for in the account texts.
     */
    private static final String BRAND = "云帆";

    // ---------------------------------------------------------------- request signing

    /**
     * MD5 of "k1=v1&k2=v2..." over every body parameter but "sign", keys in String order, followed
     * by the secret. The order parameters were added in does not matter.
     */
    public static String createSign(RequestParams params, String secret) {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>(params.getBodyParams());
        Collections.sort(pairs, new Comparator<NameValuePair>() {
            @Override
            public int compare(NameValuePair a, NameValuePair b) {
                return a.getName().compareTo(b.getName());
            }
        });
        StringBuilder sb = new StringBuilder();
        for (NameValuePair pair : pairs) {
            if ("sign".equals(pair.getName())) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(pair.getName()).append('=').append(pair.getValue() == null ? "" : pair.getValue());
        }
        return CryptUtils.getMD5(sb.toString() + (secret == null ? "" : secret));
    }

    public static String getTicket(RequestParams params, String sessionKey) {
        return createSign(params, sessionKey);
    }

    public static String computeTicket(RequestParams params, String sessionKey) {
        return createSign(params, sessionKey);
    }

    public static String createTicket(RequestParams params, String sessionKey) {
        return createSign(params, sessionKey);
    }

    private static boolean hasParam(RequestParams params, String name) {
        for (NameValuePair pair : params.getBodyParams()) {
            if (name.equals(pair.getName())) {
                return true;
            }
        }
        return false;
    }

    private static void addIfAbsent(RequestParams params, String name, String value) {
        if (!hasParam(params, name) && value != null) {
            params.addBodyParameter(name, value);
        }
    }

    /**
     * Adds the fields every request carries (app, game and operator ids, device, SDK version,
     * time) where the caller has not set them, then "sign" over all of them with the key.
     */
    public static void signParams(RequestParams params, String key) {
        GameConfig config = SdkConfigManager.getInstance().getGameConfig();
        if (config != null) {
            addIfAbsent(params, "app_id", config.getAppId());
            addIfAbsent(params, "game_id", config.getGameId());
            addIfAbsent(params, "op_id", config.getOpId());
        }
        Context context = SdkConfigManager.getInstance().getContext();
        if (context != null) {
            addIfAbsent(params, "device_id", getDeviceId(context));
        }
        addIfAbsent(params, "sdk_version", SdkConstants.sdkVersionName);
        addIfAbsent(params, "time", String.valueOf(System.currentTimeMillis() / 1000));
        params.addBodyParameter("sign", createSign(params, key));
    }

    /**
     * Signed with the game's app id.
     */
    public static void signParams(RequestParams params) {
        GameConfig config = SdkConfigManager.getInstance().getGameConfig();
        signParams(params, config != null ? config.getAppId() : "");
    }

    public static void prepareParams(RequestParams params) {
        signParams(params);
    }

    public static void addCommonParams(RequestParams params) {
        signParams(params);
    }

    public static void appendCommonParams(RequestParams params) {
        signParams(params);
    }

    public static void addSignature(RequestParams params, String sessionKey) {
        signParams(params, sessionKey);
    }

    // ---------------------------------------------------------------- device

    /**
     * ANDROID_ID, or a random id kept in the preferences where the device gives none.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = PreferenceHelper.getStringPref(context, "device_id", true);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                PreferenceHelper.putStringPref(context, "device_id", id, true);
            }
        }
        return id;
    }

    public static String getUuid(Context context) {
        return getDeviceId(context);
    }

    public static String getOs() {
        return "android";
    }

    public static String getOsName() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    private static String getMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(name) != null) {
                return String.valueOf(info.metaData.get(name));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The app id of the tapitk module, manifest meta-data "tapitk_appid"; "0" when not set.
     */
    public static String getAppId(Context context) {
        String appId = getMetaData(context, "tapitk_appid");
        return TextUtils.isEmpty(appId) ? "0" : appId;
    }

    /**
     * The channel id, first line of the asset "yz_cps".
     */
    public static String getCpsId(Context context) {
        return AppUtils2.getCps(context);
    }

    /**
     * The channel id from the manifest meta-data "yz_cps", "" when not set.
     */
    public static String getCpsIdFallback(Context context) {
        String cps = getMetaData(context, "yz_cps");
        return cps == null ? "" : cps;
    }

    /**
     * MD5 of the package's first signing certificate; "" when it cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static String getPackageSignature(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (info.signatures != null && info.signatures.length > 0) {
                return Md5Digest.hash(info.signatures[0].toCharsString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isMethodAvailable(String className, String methodName, Class<?>[] parameterTypes) {
        try {
            Class.forName(className).getMethod(methodName, parameterTypes);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Whether the class has a public method of that name, whatever its parameters.
     */
    public static boolean isMethodAvailable(String className, String methodName) {
        try {
            for (java.lang.reflect.Method method : Class.forName(className).getMethods()) {
                if (method.getName().equals(methodName)) {
                    return true;
                }
            }
        } catch (Throwable e) {
            return false;
        }
        return false;
    }

    public static int getScreenHeight(Context context) {
        return DensityUtil.getScreenHeight(context);
    }

    /**
     * Downloads the image and adds it to the gallery. Runs off the main thread.
     */
    @SuppressWarnings("deprecation")
    public static boolean saveImage(Context context, String url) {
        try {
            InputStream in = new URL(url).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap != null && MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                    "img_" + System.currentTimeMillis(), null) != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // ---------------------------------------------------------------- errors

    public static String getErrorMessage(Exception e) {
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }

    public static String getExceptionMessage(Exception e) {
        return getErrorMessage(e);
    }

    public static String getStackTrace(Exception e) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    // ---------------------------------------------------------------- input rules

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isValidPhone(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isValidPhoneNumber(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isMobileNumber(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isValidMobile(String phone) {
        return isPhoneNumber(phone);
    }

    /**
     * The phone rule with a toast saying what is wrong.
     */
    public static boolean isValidPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(context, "请输入手机号");
            return false;
        }
        if (!isPhoneNumber(phone)) {
            ToastUtils.showToast(context, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    public static boolean isPhoneValid(Context context, String phone) {
        return isValidPhone(context, phone);
    }

    public static boolean checkPhone(Context context, String phone) {
        return isValidPhone(context, phone);
    }

    public static boolean checkMobileNumber(Context context, String phone) {
        return isValidPhone(context, phone);
    }

    public static boolean isCaptchaSendAllowed(Context context, String phone) {
        return isValidPhone(context, phone);
    }

    /**
     * An SMS code is 4 to 6 digits; a toast says what is wrong.
     */
    public static boolean isCodeValid(Context context, String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(context, "请输入验证码");
            return false;
        }
        if (!CODE.matcher(code).matches()) {
            ToastUtils.showToast(context, "请输入正确的验证码");
            return false;
        }
        return true;
    }

    public static boolean checkCode(Context context, String code) {
        return isCodeValid(context, code);
    }

    /**
     * Lower-case letters and digits, starting with a letter.
     */
    public static boolean isValidAccount(String account) {
        return account != null && ACCOUNT.matcher(account).matches();
    }

    /**
     * Spaces and quotes are not allowed in a password.
     */
    public static boolean containsIllegalChars(String password) {
        return password != null && (password.contains(" ") || password.contains("\"") || password.contains("'"));
    }

    public static boolean isIllegalPassword(String password) {
        return containsIllegalChars(password);
    }

    /**
     * An 18-character resident ID number whose last character matches the checksum of the first 17.
     */
    public static boolean isIdCardValid(String idCard) {
        if (idCard == null || !ID_NUMBER.matcher(idCard).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECK_CHARS.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }

    public static boolean isValidIdNumber(String idCard) {
        return isIdCardValid(idCard);
    }

    // ---------------------------------------------------------------- keyboard

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static void handleTouch(Activity activity) {
        hideKeyboard(activity);
    }

    /**
     * Ends the pay step's input: the page's keyboard is closed.
     */
    public static void dismissProgress(Activity activity) {
        hideKeyboard(activity);
    }

    /**
     * A received code ends the resend countdown.
     */
    public static void resetSendCodeState(Context context) {
        PreferenceHelper.putLongPref(context, SdkConstants.captchaTimeKey, 0, true);
    }

    // ---------------------------------------------------------------- skin

    private static boolean isQzSkin() {
        GameConfig config = SdkConfigManager.getInstance().getGameConfig();
        return config != null && ("QiZ".equals(config.getSdkType()) || "DS".equals(config.getSdkType()));
    }

    /**
     * The first colour for the dark qz skin, the second for the light yz6 skin.
     */
    public static int pickColor(int qzColor, int yz6Color) {
        return isQzSkin() ? qzColor : yz6Color;
    }

    public static int selectColor(int qzColor, int yz6Color) {
        return pickColor(qzColor, yz6Color);
    }

    public static int chooseColor(int qzColor, int yz6Color) {
        return pickColor(qzColor, yz6Color);
    }

    /**
     * Puts the brand name in for every "%s" (and "%1$s", "%2$s") of the text.
     */
    public static String formatText(String text) {
        return text.replace("%1$s", BRAND).replace("%2$s", BRAND).replace("%s", BRAND);
    }

    public static String formatLabel(String text) {
        return formatText(text);
    }

    public static String formatName(String text) {
        return formatText(text);
    }

    public static String formatString(String text) {
        return formatText(text);
    }

    public static String formatTemplate(String text) {
        return formatText(text);
    }

    public static String resolveText(String text) {
        return formatText(text);
    }

    public static String getLocalizedText(String text) {
        return formatText(text);
    }

    /**
     * The name of the user agreement, followed by the text.
     */
    public static String getUserPrivacyText(String text) {
        return formatText("%s用户服务协议") + text;
    }

    /**
     * The icon of an account: guests (type 6), third-party accounts by the prefix of their name,
     * phone numbers, and the platform account for the rest.
     */
    public static String getAvatarPath(String name, int type) {
        if (type == 6) {
            return IconPaths.getGuestPath();
        }
        if (name != null) {
            if (name.startsWith("qquser")) {
                return IconPaths.getQqPath();
            }
            if (name.startsWith("wxuser")) {
                return IconPaths.getWechatPath();
            }
            if (name.startsWith("tapuser")) {
                return IconPaths.getTapPath();
            }
        }
        if (isPhoneNumber(name)) {
            return IconPaths.getMobilePath();
        }
        return IconPaths.getYzIconPath();
    }

    public static String getAccountIconPath(String name, int type) {
        return getAvatarPath(name, type);
    }

    public static String getIconPath(String name, int type) {
        return getAvatarPath(name, type);
    }
}
