/*
 * Static router between the host and its modules. init stores the listener, creates a main-looper
 * Handler and registers the "ad" and "platform" modules in that order, each built from its
 * sdk_list. It must run before any invoke or callback, because both depend on the static fields it
 * fills. invoke and its typed variants find a module by name and convert its return value. Modules
 * send asynchronous results through callback, which posts them to the listener on the main thread.
 * The host forwards activity events through lifecycle, which passes them to every module.
 */
package com.mellerel.openapi;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.elvano.adsdk.PluginImplAds;
import com.elvano.bcore.base.BCoreLog;
import com.elvano.bcore.module.config.ConfigHandler;
import com.elvano.bcore.utils.AppUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 模块总线：按模块名把调用路由到各模块，结果在主线程回调给监听者
 */
public final class MelleRel {

    /**
     * Activity 生命周期，由宿主转发
     */
    public static class Lifecycle {
        /**
         * Every hook is a no-op by default, so a module overrides only the events it cares about.
         */
        public void onStart() {}
        public void onResume() {}
        public void onPause() {}
        public void onStop() {}
        public void onRestart() {}
        public void onDestroy() {}
        public void onNewIntent(Intent intent) {}
        public void onActivityResult(int requestCode, int resultCode, Intent data) {}
        public void onSaveInstanceState(Bundle outState) {}
        public void onConfigurationChanged(Configuration newConfig) {}
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
    }

    /**
     * 模块：处理本模块的调用，返回值交给 invokeXxx
     */
    public abstract static class Module extends Lifecycle {
        /**
         * Receives each call routed to this module. The returned object is what the typed invoke
         * methods convert, and null counts as no result.
         */
        public abstract Object invoke(String funcName, Map<String, Object> parameters);
    }

    /**
     * LinkedHashMap keeps registration order, so lifecycle events reach "ad" before "platform".
     */
    private static final Map<String, Module> modules = new LinkedHashMap<>();
    /**
     * Both this and mainHandler are set by init and read by callback.
     */
    private static OnMelleRelListener listener;
    private static Handler mainHandler;

    /**
     * 生命周期转发给每个模块
     */
    public static final Lifecycle lifecycle = new Lifecycle() {
        // Each event goes to every registered module in map order, and the module's own override
        // decides what happens.
        @Override
        public void onStart() {
            for (Module module : modules.values()) module.onStart();
        }

        @Override
        public void onResume() {
            for (Module module : modules.values()) module.onResume();
        }

        @Override
        public void onPause() {
            for (Module module : modules.values()) module.onPause();
        }

        @Override
        public void onStop() {
            for (Module module : modules.values()) module.onStop();
        }

        @Override
        public void onRestart() {
            for (Module module : modules.values()) module.onRestart();
        }

        @Override
        public void onDestroy() {
            for (Module module : modules.values()) module.onDestroy();
        }

        @Override
        public void onNewIntent(Intent intent) {
            for (Module module : modules.values()) module.onNewIntent(intent);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            for (Module module : modules.values()) module.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            for (Module module : modules.values()) module.onSaveInstanceState(outState);
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            for (Module module : modules.values()) module.onConfigurationChanged(newConfig);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            for (Module module : modules.values()) module.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    };

    private MelleRel() {
    }

    public static void init(Activity activity, OnMelleRelListener onMelleRelListener) {
        // listener and mainHandler are set first because the PlatformModule constructor may
        // already call callback. AppUtils and ConfigHandler are initialised before the module
        // constructors run.
        listener = onMelleRelListener;
        mainHandler = new Handler(Looper.getMainLooper());
        // A repeated init drops the earlier modules and registers new ones.
        modules.clear();
        AppUtils.init(activity);
        ConfigHandler.getInstance().init(activity);
        modules.put("ad", new AdModule(activity, sdkList(activity, "ad_sdk")));
        modules.put("platform", new PlatformModule(activity, sdkList(activity, "yz_sdk")));
    }

    /**
     * assets 中 bcore_module_config.json 里某模块的 sdk_list（JSON 数组文本），缺失时为空串
     */
    private static String sdkList(Activity activity, String moduleKey) {
        // Example: with moduleKey "ad", the config must contain {"ad":{"sdk_list":[...]}}, and the
        // array is returned as its JSON text. A missing file, key or array, or malformed JSON, is
        // logged first.
        try {
            return new JSONObject(AppUtils.readAsset(activity, "bcore_module_config.json"))
                    .getJSONObject(moduleKey).getJSONArray("sdk_list").toString();
        } catch (Exception e) {
            BCoreLog.d("MelleRel: no sdk_list of " + moduleKey + ": " + e);
            return "";
        }
    }

    /**
     * 广告模块 "ad"：sdk_list 交给 PluginImplAds；track 的参数为 eventId 和事件的各个值
     */
    private static class AdModule extends Module {

        AdModule(Activity activity, String sdkList) {
            // appOnCreate is given the Application and runs before init, which is given the
            // activity. Both receive the same sdk_list text.
            PluginImplAds.getInstance().appOnCreate(activity.getApplication(), sdkList);
            PluginImplAds.getInstance().init(activity, sdkList);
        }

        @Override
        public Object invoke(String funcName, Map<String, Object> parameters) {
            // Only "track" with a non-null parameter map is handled. Any other call is logged and
            // returns null.
            if (!"track".equals(funcName) || parameters == null) {
                BCoreLog.d("MelleRel: ad has no " + funcName);
                return null;
            }
            // Every value becomes a String, and null stays null. Example: {eventId:"buy", price:6}
            // is sent as event id "buy" with {price:"6"}. A missing eventId gives a null id.
            Map<String, String> values = new HashMap<>();
            for (Map.Entry<String, Object> entry : parameters.entrySet()) {
                values.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
            PluginImplAds.getInstance().track(values.remove("eventId"), values);
            return null;
        }

        /**
         * Only start, resume, pause, stop and activity results are forwarded to the ad plugin. The
         * other events keep the no-op defaults.
         */
        @Override
        public void onStart() {
            PluginImplAds.getInstance().onStart();
        }

        @Override
        public void onResume() {
            PluginImplAds.getInstance().onResume();
        }

        @Override
        public void onPause() {
            PluginImplAds.getInstance().onPause();
        }

        @Override
        public void onStop() {
            PluginImplAds.getInstance().onStop();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            PluginImplAds.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 模块结果，在主线程交给监听者
     */
    public static void callback(final String moduleName, final String funcName, final String result) {
        // The log line runs on the calling thread. The listener runs later on the main looper, in
        // posting order.
        BCoreLog.d("MelleRel callback: " + moduleName + "." + funcName + " = " + result);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onMelleRel(moduleName, funcName, result);
            }
        });
    }

    private static Object call(String moduleName, String funcName, Map<String, Object> parameters) {
        // An unknown module name is logged and gives null, which each typed invoke turns into its
        // default value.
        Module module = modules.get(moduleName);
        if (module == null) {
            BCoreLog.d("MelleRel: no module " + moduleName + " for " + funcName);
            return null;
        }
        return module.invoke(funcName, parameters);
    }

    public static void invoke(String moduleName, String funcName, Map<String, Object> parameters) {
        // The module's return value is discarded.
        call(moduleName, funcName, parameters);
    }

    public static String invokeString(String moduleName, String funcName, Map<String, Object> parameters) {
        Object result = call(moduleName, funcName, parameters);
        // Any non-null result goes through String.valueOf, so 3 becomes "3".
        return result == null ? null : String.valueOf(result);
    }

    public static int invokeInt(String moduleName, String funcName, Map<String, Object> parameters) {
        Object result = call(moduleName, funcName, parameters);
        // Only Number results count. A null or a String such as "5" gives 0, and fractions are
        // truncated, so 2.9 becomes 2.
        return result instanceof Number ? ((Number) result).intValue() : 0;
    }

    public static Float invokeFloat(String moduleName, String funcName, Map<String, Object> parameters) {
        Object result = call(moduleName, funcName, parameters);
        // Returns null instead of 0 for a non-Number result, so callers can tell "no value" apart
        // from 0.0.
        return result instanceof Number ? ((Number) result).floatValue() : null;
    }

    public static boolean invokeBool(String moduleName, String funcName, Map<String, Object> parameters) {
        Object result = call(moduleName, funcName, parameters);
        // Only Boolean true gives true; the String "true" gives false.
        return Boolean.TRUE.equals(result);
    }
}
