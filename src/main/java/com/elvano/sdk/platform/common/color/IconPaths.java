/*
 * Turns image names into asset-relative paths whose folder depends on the SDK type in the game
 * config held by SdkConfigManager. Each getter gets the folder from resolveIconDirectory() and
 * joins one private name constant to it. Most call it directly; getSimpleBgPath() goes through
 * getYzSimpleBgPath(). The class holds no mutable state, and getLoadingLayoutPath() also appends
 * an index. Four getters read the config themselves and put "yqx_" between folder and name for
 * YQX, so they need a non-null config while the rest do not: getChangeIconLogo(), getYzIconPath(),
 * getTitleLogoPath() and getPersonalCenterAccountIconPath().
 */
package com.elvano.sdk.platform.common.color;

import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.config.SdkConfigManager;

/**
 * Builds asset-relative icon paths as the folder from resolveIconDirectory() plus a fixed name,
 * with no file extension added. The folder is resolved again on every call. For example, with SDK
 * type QiZ, getLoginBtnPath() returns "qzsdk_icon/login_btn".
 */
public class IconPaths {

    /**
     * Each name constant is the last path segment with no extension. It is joined to the folder
     * with no separator of its own, because both folder constants already end in "/".
     */
    private static final String privacyDialogAgreeName = "privacy_dialog_agree";

    private static final String greyBtnPressedBgName = "grey_btn_pressed_bg";

    private static final String greyBtnBgName = "grey_btn_bg";

    private static final String passWordIconName = "pass_word_icon";

    private static final String accountInputIconName = "account_input_icon";

    private static final String selectModelPhoneIconName = "select_model_phone_icon";

    private static final String selectModelCodeIconName = "select_model_code_icon";

    private static final String loginBtnPressedName = "login_btn_pressed";

    private static final String loginBtnName = "login_btn";

    /**
     * The literal itself begins with "yz_", so the segment stays "yz_simple_bg" even under the qz
     * folder: QiZ gives "qzsdk_icon/yz_simple_bg".
     */
    private static final String yzSimpleBgName = "yz_simple_bg";

    private static final String cboxCheckedName = "cbox_checked";

    private static final String cboxUncheckedName = "cbox_unchecked";

    private static final String accountDeleteDetailsBgName = "account_delete_details_bg";

    private static final String accountDeleteBgName = "account_delete_bg";

    private static final String mobileIconName = "mobile";

    private static final String qqIconName = "qq";

    private static final String tapIconName = "tap";

    private static final String wechatIconName = "wechat";

    private static final String showIconName = "show";

    private static final String hideIconName = "hide";

    private static final String clearName = "clear";

    /**
     * Ends in "_" because getLoadingLayoutPath() appends the index straight after it.
     */
    private static final String loadingLayoutPrefix = "loading_layout_";

    private static final String loadingName = "loading";

    private static final String queueLayoutBgName = "queue_layout_bg";

    private static final String guestName = "guest";

    private static final String loginTipsBgName = "login_tips_bg";

    private static final String logoName = "logo";

    /**
     * getChangeIconLogo() appends this after either the folder or the folder plus "yqx_". YQX
     * gives "yzsdk6.0_icon/yqx_change_icon_logo".
     */
    private static final String changeIconLogoSuffix = "change_icon_logo";

    private static final String yzIconSuffix = "yz";

    /**
     * Ends in "/" so a name can be appended directly. The dot in "6.0" is part of the folder name,
     * not an extension.
     */
    private static final String yzIconDirectory = "yzsdk6.0_icon/";

    /**
     * Ends in "/" like the yz folder. resolveIconDirectory() returns it only for QiZ and DS, so
     * those are the only types whose paths leave the yz folder.
     */
    private static final String qzIconDirectory = "qzsdk_icon/";

    private static final String captchaIconName = "captcha_icon";

    private static final String backPressedIconName = "back_pressed";

    private static final String backIconName = "back";

    private static final String realNameChangeAccountPressedName = "real_name_change_account_pressed";

    private static final String realNameInterceptBgName = "real_name_intercept_bg";

    private static final String realNameChangeAccountName = "real_name_change_account";

    private static final String realNameCommitName = "real_name_commit";

    private static final String realNameCommitPressedName = "real_name_commit_pressed";

    private static final String closePressedName = "close_pressed";

    private static final String closeName = "close";

    private static final String arrowUpName = "arrow_up";

    private static final String arrowDownName = "arrow_down";

    private static final String personalCenterListViewBgName = "personal_center_list_view_bg";

    private static final String loginManagementListBgName = "login_management_list_bg";

    /**
     * Same value as hideIconName, so getHideStateIcon() and getHideIconPath() return the same path.
     */
    private static final String hideStateIconName = "hide";

    /**
     * Same value as showIconName, so getShowStateIcon() and getShowIconPath() return the same path.
     */
    private static final String showStateIconName = "show";

    private static final String titleLogoName = "title_logo";

    private static final String loginGuestName = "login_guest";

    private static final String loginMobileName = "login_mobile";

    private static final String loginLogoName = "login_logo";

    /**
     * This is the only public name here. Reading it directly gives the bare name with no folder,
     * whereas getLoginModeMoreTimeCheckPath() adds the folder.
     */
    public static final String loginModeMoreTimeCheckName = "login_mode_more_time_check";

    private static final String perchVideoName = "perch_video";

    private static final String webErrorName = "web_error";

    private static final String webBackName = "web_back";

    private static final String webCloseName = "web_close";

    private static final String webDollarName = "web_dollar";

    private static final String webMoreName = "web_more";

    private static final String webShareName = "web_share";

    private static final String toolbarItemDefaultName = "toolbar_item_default";

    /**
     * Pairs with the public loginModeMoreTimeCheckName, differing only in "uncheck" versus
     * "check". This one is private, so it is reachable only through
     * getLoginModeMoreTimeUncheckPath().
     */
    private static final String loginModeMoreTimeUncheckName = "login_mode_more_time_uncheck";

    private static final String verifyBackgroundName = "verify_background";

    /**
     * The literal starts with "yz_ic_", so under QiZ getToLeftIcon() returns
     * "qzsdk_icon/yz_ic_to_left". ycToRightName and getToRightIcon() follow the same pattern.
     */
    private static final String ycToLeftName = "yz_ic_to_left";

    private static final String ycToRightName = "yz_ic_to_right";

    private static final String faceVerifyTitleLogoName = "face_verify_title_logo";

    private static final String accountDeleteIconTitleQuestionName = "account_delete_icon_title_question";

    private static final String accountDeleteIconTitleQuestionPressedName = "account_delete_icon_title_question_pressed";

    private static final String accountDeleteTitleIconName = "account_delete_title_icon";

    private static final String accountDeleteTitleLogoName = "account_delete_title_logo";

    private static final String accountDeleteCloseName = "account_delete_close";

    private static final String personalCenterCloseBtnName = "personal_center_close_btn";

    private static final String maskBgName = "mask_bg";

    private static final String personalCenterChangeAccountIconPressedName = "personal_center_change_account_icon_pressed";

    private static final String personalCenterChangeAccountIconName = "personal_center_change_account_icon";

    private static final String personalCenterAccountIconName = "personal_center_account_icon";

    private static final String personalCenterRightArrowName = "personal_center_right_arrow";

    private static final String personalCenterCopyBtnName = "personal_center_copy_btn";

    private static final String selectLoginModeMoreName = "select_login_mode_more";
    private static final String loginQqName = "login_qq";
    private static final String loginWxName = "login_wx";
    private static final String phoneName = "phone";

    /**
     * The two digits are part of each literal name. Unlike getLoadingLayoutPath(), no getter builds
     * these names from an index.
     */
    private static final String loading11Name = "loading11";
    private static final String loading12Name = "loading12";
    private static final String loading13Name = "loading13";
    private static final String loading14Name = "loading14";
    private static final String loading15Name = "loading15";
    private static final String loading16Name = "loading16";
    private static final String loading21Name = "loading21";
    private static final String loading22Name = "loading22";
    private static final String loading23Name = "loading23";
    private static final String loading24Name = "loading24";
    private static final String playName = "play";
    private static final String playingName = "playing";
    private static final String playing1Name = "playing1";
    private static final String playing2Name = "playing2";
    /**
     * The literal puts "ic_" first, so the segment is "ic_queue_loading", for example
     * "yzsdk6.0_icon/ic_queue_loading" under ElvaNo6.0.
     */
    private static final String queueLoadingIconName = "ic_queue_loading";

    private static final String bubbleAudioName = "bubble_audio";
    private static final String bubblePressedName = "bubble_pressed";
    private static final String bubbleGrayName = "bubble_gray";
    private static final String bubbleSutransName = "bubble_sutrans";
    private static final String bubbleTransName = "bubble_trans";
    private static final String bubbleWhiteName = "bubble_white";
    private static final String perchImageName = "perch_image";
    private static final String perchSquareName = "perch_square";
    private static final String changeAccountBtnName = "change_account_btn";
    private static final String interceptBgName = "intercept_bg";
    private static final String accountDeleteTitleBgName = "account_delete_title_bg";
    private static final String accountDeleteTitleFillName = "account_delete_title_fill";


    /**
     * Picks the icon asset folder for the configured SDK type.
     */
    private static String resolveIconDirectory() {
        GameConfig gameConfig = SdkConfigManager.getInstance().getGameConfig();
        // While getGameConfig() returns null, this yields the yz folder instead of an exception.
        // Getters that use only this method therefore still return a path.
        if (gameConfig == null) {
            return yzIconDirectory;
        }
        // YQX shares the yz folder with ElvaNo6.0, and DS shares the qz folder with QiZ. Any other
        // type, including a null one, falls through to the yz folder because the literals are on
        // the left.
        if ("ElvaNo6.0".equals(gameConfig.getSdkType())
                || "YQX".equals(gameConfig.getSdkType())) {
            return yzIconDirectory;
        } else if ("QiZ".equals(gameConfig.getSdkType()) || "DS".equals(gameConfig.getSdkType())){
            return qzIconDirectory;
        }
        return yzIconDirectory;
    }

    /**
     * Under DS this returns "qzsdk_icon/privacy_dialog_agree"; with no config it returns
     * "yzsdk6.0_icon/privacy_dialog_agree".
     */
    public static String getPrivacyDialogAgree() {
        return resolveIconDirectory() + privacyDialogAgreeName;
    }

    /**
     * The pressed and plain grey button getters differ only in the "_pressed" segment. For an
     * unchanged config they resolve to the same folder.
     */
    public static String getGreyBtnPressedBgPath() {
        return resolveIconDirectory() + greyBtnPressedBgName;
    }

    public static String getGreyBtnBgPath() {
        return resolveIconDirectory() + greyBtnBgName;
    }

    public static String getPassWordIconPath() {
        return resolveIconDirectory() + passWordIconName;
    }

    public static String getAccountInputIconPath() {
        return resolveIconDirectory() + accountInputIconName;
    }

    public static String getSelectModelPhoneIconPath() {
        return resolveIconDirectory() + selectModelPhoneIconName;
    }

    public static String getSelectModelCodeIconPath() {
        return resolveIconDirectory() + selectModelCodeIconName;
    }

    /**
     * YQX yields "yzsdk6.0_icon/login_btn_pressed" here, since YQX uses the yz folder and this
     * getter adds no "yqx_" prefix.
     */
    public static String getLoginBtnPressedPath() {
        return resolveIconDirectory() + loginBtnPressedName;
    }

    public static String getLoginBtnPath() {
        return resolveIconDirectory() + loginBtnName;
    }

    public static String getYzSimpleBgPath() {
        return resolveIconDirectory() + yzSimpleBgName;
    }

    /**
     * Delegates to getYzSimpleBgPath(), so both getters return the identical string for a given
     * config.
     */
    public static String getSimpleBgPath() {
        return getYzSimpleBgPath();
    }

    public static String getCboxCheckedPath() {
        return resolveIconDirectory() + cboxCheckedName;
    }

    public static String getCboxUncheckedPath() {
        return resolveIconDirectory() + cboxUncheckedName;
    }

    /**
     * Same folder-plus-name form as the path getters, e.g. "qzsdk_icon/account_delete_details_bg"
     * under QiZ.
     */
    public static String getAccountDeleteDetailsBg() {
        return resolveIconDirectory() + accountDeleteDetailsBgName;
    }

    public static String getAccountDeleteBgPath() {
        return resolveIconDirectory() + accountDeleteBgName;
    }

    public static String getShowIconPath() {
        return resolveIconDirectory() + showIconName;
    }

    public static String getHideIconPath() {
        return resolveIconDirectory() + hideIconName;
    }

    public static String getClearPath() {
        return resolveIconDirectory() + clearName;
    }

    /**
     * The index is appended in decimal with no range check. Index 2 under ElvaNo6.0 gives
     * "yzsdk6.0_icon/loading_layout_2", and -1 gives "loading_layout_-1".
     */
    public static String getLoadingLayoutPath(int index) {
        return resolveIconDirectory() + loadingLayoutPrefix + index;
    }

    /**
     * Uses the bare "loading" segment with no index. getLoadingLayoutPath() and the getLoading11()
     * to getLoading24Path() getters produce separate names such as "loading_layout_3" or
     * "loading21".
     */
    public static String getLoading() {
        return resolveIconDirectory() + loadingName;
    }

    public static String getQueueLayoutBgPath() {
        return resolveIconDirectory() + queueLayoutBgName;
    }

    public static String getGuestPath() {
        return resolveIconDirectory() + guestName;
    }

    public static String getLoginTipsBgPath() {
        return resolveIconDirectory() + loginTipsBgName;
    }

    /**
     * Has no YQX handling: YQX gets "yzsdk6.0_icon/logo", whereas getTitleLogoPath() gives
     * "yzsdk6.0_icon/yqx_title_logo".
     */
    public static String getLogoPath() {
        return resolveIconDirectory() + logoName;
    }

    /**
     * Like getQqPath(), getTapPath() and getWechatPath(), this joins a one-word name, e.g.
     * "qzsdk_icon/mobile" under DS.
     */
    public static String getMobilePath() {
        return resolveIconDirectory() + mobileIconName;
    }

    public static String getQqPath() {
        return resolveIconDirectory() + qqIconName;
    }

    public static String getTapPath() {
        return resolveIconDirectory() + tapIconName;
    }

    public static String getWechatPath() {
        return resolveIconDirectory() + wechatIconName;
    }

    public static String getChangeIconLogo() {
        // getSdkType() is called on this reference with no null check, so this getter throws
        // NullPointerException when no game config is set. resolveIconDirectory() reads the config
        // again on its own.
        GameConfig gameConfig = SdkConfigManager.getInstance().getGameConfig();
        // The plain folder is computed first and kept unless the type is YQX.
        String iconDirectory = resolveIconDirectory();
        // The literal is on the left, so a null type just skips the prefix.
        if ("YQX".equals(gameConfig.getSdkType())) {
            // The folder is resolved a second time and "yqx_" is glued on with no slash, so the
            // prefix becomes part of the file name.
            iconDirectory = resolveIconDirectory() + "yqx_";
        }
        // Non-YQX types get the plain name, e.g. DS gives "qzsdk_icon/change_icon_logo".
        return iconDirectory + changeIconLogoSuffix;
    }

    public static String getYzIconPath() {
        // Needs a non-null game config, as in getChangeIconLogo(). YQX gives
        // "yzsdk6.0_icon/yqx_yz", QiZ gives "qzsdk_icon/yz", and ElvaNo6.0 gives
        // "yzsdk6.0_icon/yz".
        GameConfig gameConfig = SdkConfigManager.getInstance().getGameConfig();
        String iconDirectory = resolveIconDirectory();
        if ("YQX".equals(gameConfig.getSdkType())) {
            iconDirectory = resolveIconDirectory() + "yqx_";
        }
        return iconDirectory + yzIconSuffix;
    }

    public static String getCaptchaIconPath() {
        return resolveIconDirectory() + captchaIconName;
    }

    /**
     * Back and back-pressed share a folder and differ by the "_pressed" suffix. Under QiZ they are
     * "qzsdk_icon/back_pressed" and "qzsdk_icon/back".
     */
    public static String getBackPressedPath() {
        return resolveIconDirectory() + backPressedIconName;
    }

    public static String getBackPath() {
        return resolveIconDirectory() + backIconName;
    }

    /**
     * No YQX prefix applies to the real-name getters: YQX gets
     * "yzsdk6.0_icon/real_name_change_account_pressed".
     */
    public static String getRealNameChangeAccountPressedPath() {
        return resolveIconDirectory()
                + realNameChangeAccountPressedName;
    }

    public static String getRealNameInterceptBgPath() {
        return resolveIconDirectory() + realNameInterceptBgName;
    }

    public static String getRealNameChangeAccountPath() {
        return resolveIconDirectory()
                + realNameChangeAccountName;
    }

    public static String getRealNameCommitPath() {
        return resolveIconDirectory() + realNameCommitName;
    }

    public static String getRealNameCommitPressedPath() {
        return resolveIconDirectory()
                + realNameCommitPressedName;
    }

    /**
     * Close and close-pressed follow the same pattern, and DS gives "qzsdk_icon/close_pressed".
     */
    public static String getClosePressedPath() {
        return resolveIconDirectory() + closePressedName;
    }

    public static String getClosePath() {
        return resolveIconDirectory() + closeName;
    }

    /**
     * Under ElvaNo6.0 the two arrow getters give "yzsdk6.0_icon/arrow_up" and
     * "yzsdk6.0_icon/arrow_down".
     */
    public static String getArrowUpPath() {
        return resolveIconDirectory() + arrowUpName;
    }

    public static String getArrowDownPath() {
        return resolveIconDirectory() + arrowDownName;
    }

    public static String getPersonalCenterListViewBgPath() {
        return resolveIconDirectory()
                + personalCenterListViewBgName;
    }

    public static String getLoginManagementListBgPath() {
        return resolveIconDirectory()
                + loginManagementListBgName;
    }

    public static String getHideStateIcon() {
        return resolveIconDirectory() + hideStateIconName;
    }

    public static String getShowStateIcon() {
        return resolveIconDirectory() + showStateIconName;
    }

    public static String getTitleLogoPath() {
        // Needs a non-null config, since getSdkType() is called on it directly.
        GameConfig gameConfig = SdkConfigManager.getInstance().getGameConfig();
        String iconDirectory = resolveIconDirectory();
        // Only the exact type "YQX" adds the prefix. YQX gives "yzsdk6.0_icon/yqx_title_logo",
        // while QiZ gives "qzsdk_icon/title_logo".
        if ("YQX".equals(gameConfig.getSdkType())) {
            iconDirectory = resolveIconDirectory() + "yqx_";
        }
        return iconDirectory + titleLogoName;
    }

    public static String getLoginGuest() {
        return resolveIconDirectory() + loginGuestName;
    }

    public static String getLoginMobile() {
        return resolveIconDirectory() + loginMobileName;
    }

    /**
     * Distinct from getLogoPath() and getTitleLogoPath(): the segment is "login_logo", and YQX
     * gets no "yqx_" prefix here.
     */
    public static String getLoginLogo() {
        return resolveIconDirectory() + loginLogoName;
    }

    /**
     * getLoginQq() and getLoginWx() use "login_qq" and "login_wx". These differ from the bare "qq"
     * and "wechat" names behind getQqPath() and getWechatPath().
     */
    public static String getLoginQq() {
        return resolveIconDirectory() + loginQqName;
    }

    public static String getLoginWx() {
        return resolveIconDirectory() + loginWxName;
    }

    public static String getPhonePath() {
        return resolveIconDirectory() + phoneName;
    }

    /**
     * The getters from here to getLoading24Path() each return one fixed name, covering 11 to 16
     * and 21 to 24 only. Under DS getLoading11() gives "qzsdk_icon/loading11".
     */
    public static String getLoading11() {
        return resolveIconDirectory()
                + loading11Name;
    }

    public static String getLoading12() {
        return resolveIconDirectory()
                + loading12Name;
    }

    public static String getLoading13() {
        return resolveIconDirectory()
                + loading13Name;
    }

    public static String getLoading14() {
        return resolveIconDirectory()
                + loading14Name;
    }

    public static String getLoading15() {
        return resolveIconDirectory()
                + loading15Name;
    }

    public static String getLoading16() {
        return resolveIconDirectory()
                + loading16Name;
    }

    /**
     * Under ElvaNo6.0 this gives "yzsdk6.0_icon/loading21".
     */
    public static String getLoading21Path() {
        return resolveIconDirectory()
                + loading21Name;
    }

    public static String getLoading22Path() {
        return resolveIconDirectory()
                + loading22Name;
    }

    public static String getLoading23Path() {
        return resolveIconDirectory()
                + loading23Name;
    }

    public static String getLoading24Path() {
        return resolveIconDirectory()
                + loading24Name;
    }

    /**
     * Under QiZ the play getters give "qzsdk_icon/play", "qzsdk_icon/playing",
     * "qzsdk_icon/playing1" and "qzsdk_icon/playing2".
     */
    public static String getPlayPath() {
        return resolveIconDirectory() + playName;
    }

    public static String getPlayingPath() {
        return resolveIconDirectory() + playingName;
    }

    public static String getPlaying1Path() {
        return resolveIconDirectory() + playing1Name;
    }

    public static String getPlaying2Path() {
        return resolveIconDirectory() + playing2Name;
    }

    public static String getQueueLoadingIcon() {
        return resolveIconDirectory()
                + queueLoadingIconName;
    }

    public static String getBubbleAudioPath() {
        return resolveIconDirectory()
                + bubbleAudioName;
    }

    public static String getBubblePressedPath() {
        return resolveIconDirectory()
                + bubblePressedName;
    }

    public static String getBubbleGrayPath() {
        return resolveIconDirectory()
                + bubbleGrayName;
    }

    /**
     * The bubble names are joined unchanged, so DS gives "qzsdk_icon/bubble_sutrans" here.
     */
    public static String getBubbleSutransPath() {
        return resolveIconDirectory()
                + bubbleSutransName;
    }

    public static String getBubbleTransPath() {
        return resolveIconDirectory()
                + bubbleTransName;
    }

    public static String getBubbleWhitePath() {
        return resolveIconDirectory()
                + bubbleWhiteName;
    }

    public static String getPerchImagePath() {
        return resolveIconDirectory()
                + perchImageName;
    }

    public static String getPerchSquarePath() {
        return resolveIconDirectory()
                + perchSquareName;
    }

    /**
     * YQX gives "yzsdk6.0_icon/perch_video" here, with no prefix.
     */
    public static String getPerchVideoPath() {
        return resolveIconDirectory()
                + perchVideoName;
    }

    /**
     * The web getters use the same folder as every other plain getter; QiZ gives
     * "qzsdk_icon/web_error".
     */
    public static String getWebErrorPath() {
        return resolveIconDirectory()
                + webErrorName;
    }

    public static String getWebBackPath() {
        return resolveIconDirectory()
                + webBackName;
    }

    public static String getWebClosePath() {
        return resolveIconDirectory()
                + webCloseName;
    }

    public static String getWebDollarPath() {
        return resolveIconDirectory()
                + webDollarName;
    }

    public static String getWebMorePath() {
        return resolveIconDirectory()
                + webMoreName;
    }

    public static String getWebSharePath() {
        return resolveIconDirectory()
                + webShareName;
    }

    /**
     * Under DS this returns "qzsdk_icon/toolbar_item_default".
     */
    public static String getToolbarItemDefaultPath() {
        return resolveIconDirectory()
                + toolbarItemDefaultName;
    }

    public static String getLoginModeMoreTimeUncheckPath() {
        return resolveIconDirectory()
                + loginModeMoreTimeUncheckName;
    }

    /**
     * Under DS this returns "qzsdk_icon/login_mode_more_time_check".
     */
    public static String getLoginModeMoreTimeCheckPath() {
        return resolveIconDirectory()
                + loginModeMoreTimeCheckName;
    }

    public static String getVerifyBackgroundPath() {
        return resolveIconDirectory()
                + verifyBackgroundName;
    }

    public static String getToLeftIcon() {
        return resolveIconDirectory()
                + ycToLeftName;
    }

    public static String getToRightIcon() {
        return resolveIconDirectory()
                + ycToRightName;
    }

    /**
     * Under ElvaNo6.0 this returns "yzsdk6.0_icon/face_verify_title_logo". No YQX prefix is added,
     * unlike getTitleLogoPath().
     */
    public static String getFaceVerifyTitleLogo() {
        return resolveIconDirectory()
                + faceVerifyTitleLogoName;
    }

    /**
     * QiZ gives "qzsdk_icon/account_delete_icon_title_question". The next getter adds the
     * "_pressed" variant in the same folder.
     */
    public static String getAccountDeleteIconTitleQuestionPath() {
        return resolveIconDirectory()
                + accountDeleteIconTitleQuestionName;
    }

    public static String getAccountDeleteIconTitleQuestionPressedPath() {
        return resolveIconDirectory()
                + accountDeleteIconTitleQuestionPressedName;
    }

    public static String getAccountDeleteTitleIconPath() {
        return resolveIconDirectory()
                + accountDeleteTitleIconName;
    }

    public static String getAccountDeleteTitleLogo() {
        return resolveIconDirectory()
                + accountDeleteTitleLogoName;
    }

    public static String getAccountDeleteClose() {
        return resolveIconDirectory()
                + accountDeleteCloseName;
    }

    public static String getPersonalCenterCloseBtn() {
        return resolveIconDirectory()
                + personalCenterCloseBtnName;
    }

    /**
     * Under QiZ this returns "qzsdk_icon/mask_bg".
     */
    public static String getMaskBg() {
        return resolveIconDirectory() + maskBgName;
    }

    /**
     * The pressed and plain change-account icons differ only in the "_pressed" suffix and share
     * one folder.
     */
    public static String getPersonalCenterChangeAccountIconPressedPath() {
        return resolveIconDirectory()
                + personalCenterChangeAccountIconPressedName;
    }

    public static String getPersonalCenterChangeAccountIconPath() {
        return resolveIconDirectory()
                + personalCenterChangeAccountIconName;
    }

    public static String getPersonalCenterAccountIconPath() {
        // As in getTitleLogoPath(), the config must be non-null because getSdkType() is called on
        // it directly.
        GameConfig gameConfig = SdkConfigManager.getInstance().getGameConfig();
        String iconDirectory = resolveIconDirectory();
        // YQX gives "yzsdk6.0_icon/yqx_personal_center_account_icon". Neighbouring personal-center
        // getters such as getPersonalCenterRightArrowPath() add no prefix.
        if ("YQX".equals(gameConfig.getSdkType())) {
            iconDirectory = resolveIconDirectory() + "yqx_";
        }
        return iconDirectory + personalCenterAccountIconName;
    }

    public static String getPersonalCenterRightArrowPath() {
        return resolveIconDirectory()
                + personalCenterRightArrowName;
    }

    public static String getPersonalCenterCopyBtnPath() {
        return resolveIconDirectory()
                + personalCenterCopyBtnName;
    }

    public static String getSelectLoginModeMorePath() {
        return resolveIconDirectory()
                + selectLoginModeMoreName;
    }

    /**
     * The segment here is "change_account_btn", distinct from the names behind
     * getRealNameChangeAccountPath() and getPersonalCenterChangeAccountIconPath(). QiZ gives
     * "qzsdk_icon/change_account_btn".
     */
    public static String getChangeAccountBtn() {
        return resolveIconDirectory()
                + changeAccountBtnName;
    }

    /**
     * Uses "intercept_bg", not the "real_name_intercept_bg" name behind
     * getRealNameInterceptBgPath().
     */
    public static String getInterceptBg() {
        return resolveIconDirectory()
                + interceptBgName;
    }

    /**
     * Title background and fill differ only in the last word. Under DS they give
     * "qzsdk_icon/account_delete_title_bg" and "qzsdk_icon/account_delete_title_fill".
     */
    public static String getAccountDeleteTitleBg() {
        return resolveIconDirectory()
                + accountDeleteTitleBgName;
    }

    public static String getAccountDeleteTitleFill() {
        return resolveIconDirectory()
                + accountDeleteTitleFillName;
    }
}
