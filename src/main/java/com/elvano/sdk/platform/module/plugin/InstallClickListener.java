/*
 * On click, copies the plugin APK bundled in assets into a cache directory and passes it to the
 * system installer. If the copy does not produce a file, it shows a failure toast instead.
 */
package com.elvano.sdk.platform.module.plugin;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.ToastUtils;

import java.io.File;

/**
 * 安装插件
 */
class InstallClickListener implements View.OnClickListener {

    final PluginHandler handler;
    final Activity activity;

    InstallClickListener(PluginHandler handler, Activity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Logger.info("点击安装");
        String apkPath = handler.copyAssetToCache(activity, "yzsdk_plugin.apk");
        // copyAssetToCache returns null on failure, so the empty check runs before the file check.
        if (!TextUtils.isEmpty(apkPath) && new File(apkPath).exists()) {
            Logger.info("拷贝完成，开始安装: " + apkPath);
            PluginHandler.installApk(activity, apkPath);
        } else {
            ToastUtils.showToast(activity, "安装失败！可能无sd卡权限");
        }
    }
}
