/*
 * Finishes SDK initialization after the init-config request, while the parent shows progress in
 * loadingCtx. saveConfig decides which config is used: a successful reply, else the cached JSON in
 * preferences, else the bundled asset. The chosen config is written back to preferences and, if it
 * parses to a success, pushed to SdkConfigManager. Both outcomes then mark AccountManager2
 * initialized and call onCompleted, but only the success path calls initAccounts first.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;
import android.text.TextUtils;

import com.elvano.android.framework.JsonUtils;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.callback.InitCallback;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.MonitorReporter;
import com.elvano.sdk.platform.common.util.PreferenceHelper;
import com.elvano.sdk.platform.entity.ConfigResponse;

import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

@SuppressWarnings("rawtypes")
class InitConfigProgressCallback extends ProgressRequestCallback {

    final AccountManager2 initManager;
    final Context appContext;
    final InitCallback callback;

    InitConfigProgressCallback(AccountManager2 initManager, Context loadingCtx,
            Context appContext, InitCallback callback) {
        super(loadingCtx);
        this.initManager = initManager;
        this.appContext = appContext;
        this.callback = callback;
    }

    /**
     * Reads the whole asset into one buffer sized by available() and decodes it as UTF-8; any
     * exception is printed and the empty starting string is returned.
     */
    private String readDefaultConfig() {
        String yz_default_config = "";
        try {
            InputStream in = appContext.getResources().getAssets()
                    .open("yz_default_config");
            // 获取文件的字节数
            int lenght = in.available();
            // 创建byte数组
            byte[] buffer = new byte[lenght];
            // 将文件中的数据读到byte数组中
            in.read(buffer);
            yz_default_config = EncodingUtils.getString(buffer, "UTF-8");
            in.close();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return yz_default_config;
    }

    private void saveConfig(ConfigResponse response) {
        // A reply with a failing status is handled exactly like no reply: its own body is dropped,
        // and the monitor report uses status 0.
        if (response == null || !response.isSuccess()) {
            String configString = PreferenceHelper.getStringDefault(
                        appContext, "yzsdk_config");
            if (TextUtils.isEmpty(configString)) {
                configString = readDefaultConfig();
            }
            response = JsonUtils.parseObject(configString,
                        ConfigResponse.class);

                MonitorReporter.getInstance().reportErrorCode(
                        "GetInitConfigFailed", "获取初始化配置失败", 0, "服务器返回数据异常");

        }
        // This runs on every path, so a fallback config read from the asset is copied into
        // preferences and becomes the cached copy next time.
        PreferenceHelper.putStringDefault(appContext, "yzsdk_config",
                    JsonUtils.toJSONString(response));
        if (response != null && response.isSuccess()) {
            SdkConfigManager.getInstance().updateConfigs(response);
        }
    }

    public void handleConfig(ConfigResponse response) {
        super.onSuccess(response);
        saveConfig(response);
        initManager.initAccounts(appContext);
        // initialized is set before onCompleted, so the callback already sees a finished manager.
        initManager.initialized = true;
        callback.onCompleted();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object response) {
        handleConfig((ConfigResponse) response);
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        super.onFailure(e, msg);
        saveConfig(null);
        initManager.initialized = true;
        callback.onCompleted();

            MonitorReporter.getInstance().reportErrorCode(
                    "GetInitConfigFailed", "获取初始化配置失败", e.getExceptionCode(),
                    msg);

    }

}
