/*
 * Does the same init-config handling as InitConfigProgressCallback, but is built on the plain
 * RequestCallBack with a tag, so one context serves for preferences, assets and account setup.
 * saveConfig picks the reply, else the cached preference JSON, else the bundled asset. It stores
 * the result and applies it to SdkConfigManager when it parses to a success. Success calls
 * initAccounts before marking AccountManager2 initialized and calling onCompleted; failure skips
 * initAccounts.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;
import android.text.TextUtils;

import com.elvano.android.framework.JsonUtils;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.sdk.platform.callback.InitCallback;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.MonitorReporter;
import com.elvano.sdk.platform.common.util.PreferenceHelper;
import com.elvano.sdk.platform.entity.ConfigResponse;

import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

class InitConfigRequestCallback extends RequestCallBack {

    final AccountManager2 initManager;
    final Context context;
    final InitCallback callback;
    @SuppressWarnings("deprecation")
    InitConfigRequestCallback(AccountManager2 initManager, Object tag,
                                    Context context, InitCallback callback) {
        super(tag);
        this.initManager = initManager;
        this.context = context;
        this.callback = callback;
    }

    /**
     * Returns the asset text decoded as UTF-8, or the empty starting string if opening or reading
     * throws.
     */
    private String readDefaultConfig() {
        String yz_default_config = "";
        try {
            InputStream in = context.getResources().getAssets()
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
        // A null reply and a reply whose status fails take the same fallback, and both report
        // status 0 rather than the server's status.
        if (response == null || !response.isSuccess()) {
            String configString = PreferenceHelper.getStringDefault(
                    context, "yzsdk_config");
            if (TextUtils.isEmpty(configString)) {
                configString = readDefaultConfig();
            }
            response = JsonUtils.parseObject(configString,
                    ConfigResponse.class);

            MonitorReporter.getInstance().reportErrorCode(
                    "GetInitConfigFailed", "获取初始化配置失败", 0, "服务器返回数据异常");

        }
        // Even the fallback config is written back, so a config read from the asset is cached for
        // the next start.
        PreferenceHelper.putStringDefault(context, "yzsdk_config",
                JsonUtils.toJSONString(response));
        if (response != null && response.isSuccess()) {
            SdkConfigManager.getInstance().updateConfigs(response);
        }
    }

    public void handleConfig(ConfigResponse response) {
        super.onSuccess(response);
        saveConfig(response);
        initManager.initAccounts(context);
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
        // The failure path passes null, so saveConfig always falls back; initialization then
        // completes without initAccounts, and the monitor report comes last, after onCompleted.
        super.onFailure(e, msg);
        saveConfig(null);
        initManager.initialized = true;
        callback.onCompleted();

        MonitorReporter.getInstance().reportErrorCode(
                "GetInitConfigFailed", "获取初始化配置失败", e.getExceptionCode(),
                msg);

    }

}
