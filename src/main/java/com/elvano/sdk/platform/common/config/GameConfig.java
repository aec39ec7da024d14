/*
 * Holds the game's settings as plain fields: each starts at Java's default (null, 0 or false) and
 * changes only through its setter, which checks nothing. SdkConfigManager.init stores this same
 * instance, so setter calls made after init are seen by every later reader, such as
 * DeviceUtils.signParams and the skin check, which read it afresh on each call.
 */
package com.elvano.sdk.platform.common.config;

/**
 * The game's settings, built by the game and handed to SdkManager.init. sdkType picks the skin and
 * the server domain: "ElvaNo6.0" and "YQX" use the yz6 views, "QiZ" and "DS" the qz views.
 * currentRequestType "QA" or "PRV" points requests at a test environment (RequestUtils).
 */
public class GameConfig {

    /**
     * Compared case-sensitively with "QiZ" and "DS" in DeviceUtils.isQzSkin; any other value, null
     * included, selects the yz6 colour.
     */
    private String sdkType;
    /**
     * Sent as app_id and, in DeviceUtils.signParams(RequestParams), also used as the signing key;
     * when it is null the signature gets no key appended, since createSign turns a null secret
     * into nothing.
     */
    private String appId;
    /**
     * Like op_id, added to a request as game_id only if the caller has not set that field and the
     * value is not null.
     */
    private String gameId;
    private String opId;
    private String channel;
    private String currentRequestType;
    private int orientation;
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private String grade;
    private String vipGrade;
    private String ticket;
    private String gtCaptchaAppId;
    private String gtRiskControlAppId;
    private String mobAppKey;
    private String mobSecret;
    private String faceAppId;
    private String faceKeyLicence;
    private String tapTapClientId;
    private String tapTapClientToken;
    private boolean enableGuest;
    private boolean thirdLogin;
    private boolean initLoadingFlag;

    public String getSdkType() {
        return sdkType;
    }

    /**
     * Takes effect at the next colour lookup, because isQzSkin reads the type each time instead of
     * caching it.
     */
    public void setSdkType(String sdkType) {
        this.sdkType = sdkType;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Changing the app id after init changes both app_id and the key of every request signed
     * afterwards, as signParams reads it on each call.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getOpId() {
        return opId;
    }

    public void setOpId(String opId) {
        this.opId = opId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCurrentRequestType() {
        return currentRequestType;
    }

    public void setCurrentRequestType(String currentRequestType) {
        this.currentRequestType = currentRequestType;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getVipGrade() {
        return vipGrade;
    }

    public void setVipGrade(String vipGrade) {
        this.vipGrade = vipGrade;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getGtCaptchaAppId() {
        return gtCaptchaAppId;
    }

    public void setGtCaptchaAppId(String gtCaptchaAppId) {
        this.gtCaptchaAppId = gtCaptchaAppId;
    }

    public String getGtRiskControlAppId() {
        return gtRiskControlAppId;
    }

    public void setGtRiskControlAppId(String gtRiskControlAppId) {
        this.gtRiskControlAppId = gtRiskControlAppId;
    }

    public String getMobAppKey() {
        return mobAppKey;
    }

    public void setMobAppKey(String mobAppKey) {
        this.mobAppKey = mobAppKey;
    }

    public String getMobSecret() {
        return mobSecret;
    }

    public void setMobSecret(String mobSecret) {
        this.mobSecret = mobSecret;
    }

    public String getFaceAppId() {
        return faceAppId;
    }

    public void setFaceAppId(String faceAppId) {
        this.faceAppId = faceAppId;
    }

    public String getFaceKeyLicence() {
        return faceKeyLicence;
    }

    public void setFaceKeyLicence(String faceKeyLicence) {
        this.faceKeyLicence = faceKeyLicence;
    }

    public String getTapTapClientId() {
        return tapTapClientId;
    }

    public void setTapTapClientId(String tapTapClientId) {
        this.tapTapClientId = tapTapClientId;
    }

    public String getTapTapClientToken() {
        return tapTapClientToken;
    }

    public void setTapTapClientToken(String tapTapClientToken) {
        this.tapTapClientToken = tapTapClientToken;
    }

    /**
     * Read as config.enableGuest(), not isEnableGuest(); unlike the other boolean getters it has
     * no "is" prefix.
     */
    public boolean enableGuest() {
        return enableGuest;
    }

    public void setEnableGuest(boolean enableGuest) {
        this.enableGuest = enableGuest;
    }

    public boolean isThirdLogin() {
        return thirdLogin;
    }

    public void setThirdLogin(boolean thirdLogin) {
        this.thirdLogin = thirdLogin;
    }

    public boolean isInitLoadingFlag() {
        return initLoadingFlag;
    }

    public void setInitLoadingFlag(boolean initLoadingFlag) {
        this.initLoadingFlag = initLoadingFlag;
    }
}
