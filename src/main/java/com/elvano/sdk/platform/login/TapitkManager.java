/*
 * Holds the app id read from DeviceUtils.getAppId, loading it lazily, treating an empty value as
 * not yet loaded and "0" as not configured.
 */
package com.elvano.sdk.platform.login;

import android.app.Activity;
import android.content.Context;

import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.DeviceUtils;

public class TapitkManager {
    private static final String TAG = "TapitkManager";
    private static TapitkManager instance;

    /**
     * Empty means not loaded; init loads only while the value is empty, so once a value such as
     * "0" is stored it is never reloaded.
     */
    private String appId = "";

    private TapitkManager() {
    }

    public static synchronized TapitkManager getInstance() {
        if (instance == null) {
            instance = new TapitkManager();
        }
        return instance;
    }

    public void initWithActivity(Activity activity) {
        init(activity);
        // When the id is "0" the error is logged twice, once inside init and once here.
        if ("0".equals(appId)) {
            Logger.error("TapitkManager获取appId为空，请检查是否配置tapitk_appid");
        }
    }


    public void init(Context context) {
        Logger.debug("TapitkManager start init");
        if (appId.isEmpty()) {
            appId = DeviceUtils.getAppId(context);
        }
        if ("0".equals(appId)) {
            Logger.error("TapitkManager获取appId为空，请检查是否配置tapitk_appid");
        }
    }

    public boolean isConfigured() {
        // Loads on demand from SdkConfigManager's context when nothing is loaded yet and that
        // context exists. Example: a loaded "0" returns false, while "123" returns true.
        if (appId.isEmpty() && SdkConfigManager.getInstance().getContext() != null) {
            init(SdkConfigManager.getInstance().getContext());
        }
        return !appId.isEmpty() && !appId.equals("0");
    }
}
