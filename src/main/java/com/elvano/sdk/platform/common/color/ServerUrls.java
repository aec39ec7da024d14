/*
 * Builds server URLs by passing the domain from resolveDomain() to String.format with a format
 * string. resolveDomain() reads the game config's SDK type from SdkConfigManager on each call and
 * maps ElvaNo6.0, QiZ, YQX and DS to four domains. A null config or any other type gets the
 * default domain. Most getters fill a single %s, but getBindSequenceIdUrl() appends a fixed path
 * to a base URL that UrlConfig gives for a Context. The fcm-based formats and qaSuffix are fixed
 * once at class load from RequestUtils.getRequestEnvironment(), so they keep the environment as it
 * was then.
 */
package com.elvano.sdk.platform.common.color;

import android.content.Context;

import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.RequestUtils;
import com.elvano.sdk.platform.common.util.UrlConfig;

public final class ServerUrls {
    
    /**
     * Each UrlFormat constant holds one %s for the domain. Under QiZ this one becomes "sdk."
     * followed by qizDomain and "/V4s/captchaValidate".
     */
    private static final String captchaValidateUrlFormat = "https://sdk.%s/V4s/captchaValidate";
    private static final String refreshCaptchaUrlFormat = "https://sdk.%s/V4s/refreshCaptcha";
    private static final String registerUrlFormat = "https://sdk.%s/V4s/register";
    private static final String sendCodeGtUrlFormat = "https://sdk.%s/V4s/sendCodeGT";
    private static final String setNewPasswordUrlFormat = "https://sdk.%s/V4s/setNewPassword";
    private static final String showCaptchaUrlFormat = "https://sdk.%s/V4s/showCaptcha";
    private static final String verifyUrlFormat = "https://sdk.%s/V4s/verify";
    private static final String verifyBySmsUrlFormat = "https://sdk.%s/V4s/verifyBySms";
    private static final String loginMobUrlFormat = "https://sdk.%s/V4s/loginMob";
    private static final String messageUrlFormat = "https://sdk.%s/V4s/message";
    private static final String changeAccountUrlFormat = "https://sdk.%s/V4s/changeAccount";
    private static final String activeUserUrlFormat = "https://sdk.%s/V4s/ActiveUser";
    private static final String otherRegisterUrlFormat = "https://sdk.%s/V4s/otherRegister";
    private static final String chkRealNameUrlFormat = "https://sdk.%s/V4s/chkRealName";
    private static final String setRealNameUrlFormat = "https://sdk.%s/V4s/setRealName";
    private static final String accountRestoreUrlFormat = "https://sdk.%s/V4s/accountRestore";
    private static final String loginLogUrlFormat = "https://sdk.%s/V4s/loginLog";
    private static final String logoutAllUrlFormat = "https://sdk.%s/V4s/logoutAll";
    private static final String verifyRealNameUrlFormat = "https://sdk.%s/V4s/verifyRealName";
    private static final String giftcodeCheckUrlFormat = "https://giftcode.%s/api/activation/check";
    private static final String giftcodeUseUrlFormat = "https://giftcode.%s/api/activation/use";
    /**
     * getRefererUrl() fills this, so its result has a scheme but no trailing slash.
     * sdkRootUrlFormat, by contrast, ends in "/".
     */
    private static final String sdkHostTemplate = "https://sdk.%s";
    /**
     * Has no scheme, so getSdkHost() returns only the host name: "sdk." followed by the domain.
     */
    private static final String sdkHostNameTemplate = "sdk.%s";
    /**
     * Same host-only form as sdkHostNameTemplate but with the sdkv3 label; getSdkV3Host() fills
     * it.
     */
    private static final String sdkV3HostTemplate = "sdkv3.%s";
    private static final String yofaceBaseUrlFormat = "https://yoface.%s/sdk/";
    private static final String faceValidateUrlFormat = "https://yoface.%s/sdk/face_validate";
    private static final String faceReportUrlFormat = "https://yoface.%s/sdk/face_report";
    private static final String giftcodeBaseUrlFormat = "https://giftcode.%s/";
    private static final String sdkBaseUrlFormat = "https://sdk.%s/V4s/";
    private static final String abnormalLoginUrlFormat = "https://home.%s/api/abnormal-login";
    private static final String sdkRootUrlFormat = "https://sdk.%s/";
    /**
     * resolveDomain() returns this for ElvaNo6.0, for a null config and for any type it does not
     * match.
     */
    private static final String defaultDomain = "platform-one.example";
    private static final String qizDomain = "platform-two.example";
    private static final String yqxDomain = "platform-three.example";
    private static final String dsDomain = "platform-four.example";
    /**
     * Starts with "/" and is joined to the UrlConfig base by getBindSequenceIdUrl(); no domain is
     * formatted into it.
     */
    private static final String bindSequenceIdPath = "/Api/Platform/BindSequenceid";
    private static final String bindMobileUrlFormat = "https://sdk.%s/V4s/bindMobile";
    private static final String changeMobileUrlFormat = "https://sdk.%s/V4s/changeMobile";
    private static final String checkAccountUrlFormat = "https://sdk.%s/V4s/checkAccount";
    private static final String checkCodeUrlFormat = "https://sdk.%s/V4s/checkCode";
    private static final String tLoginUrlFormat = "https://sdk.%s/V4s/tLogin";
    private static final String configUrlFormat = "https://sdk.%s/V4s/config";
    private static final String loginGtUrlFormat = "https://sdk.%s/V4s/loginGT";
    /**
     * Set once at class load. It is "_qa" unless getRequestEnvironment() returned an empty string.
     * A null return also gives "_qa", since the literal's equals() is false for null.
     */
    public static final String qaSuffix = !"".equals(RequestUtils.getRequestEnvironment()) ? "_qa" : "";
    /**
     * Whatever getRequestEnvironment() returns at class load is spliced in front of the fcm label.
     * Later environment changes never reach this format, and the %s stays for the domain.
     */
    private static final String fcmBaseUrl = "https://"
            + RequestUtils.getRequestEnvironment() + "fcm.%s/";
    private static final String fcmV2BaseUrl = "https://" + RequestUtils.getRequestEnvironment() + "fcmv2.%s/";
    /**
     * Unlike the other formats this has no scheme, so getAlipaySecurityNotifyUrl() returns host
     * plus path: "sdk." followed by the domain and "/pay/alipaySecurity/notify".
     */
    private static final String alipaySecurityNotifyTemplate = "sdk.%s/pay/alipaySecurity/notify";
    private static final String sdkOpenUrlFormat = "https://sdk.%s/sdk/open";
    private static final String articleListUrlFormat = "https://sdk.%s/api/article/list";
    /**
     * Built on fcmBaseUrl, so it already carries the environment prefix and a single %s that
     * getPaymentInfoUrl() fills.
     */
    private static final String paymentInfoUrl = fcmBaseUrl + "payment/get/info";
    /**
     * Also extends fcmBaseUrl, so the host label is fcm and the v2 part sits only in the path
     * fcm/v2/get/info.
     */
    private static final String fcmV2InfoUrl = fcmBaseUrl + "fcm/v2/get/info";
    private static final String qrAuthUrlFormat = "https://sdk.%s/qr/auth";
    private static final String qrDataUrlFormat = "https://sdk.%s/qr/data";
    private static final String qrCheckPayUrlFormat = "https://sdk.%s/qr/CheckPay";
    private static final String weixinCheckOrderUrlFormat = "https://sdk.%s/pay/weixin/checkOrder";
    public static String getAlipaySecurityNotifyUrl() {
        return String.format(alipaySecurityNotifyTemplate, resolveDomain());
    }
    public static String getCaptchaValidateUrl() {
        return String.format(captchaValidateUrlFormat, resolveDomain());
    }

    public static String getRefreshCaptchaUrl() {
        return String.format(refreshCaptchaUrlFormat, resolveDomain());
    }

    public static String getRegisterUrl() {
        return String.format(registerUrlFormat, resolveDomain());
    }

    public static String getSendCodeGtUrl() {
        return String.format(sendCodeGtUrlFormat, resolveDomain());
    }

    public static String getSetNewPasswordUrl() {
        return String.format(setNewPasswordUrlFormat, resolveDomain());
    }

    public static String getShowCaptchaUrl() {
        return String.format(showCaptchaUrlFormat, resolveDomain());
    }

    public static String getVerifyUrl() {
        return String.format(verifyUrlFormat, resolveDomain());
    }

    public static String getVerifyBySmsUrl() {
        return String.format(verifyBySmsUrlFormat, resolveDomain());
    }

    public static String getRefererUrl() {
        return String.format(sdkHostTemplate, resolveDomain());
    }

    public static String getLoginMobUrl() {
        return String.format(loginMobUrlFormat, resolveDomain());
    }

    public static String getMessageUrl() {
        return String.format(messageUrlFormat, resolveDomain());
    }

    public static String getChangeAccountUrl() {
        return String.format(changeAccountUrlFormat, resolveDomain());
    }

    public static String getActiveUserUrl() {
        return String.format(activeUserUrlFormat, resolveDomain());
    }

    public static String getOtherRegisterUrl() {
        return String.format(otherRegisterUrlFormat, resolveDomain());
    }

    public static String getChkRealNameUrl() {
        return String.format(chkRealNameUrlFormat, resolveDomain());
    }

    public static String getSetRealNameUrl() {
        return String.format(setRealNameUrlFormat, resolveDomain());
    }

    public static String getAccountRestoreUrl() {
        return String.format(accountRestoreUrlFormat, resolveDomain());
    }

    public static String getLoginLogUrl() {
        return String.format(loginLogUrlFormat, resolveDomain());
    }

    public static String getLogoutAllUrl() {
        return String.format(logoutAllUrlFormat, resolveDomain());
    }

    public static String getVerifyRealNameUrl() {
        return String.format(verifyRealNameUrlFormat, resolveDomain());
    }

    /**
     * Picks the service domain for the configured SDK type.
     */
    private static String resolveDomain() {
        // Read on every call, so each getter follows the config current at that moment. A null
        // config falls back to defaultDomain instead of throwing.
        GameConfig gameConfig = SdkConfigManager.getInstance().getGameConfig();
        if (gameConfig == null) {
            return defaultDomain;
        }
        // Matching is case-sensitive through String.equals with the literal first, so a null type
        // skips every branch. Unlike the icon folders in IconPaths, YQX and DS each get their own
        // domain here.
        if ("ElvaNo6.0".equals(gameConfig.getSdkType())) {
            return defaultDomain;
        } else if ("QiZ".equals(gameConfig.getSdkType())) {
            return qizDomain;
        } else if ("YQX".equals(gameConfig.getSdkType())) {
            return yqxDomain;
        } else if ("DS".equals(gameConfig.getSdkType())) {
            return dsDomain;
        }
        return defaultDomain;
    }

    public static String getAbnormalLoginUrl() {
        return String.format(abnormalLoginUrlFormat, resolveDomain());
    }

    /**
     * The base comes from UrlConfig for the given Context, so the SDK type and resolveDomain()
     * play no part in this URL.
     */
    public static String getBindSequenceIdUrl(Context context) {
        return UrlConfig.getInstance().getUrl(context) + bindSequenceIdPath;
    }

    public static String getSdkHost() {
        return String.format(sdkHostNameTemplate, resolveDomain());
    }

    public static String getSdkV3Host() {
        return String.format(sdkV3HostTemplate, resolveDomain());
    }

    /**
     * fcmBaseUrl already includes the environment prefix, so only the domain is filled here.
     */
    public static String getFcmBaseUrl() {
        return String.format(fcmBaseUrl, resolveDomain());
    }

    public static String getFcmV2BaseUrl() {
        return String.format(fcmV2BaseUrl, resolveDomain());
    }

    public static String getSdkRootUrl() {
        return String.format(sdkRootUrlFormat, resolveDomain());
    }
    public static String getSdkOpenUrl() {
        return String.format(sdkOpenUrlFormat,resolveDomain());
    }
    public static String getArticleListUrl() {
        return String.format(articleListUrlFormat,resolveDomain());
    }
    public static String getPaymentInfoUrl() {
        return String.format(paymentInfoUrl, resolveDomain());
    }
    public static String getFcmV2InfoUrl() {
        return String.format(fcmV2InfoUrl, resolveDomain());
    }
    public static String getQrAuthUrl() {
        return String.format(qrAuthUrlFormat, resolveDomain());
    }
    public static String getQrDataUrl() {
        return String.format(qrDataUrlFormat, resolveDomain());
    }
    /**
     * Fills qrCheckPayUrlFormat, so the path ends in "/qr/CheckPay" with that capitalisation.
     */
    public static String getScanPayReportUrl() {
        return String.format(qrCheckPayUrlFormat, resolveDomain());
    }
    public static String getWeixinCheckOrderUrl() {
        return String.format(weixinCheckOrderUrlFormat,resolveDomain());
    }

    /**
     * The face URLs use the yoface host label, and the giftcode URLs below use the giftcode label.
     * Both sit under the same resolved domain.
     */
    public static String getFaceValidateUrl() {
        return String.format(faceValidateUrlFormat, resolveDomain());
    }

    public static String getFaceReportUrl() {
        return String.format(faceReportUrlFormat, resolveDomain());
    }

    public static String getGiftcodeCheckUrl() {
        return String.format(giftcodeCheckUrlFormat, resolveDomain());
    }

    public static String getGiftcodeUseUrl() {
        return String.format(giftcodeUseUrlFormat, resolveDomain());
    }

    /**
     * This and the remaining getters all target the sdk host under "/V4s/", differing only in the
     * last segment, from bindMobile to loginGT.
     */
    public static String getBindMobileUrl() {
        return String.format(bindMobileUrlFormat, resolveDomain());
    }

    public static String getChangeMobileUrl() {
        return String.format(changeMobileUrlFormat, resolveDomain());
    }

    public static String getCheckAccountUrl() {
        return String.format(checkAccountUrlFormat, resolveDomain());
    }

    public static String getCheckCodeUrl() {
        return String.format(checkCodeUrlFormat, resolveDomain());
    }

    public static String getTLoginUrl() {
        return String.format(tLoginUrlFormat, resolveDomain());
    }

    public static String getConfigUrl() {
        return String.format(configUrlFormat, resolveDomain());
    }

    public static String getLoginGtUrl() {
        return String.format(loginGtUrlFormat, resolveDomain());
    }
}
