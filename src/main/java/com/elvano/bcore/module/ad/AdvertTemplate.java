/*
 * Base class whose methods are all empty, so an ad SDK subclass overrides only the lifecycle and
 * event hooks it needs, and the rest do nothing.
 */
package com.elvano.bcore.module.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

/**
 * 广告插件模板：每个广告 SDK 的实现类继承它，按需覆写。
 * infoStr 为该 SDK 的配置 {"jar_name":…, "extr":{…}}（PluginImplAds 收到的是整个数组）
 */
public abstract class AdvertTemplate {

    public void attachBaseContext(Application app, Context context, String infoStr) {
    }

    public void appOnCreate(Context context, String infoStr) {
    }

    public void init(Activity activity, String infoStr) {
    }

    /**
     * 用户同意隐私政策后初始化
     */
    public void checkPAInit() {
    }

    /**
     * eventsInfo maps event attribute names to string values; the default ignores the event.
     */
    public void track(String eventId, Map<String, String> eventsInfo) {
    }

    public void startCmp(Map<String, Object> cmpInfo) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Receives the arguments of Activity.onActivityResult; the default does nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
