/*
 * Keeps the SDK's shared runtime state in one eagerly built singleton: init stores the game config
 * and a context, login code sets the account and pre-verify session, and updateConfigs swaps in
 * the server's config list. The key getters all go through find, a linear scan of that list, so
 * they return null until a config arrives and reflect whichever response was stored last.
 */
package com.elvano.sdk.platform.common.config;

import android.content.Context;

import com.elvano.sdk.platform.common.color.SdkConstants;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.entity.ConfigResponse;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.entity.PreVerifyResult2;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime state of the SDK: the game's config, the app context, the logged-in account, the
 * one-click login pre-verify result and the server's config list (V4s/config). Each InitConfig
 * getter returns the entry with that key, or null when the server sent none.
 */
public class SdkConfigManager {

    /**
     * Built when the class loads; the private constructor keeps it the only instance.
     */
    private static final SdkConfigManager instance = new SdkConfigManager();

    private GameConfig gameConfig;

    private Context context;

    /**
     * The account logged in now; null when nobody is logged in.
     */
    private Accounts accounts;

    private PreVerifyResult2 session;

    private ConfigResponse configResponse;

    private SdkConfigManager() {
    }

    public static SdkConfigManager getInstance() {
        return instance;
    }

    /**
     * Must run before getGameConfig or getContext return anything but null; a null context throws
     * NullPointerException here.
     */
    public void init(GameConfig gameConfig, Context context) {
        this.gameConfig = gameConfig;
        // Prefers the application context so the manager does not keep an Activity alive, and
        // falls back to the given one when getApplicationContext() returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public GameConfig getGameConfig() {
        return gameConfig;
    }

    /**
     * Same field as getGameConfig.
     */
    public GameConfig getConfig() {
        return gameConfig;
    }

    public Context getContext() {
        return context;
    }

    public Accounts getAccounts() {
        return accounts;
    }

    public void setAccounts(Accounts accounts) {
        this.accounts = accounts;
    }

    public PreVerifyResult2 getSession() {
        return session;
    }

    public void setSession(PreVerifyResult2 session) {
        this.session = session;
    }

    public String getSdkVersion() {
        return SdkConstants.sdkVersionName;
    }

    /**
     * Replaces the whole list; a null response makes every key getter return null and getMenuItems
     * an empty list.
     */
    public void updateConfigs(ConfigResponse response) {
        this.configResponse = response;
    }

    /**
     * The whole server config; null until one has been applied.
     */
    public ConfigResponse getCurrentConfig() {
        return configResponse;
    }

    private InitConfig find(String key) {
        if (configResponse == null || configResponse.getConfig() == null) {
            return null;
        }
        // First match wins, so with duplicate keys the later entries are never returned; calling
        // equals on the argument keeps entries with a null key from matching.
        for (InitConfig config : configResponse.getConfig()) {
            if (key.equals(config.getKey())) {
                return config;
            }
        }
        return null;
    }

    /**
     * The entries of category "menu", for the user center.
     */
    public List<InitConfig> getMenuItems() {
        // A new list on every call, never null, so callers may change it without touching the
        // stored config.
        List<InitConfig> items = new ArrayList<InitConfig>();
        if (configResponse != null && configResponse.getConfig() != null) {
            for (InitConfig config : configResponse.getConfig()) {
                if (config.isMenu()) {
                    items.add(config);
                }
            }
        }
        return items;
    }

    public InitConfig getQq() {
        return find(ConfigResponse.LOGIN_QQ);
    }

    public InitConfig getWeixin() {
        return find(ConfigResponse.LOGIN_WX);
    }

    public InitConfig getTaptap() {
        return find(ConfigResponse.LOGIN_TAP);
    }

    public InitConfig getContractUrl() {
        return find(ConfigResponse.REGISTER);
    }

    public InitConfig getAuthenticate() {
        return find(ConfigResponse.REAL_NAME);
    }

    public InitConfig getGameChargeUrl() {
        return find(ConfigResponse.CHARGE);
    }

    public InitConfig getKfTel() {
        return find(ConfigResponse.KFTEL);
    }

    public InitConfig getServiceQQ() {
        return find(ConfigResponse.KF_QQ);
    }

    public InitConfig getCaptchaStatus() {
        return find(ConfigResponse.CAPTCHA_STATUS);
    }

    public InitConfig getDelAccountInstructions() {
        return find(ConfigResponse.ACCOUNT_RESTORE);
    }

    public InitConfig getGiftPackCenter() {
        return find(ConfigResponse.GIFT_PACK_CENTER);
    }

    public InitConfig getMobLogin() {
        return find(ConfigResponse.LOGIN_MOB);
    }

    public InitConfig getPerferLoginType() {
        return find(ConfigResponse.REGISTER_TYPE);
    }

    public InitConfig getNotes() {
        return find(ConfigResponse.NOTICE);
    }

    /**
     * The notice entry, whose name titles the notice page.
     */
    public InitConfig getInitConfig() {
        // Same lookup as getNotes.
        return find(ConfigResponse.NOTICE);
    }

    public InitConfig getLoginRecords() {
        return find(ConfigResponse.LOGIN_MANAGEMENT);
    }

    /**
     * Looked up by a literal key, which must match the server's key exactly, case included.
     */
    public InitConfig getUserPrivacyUrl() {
        return find("userPrivacy");
    }

    public InitConfig getLoginPolicy() {
        return find("loginPolicy");
    }

    public InitConfig getElvanoLogin() {
        return find("elvanoLogin");
    }

    public InitConfig getLoginMethodSequence() {
        return find("loginMethodSequence");
    }

    public InitConfig getIdType() {
        return find("idType");
    }

    public InitConfig getAdAuthenticateV2() {
        return find("adAuthenticateV2");
    }

    public InitConfig getOpenMenuMsg() {
        return find("openMenuMsg");
    }

    public InitConfig getServiceSdkUrl() {
        return find("serviceSdkUrl");
    }
}
