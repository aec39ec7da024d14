/*
 * Presents one ad-SDK interface and fans it out to several sub-SDK singletons, which it loads by
 * class name from a JSON array of entries and keeps in eachAds. appOnCreate or init rebuilds that
 * list and reads flags from each entry. Later lifecycle, track and startCmp calls loop over the
 * list and catch each sub-SDK's exception, so one failure does not stop the rest. track sends
 * "ad_checkpa_open" at once after starting OAID retrieval, defers every other event by two seconds
 * on the UI thread, and filters six lifecycle ids by an internal-tracking tag. The latest
 * "ad_open" event is cached so it can be replayed after a READ_PHONE_STATE permission round
 * through PermissionActivity.
 */
package com.elvano.adsdk;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.elvano.adsdk.oaid.OaIdManager;
import com.elvano.adsdk.util.AdLog;
import com.elvano.adsdk.util.MiitHelper;
import com.elvano.adsdk.util.Tools;
import com.elvano.bcore.module.ad.AdvertTemplate;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All state lives in instance fields of the one object handed out by getInstance, so every caller
 * shares the same sub-SDK list, flags and cached event.
 */
public class PluginImplAds extends AdvertTemplate {

    private static String TAG = "MelleRel_PluginImplAds";
    /**
     * Holds the sub-SDKs in load order. It is cleared at the start of appOnCreate and init, so
     * only the entries of the latest of those two calls receive later calls.
     */
    private ArrayList<AdvertTemplate> eachAds = new ArrayList<AdvertTemplate>();
    private static PluginImplAds sPluginImplAds;
    /**
     * Set to true by isTrackAdType when any entry's extr has supersdktrackad equal to "1", and
     * never reset. adTrackType uses it to choose whether tagged or untagged lifecycle events pass.
     */
    private boolean isMellerelTrackAd = false;
    /**
     * The value that an event's mellerelAdKey must equal for adTrackType to treat the event as
     * raised internally.
     */
    private String mellerel = "mellerel";

    //oaid
    private String oaid;
    /**
     * Filled on the first non-empty read in getElvanoId, so the preference is not read again after
     * that.
     */
    private String elvanoId;

    /**
     * mActivity comes from init and is needed to post deferred events and to start the permission
     * activity. mContext comes from appOnCreate and is used for OAID retrieval and storage.
     */
    private Activity mActivity;
    private Context mContext;

    /**
     * Holds the latest ad_open event id and map, set by adTrack and replayed by adOpen. Until the
     * first ad_open arrives, adOpen only logs.
     */
    private String mEventId;
    private Map<String,String> mEventInfo;
    private PluginImplAds(){
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static PluginImplAds getInstance() {
        if (sPluginImplAds == null) {
            sPluginImplAds = new PluginImplAds();
        }
        return sPluginImplAds;
    }

    @Override
    public void attachBaseContext(Application app, Context context, String infoStr) {
        // Only logs; sub-SDKs are loaded into eachAds by appOnCreate and init, not here.
        AdLog.d(TAG, "attachBaseContext:");
    }


    /**
     * 对内部单个sdk初始化
     * @param application
     * @param context
     * @param infoStr
     */
    private void adAttachBaseContextByJarName(Application application, Context context, JSONObject infoStr) {
        if (infoStr != null) {
            try {
                AdLog.d(TAG, "adAttachBaseContext: PluginImplAds add a new AttachBaseContext start");
                // A missing "jar_name" throws JSONException and a non-String value throws
                // ClassCastException. The catch below handles both, so that entry is skipped.
                String jarName = (String) infoStr.get("jar_name");
                jarName = replace(jarName);
                AdLog.d(TAG, "adAttachBaseContext jarName:" + jarName);
                Class adV4 = Class.forName(jarName);
                // The named class needs a public static no-argument getInstance that returns an
                // AdvertTemplate. For a static method, invoke ignores the receiver passed to it.
                AdvertTemplate adTPL = (AdvertTemplate) adV4.getMethod("getInstance").invoke(adV4);
                AdLog.d(TAG, "adAttachBaseContext: PluginImplAds add a new AttachBaseContext end");

                if (adTPL != null) {
                    // The sub-SDK receives only its own entry as a JSON string, not the whole
                    // array.
                    adTPL.attachBaseContext(application, context, infoStr.toString());
                    eachAds.add(adTPL);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void appOnCreate(final Context context, String infoStr) {
        AdLog.d(TAG, "appOnCreate:");
        mContext = context;

        // Clearing before the empty check means an empty infoStr leaves the facade with no
        // sub-SDKs.
        eachAds.clear();

        //判断需不需要初始化内部单个sdk
        if (TextUtils.isEmpty(infoStr)) {
            return;
        }

        JSONArray mArray;
        try {
            // If parsing fails, or an element is not an object, the loop stops. Entries loaded
            // before that point stay in eachAds and the rest are skipped.
            mArray = new JSONArray(infoStr);
            for (int i = 0; i < mArray.length(); i++) {
                JSONObject infoObj = (JSONObject) mArray.getJSONObject(i);
                adAppOnCreateByJarName(context,infoObj);
                // Runs even when loading the entry failed, because adAppOnCreateByJarName catches
                // its own errors.
                isTrackAdType(infoObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 对内部单个sdk初始化
     * @param context
     * @param infoStr
     */
    private void adAppOnCreateByJarName(Context context,JSONObject infoStr ) {
        if (infoStr != null) {
            try {
                AdLog.d(TAG, "adAppOnCreate: PluginImplAds add a new appOnCreate start");
                String jarName = (String) infoStr.get("jar_name");
                jarName = replace(jarName);
                AdLog.d(TAG, "adAppOnCreate jarName:" + jarName);
                Class adV4 = Class.forName(jarName);
                AdvertTemplate adTPL = (AdvertTemplate) adV4.getMethod("getInstance").invoke(adV4);
                AdLog.d(TAG, "adAppOnCreate: PluginImplAds add a new appOnCreate end");
                if (adTPL != null) {
                    adTPL.appOnCreate(context, infoStr.toString());
                    eachAds.add(adTPL);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void init(Activity activity, String infoStr) {
        AdLog.d(TAG, "adEvent->init:");
        // init rebuilds eachAds from its own infoStr, dropping whatever appOnCreate added before
        // it.
        eachAds.clear();
        mActivity = activity;

        //判断需不需要初始化内部单个sdk
        if (TextUtils.isEmpty(infoStr)) {
            return;
        }

        JSONArray mArray;
        try {
            mArray = new JSONArray(infoStr);
            for (int i = 0; i < mArray.length(); i++) {
                JSONObject infoObj = (JSONObject) mArray.getJSONObject(i);
                adInitByJarName(activity, infoObj);
                isTrackAdType(infoObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 对内部单个sdk初始化
     * @param activity
     * @param infoStr
     */
    private void adInitByJarName(Activity activity, JSONObject infoStr) {
        if (infoStr != null) {
            try {
                AdLog.d(TAG, "adInit: PluginImplAds add a new init start");
                String jarName = (String) infoStr.get("jar_name");
                jarName = replace(jarName);
                AdLog.d(TAG, "adInit jarName:" + jarName);
                Class adV4 = Class.forName(jarName);
                AdvertTemplate adTPL = (AdvertTemplate) adV4.getMethod("getInstance").invoke(adV4);
                AdLog.d(TAG, "adInit: PluginImplAds add a new init end");
                if (adTPL != null) {
                    adTPL.init(activity, infoStr.toString());
                    eachAds.add(adTPL);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Every "adsdkover" in the name becomes "adsdk", e.g. "com.elvano.adsdkover.X" loads
     * "com.elvano.adsdk.X".
     */
    private String replace(String jarName) {
        if (jarName.contains("adsdkover")) {
            jarName = jarName.replace("adsdkover", "adsdk");
        }
        return jarName;
    }



    /**
     * Reads the "extr" object of one SDK entry. Both flags here are only ever switched one way:
     * isMellerelTrackAd to true and PermissionConstant.isRequest to false. One entry that sets
     * either keeps it set for all later entries and calls.
     */
    private void isTrackAdType(JSONObject infoObj){
        try{
            AdLog.d(TAG, "渠道参数 = " + infoObj.toString());
            JSONObject ex = infoObj.optJSONObject("extr");
            // The contains test on the serialized object is only a pre-check. optString then reads
            // the value and converts numbers, so both {"supersdktrackad":"1"} and
            // {"supersdktrackad":1} turn tracking on, while "0" or a missing key leaves the flag
            // unchanged.
            if (ex != null && ex.toString().contains("supersdktrackad")) {
                String supersdktrackad = ex.optString("supersdktrackad");
                if (!TextUtils.isEmpty(supersdktrackad) && supersdktrackad.equals("1")) {
                    isMellerelTrackAd = true;
                } else {
                    AdLog.d(TAG, "广告参数中无 supersdktrackad 字段,使用游戏调用广告事件");
                }
            } else {
                AdLog.d(TAG, "广告参数中无 supersdktrackad 字段,使用游戏调用广告事件");
            }

            if (ex != null && ex.toString().contains("forceimei")) {
                String forceImei = ex.optString("forceimei");
                // Only the exact value "2" clears PermissionConstant.isRequest; any other value
                // leaves it as it was.
                if (!TextUtils.isEmpty(forceImei) && forceImei.equals("2")) {
                    AdLog.d(TAG, "广告参数中有 forceimei 字段, 不请求 READ_PHONE_STATE 权限");
                    PermissionConstant.isRequest = false;
                }else {
                    AdLog.d(TAG, "广告参数中无 forceimei 字段,请求 READ_PHONE_STATE 权限");
                }
            } else {
                AdLog.d(TAG, "广告参数中无 forceimei 字段,强制获取IMEI权限");
            }
        }catch (Exception e){
            AdLog.d(TAG, "广告参数中无 supersdktrackad 字段,使用游戏调用广告事件, error = " + e.getStackTrace());
        }
    }


    @Override
    public void track(final String eventId, final Map<String, String> eventsInfo) {
        AdLog.d(TAG, "track:{eventId=" + eventId + ",eventInfo=" + eventsInfo + "}");
        // This id is handled synchronously. It sets Constants.isCheckPA and starts OAID retrieval,
        // then goes through adTrackType, where it always passes, to eventTrack, which calls
        // checkPAInit instead of track on each sub-SDK.
        if (!TextUtils.isEmpty(eventId) && eventId.equals("ad_checkpa_open")) {
            Constants.isCheckPA = true;
            initOaid();
            adTrackType(eventId, eventsInfo);
        } else {
            //主线程延迟2秒
            if (mActivity != null) {
                // The Handler is created inside the UI-thread runnable, so it uses the main
                // looper, and the event runs 2000 ms later. The caller's map is captured by
                // reference, so changes the caller makes during that delay are seen.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adTrackType(eventId, eventsInfo);
                            }
                        }, 2000);
                    }
                });

            }else {
                // Without an Activity from init, the event is dropped and only logged.
                AdLog.d(TAG, "调用广告事件异常,mActivity = " + mActivity);
            }

        }
    }

    /**
     * 根据渠道类型上报各自的广告事件
     * @param eventId
     * @param eventsInfo
     */
    private void adTrackType(String eventId, Map<String, String> eventsInfo) {
        // These six ids are filtered by the mellerelAdKey tag. With internal tracking on, only
        // events tagged "mellerel" pass; with it off, only untagged ones pass. eventsInfo must not
        // be null for these ids. All other ids always pass.
        if (!TextUtils.isEmpty(eventId) && (eventId.equals("ad_open") || eventId.equals("ad_login") ||
                eventId.equals("ad_createrole") || eventId.equals("ad_levelup") || eventId.equals("ad_exit") || eventId.equals("ad_register"))) {

            if (isMellerelTrackAd) {
                // Example: with tracking on, an ad_login whose mellerelAdKey is "mellerel" is
                // sent, while the same id from the game with no key is logged and dropped. With
                // tracking off, the outcome is reversed.
                if (eventsInfo.containsKey("mellerelAdKey") && !TextUtils.isEmpty(eventsInfo.get("mellerelAdKey")) && eventsInfo.get("mellerelAdKey").equals(mellerel)) {
                    adTrack(eventId, eventsInfo);
                } else {
                    AdLog.d(TAG, "渠道以开启使用sdk内部调用的广告,该事件是游戏调用的广告事件,不执行 eventId:" + eventId);
                }
            } else {
                if (eventsInfo.containsKey("mellerelAdKey") && !TextUtils.isEmpty(eventsInfo.get("mellerelAdKey")) && eventsInfo.get("mellerelAdKey").equals(mellerel)) {
                    AdLog.d(TAG, "渠道未开启使用sdk内部调用的广告,该事件是sdk内部调用的广告事件,不执行 eventId:" + eventId);
                } else {
                    adTrack(eventId, eventsInfo);
                }
            }
        } else {
            adTrack(eventId, eventsInfo);
        }
    }

    /**
     * 上报广告事件
     * @param eventId
     * @param eventsInfo
     */
    private void adTrack(final String eventId, final Map<String, String> eventsInfo) {
        AdLog.d(TAG, "adEvent->eventId:" + eventId);
        // Each ad_open overwrites the cached one, and the map is kept by reference. Both branches
        // send the event immediately.
        if (!TextUtils.isEmpty(eventId) && eventId.equals("ad_open")) {
            //保存open事件,供权限申请结束后重新上报
            mEventId = eventId;
            mEventInfo = eventsInfo;
            eventTrack(eventId,eventsInfo);
        } else {
            eventTrack(eventId,eventsInfo);
        }
    }


    /**
     * Throttles the permission request to at most once per 48 hours (48*3600*1000 = 172,800,000
     * ms). The first call reads the stored 0, so it always requests. The timestamp is written
     * before the request, so a denied request still waits the full window. When it does not
     * request, it replays ad_open instead.
     */
    private void requestPermission() {
        //判断距离上次申请是否已经超过48小时，是则申请读取手机状态权限
        if (mActivity != null) {
            SharedPreferences SP = mActivity.getSharedPreferences("AD_IMEI_PERMISSION", Context.MODE_PRIVATE);
            long firstApplyTimes = SP.getLong("firstApplyTimes", 0L);
            //超过48小时
            if ((System.currentTimeMillis() - firstApplyTimes) > 48 * 3600 * 1000L) {
                SP.edit().putLong("firstApplyTimes", System.currentTimeMillis()).apply();
                readPhoneState();
                AdLog.d(TAG, "申请了获取设备信息权限");
            } else {
                //未超过48小时,直接上报open事件
                adOpen();
            }
        } else {
            adOpen();
        }
    }

    private void eventTrack(String eventId,Map<String, String> eventsInfo){
        for(AdvertTemplate adTPL:eachAds){
            try {
                // Every event except this id gets its own copy of the map, so a sub-SDK that
                // changes its copy cannot affect the next sub-SDK or the cached ad_open map.
                if (!TextUtils.isEmpty(eventId) && eventId.equals("ad_checkpa_open")) {
                    adTPL.checkPAInit();
                } else {
                    adTPL.track(eventId, copyMap(eventsInfo));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStart() {
        // The four lifecycle methods forward in list order and catch each sub-SDK's exception, so
        // the remaining sub-SDKs still get the call.
        for(AdvertTemplate adTPL:eachAds){
            try {
                adTPL.onStart();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStop() {
        for(AdvertTemplate adTPL:eachAds){
            try {
                adTPL.onStop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        for(AdvertTemplate adTPL:eachAds){
            try {
                adTPL.onResume();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        for(AdvertTemplate adTPL:eachAds){
            try {
                adTPL.onPause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes a shallow copy into a new HashMap, so keys and values are shared but the map itself is
     * not. A null input returns null, so sub-SDKs receive null rather than an empty map.
     */
    private Map<String, String> copyMap(Map<String, String> eventsinfo) {
        if (eventsinfo == null) {
            AdLog.d(TAG, "eventsInfo is null");
            return null;
        }

        Map<String, String> eventsInfo = new HashMap<String, String>();
        java.util.Set<String> keys = eventsinfo.keySet();
        for (String key : keys) {
            eventsInfo.put(key, eventsinfo.get(key));
        }
        return eventsInfo;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AdLog.d(TAG, "onActivityResult|requestCode: " + requestCode + " ,resultCode: " + resultCode);
        AdLog.d(TAG, "onActivityResult|PermissionActivity是否正常关闭: " + PermissionConstant.isFinish + " ,是否强制申请 READ_PHONE_STATE 权限: " + PermissionConstant.isForce);
        // Handles request code 8919 three ways. Result 200 replays ad_open. If PermissionActivity
        // did not close normally and isForce is set, the request is started again. If it did not
        // close normally without isForce, ad_open is replayed. A normal close with any other
        // result does nothing.
        if (requestCode == 8919 && resultCode == 200) {
            AdLog.d(TAG, "用户同意(或者不是强势获取权限)获取手机信息权限");
            //用户点击同意,直接上报open事件
            adOpen();
        } else if (requestCode == 8919 && !PermissionConstant.isFinish && PermissionConstant.isForce) {
            //强制获取READ_PHONE_STATE权限,PermissionActivity未正常关闭,继续申请权限
            readPhoneState();
        }else if(requestCode == 8919 && !PermissionConstant.isFinish && !PermissionConstant.isForce){
            adOpen();
        }
    }


    private void readPhoneState() {
        // Starts PermissionActivity only when the permission is missing and an Activity exists;
        // otherwise it replays ad_open at once. The outcome comes back through onActivityResult
        // with request code 8919.
        if (!isReadPhoneState() && mActivity != null) {
            // Without the support-library ActivityCompat.requestPermissions, no request is made
            // and ad_open is replayed directly.
            if (!hasRequestMethod()) {
                AdLog.d(TAG, "缺少获取权限的V4库");
                adOpen();
                return;
            }
            AdLog.d(TAG, "申请获取设备信息权限");
            Intent intent = new Intent();
            intent.setClass(mActivity, PermissionActivity.class);
            intent.putExtra("REQUEST", 8919);
            mActivity.startActivityForResult(intent, 8919);
        } else {
            AdLog.d(TAG, "应用有获取手机信息权限");
            //已有权限,直接上报open事件
            adOpen();
        }
    }

    private Boolean isReadPhoneState() {
        // Below API 23 the result is always true, because permissions are granted at install. With
        // no Activity it also reports true, which makes readPhoneState skip the request.
        if (Build.VERSION.SDK_INT >= 23) {
            if (mActivity == null) {
                return true;
            }
            int checkCallPhonePermission = mActivity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void adOpen() {
        // mEventInfo may be null if ad_open arrived without a map; eventTrack passes it through
        // copyMap, which keeps it null.
        if (mEventId != null) {
            eventTrack(mEventId,mEventInfo);
        } else {
            AdLog.d(TAG, "open事件上报失败");
        }
    }


    //检查是否存在V4库的ActivityCompat.requestPermissions方法
    private boolean hasRequestMethod(){
        try {
            // Lookup failures surface as exceptions, and each one is logged and turned into false.
            Class<?> aClass = Class.forName("android.support.v4.app.ActivityCompat");
            if (aClass == null) {
                return false;
            }
            Method requestPermissions = aClass.getMethod("requestPermissions", Activity.class, String[].class, int.class);
            if (requestPermissions != null) {
                return true;
            }
        } catch (ClassNotFoundException e) {
            AdLog.d(TAG, "|hasRequestMethod,没找到这个类");
        } catch (NoSuchMethodException e) {
            AdLog.d(TAG, "|hasRequestMethod,没找到这个方法");
        }
        return false;
    }


    private void initOaid(){
        AdLog.d(TAG,"initOaid-start");
        //oaid
        try{
            AdLog.d(TAG,"initOaid-OaIdManager init start");
            // Uses mContext from appOnCreate. If track runs before appOnCreate, the null context
            // goes to OaIdManager, and any exception that results is only logged.
            OaIdManager.getInstance().init(mContext);
            AdLog.d(TAG,"initOaid-OaIdManager init end");

            AdLog.d(TAG,"initOaid-OaIdManager isSimulator："+!Tools.isSimulator(mContext)+", sdk >= 23："+(Build.VERSION.SDK_INT >= 23));
            // The device-id lookup runs only on non-emulator devices at API 23 or above, and its
            // result is delivered to appIdsUpdater.
            if(!Tools.isSimulator(mContext) && Build.VERSION.SDK_INT >= 23){
                AdLog.d(TAG,"initOaid getDeviceIds");
                MiitHelper miitHelper = new MiitHelper(appIdsUpdater);
                miitHelper.getDeviceIds(mContext);
            }
            AdLog.d(TAG,"initOaid-end");
        }catch (Exception e){
            AdLog.d(TAG,"获取oaid,MiitHelper初始化异常:"+e.getMessage());
        }
    }


    /**
     * Keeps the id in memory and also writes it to preferences, so getOaid can recover it on a
     * later run before this callback fires again.
     */
    private MiitHelper.AppIdsUpdater appIdsUpdater = new MiitHelper.AppIdsUpdater() {
        @Override
        public void OnIdsAvalid(String id) {
            oaid = id;
            AdLog.d(TAG,"获取到 oaid = "+ id);

            //保存oaid
            try{
                Tools.createSaveString(mContext, Constants.YZ_OAID_SP_PATH, Constants.YZID_OAID,id);
            }catch (Exception e){
                AdLog.d(TAG,"保存oaid失败");
            }
        }
    };

    /**
     * Checks memory first, then the saved preference, and returns "0" when both are empty. A
     * non-empty stored value is cached for later calls.
     */
    public String getOaid(Context context) {
        if (TextUtils.isEmpty(oaid)) {
            oaid = Tools.getSaveString(context, Constants.YZ_OAID_SP_PATH, Constants.YZID_OAID);
        }
        return TextUtils.isEmpty(oaid) ? "0" : oaid;
    }

    public String getElvanoId(Context context) {
        if (TextUtils.isEmpty(elvanoId)) {
            elvanoId = Tools.getSaveString(context, Constants.YZID_SP_PATH, Constants.YZID_DATE);
        }
        return TextUtils.isEmpty(elvanoId) ? "0" : elvanoId;
    }


    @Override
    public void startCmp(Map<String, Object> cmpInfo) {
        for (AdvertTemplate adTPL : eachAds) {
            try {
                // Unlike track, every sub-SDK receives the same cmpInfo map object, not a copy.
                adTPL.startCmp(cmpInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
