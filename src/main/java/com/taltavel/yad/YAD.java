package com.taltavel.yad;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.taltavel.yad.core.EventCollectorCore;
import com.taltavel.yad.core.HttpHelper;
import com.taltavel.yad.model.ClickInfo;
import com.taltavel.yad.model.ExitCustom;
import com.taltavel.yad.model.Identity;
import com.taltavel.yad.model.Pay;
import com.taltavel.yad.model.ThirdpartyAd;
import com.taltavel.yad.util.MiscUtils;
import com.taltavel.yad.util.URLUtils;

import java.net.URL;
import java.util.Map;

/**
 * Static facade over EventCollectorCore: init must run first, or every event method throws
 * IllegalStateException.
 */
public class YAD {
    /**
     * Each constant maps to a fixed integer code that getValue returns; INVALID is -1.
     */
    public  enum PlatformID{
        INVALID(-1),
        INLAND_PAGEGAME(1),
        INLAND_PHONEGAME(2),
        OVERSEAS_PAGEGAME(3),
        OVERSEAS_PHONEGAME(4);

        private Integer nValue = -1;

        private PlatformID(int nValue){
            this.nValue = nValue;
        }

        public int getValue(){
            return nValue;
        }
    }

    /**
     * DEBUG maps to 1 and FORMAL to 0.
     */
    public enum Debug{
        DEBUG(1),
        FORMAL(0);

        private Integer nValue = -1;

        Debug(int v) {
            this.nValue = v;
        }

        public int getValue(){
            return this.nValue;
        }
    }
    
    // -------------------------------------------------

    private static final String TAG = "YAD";

    private static EventCollectorCore eventCollectorCore;
    private static Gson gson = new Gson();

    /**
     * Runs before any argument check, so a call made before init throws even when its arguments
     * are also invalid.
     */
    private static void ensureInit(){
        if(eventCollectorCore == null)
            throw new IllegalStateException("YAD isn't initialized!");
    }

    /**
     * subId, channel and extra are not checked and may be null; the other arguments must be
     * present, and appKey and appSecret must not be empty.
     */
    public static void init(Context context,
                            Integer appId, Integer subId,
                            String appKey, String appSecret,
                            PlatformID platformID, Debug debug,
                            String channel, String extra){
        if(context == null
                || appId == null
                || MiscUtils.isEmpty(appKey)
                || MiscUtils.isEmpty(appSecret)
                || platformID == null
                || debug == null){
            throw new IllegalArgumentException("Invalid init parameters!");
        }

        // Only ever switches HTTP debug on, never off, so a later FORMAL init keeps an earlier
        // DEBUG setting.
        if(Debug.DEBUG == debug)
            HttpHelper.DEBUG = true;

        //初始化客户端日志控制
        initAdLog(context);

        EventCollectorCore.init(context, appId, subId, appKey, appSecret, platformID, debug, channel, extra);
        // Assigned last: if the core init throws, the facade stays uninitialized and ensureInit
        // keeps failing.
        eventCollectorCore = EventCollectorCore.getInstance();
    }

    /**
     * 读取外部提供的客户端日志控制数据
     * @param context
     */
    private static void initAdLog(Context context) {
        ContentResolver resolver = context.getContentResolver();
        // Every failure here is logged and ignored, including a missing provider or a missing
        // column, so init never fails because of it.
        Cursor cursor = null;
        try{
            cursor = resolver.query(Uri.parse("content://com.elvano.bcore.control/info/1"),
                    null, null, null, null);
            if(cursor != null && cursor.getCount() > 0) {
                String  msg = null;
                // Only the first row is read; any value containing "all" turns HTTP debug on.
                if (cursor.moveToNext()) {
                    msg = cursor.getString(cursor.getColumnIndex("bcore_log"));
                }
                Log.i("initAdLog", "ad logcontrol info: "+ msg);
                if(!TextUtils.isEmpty(msg)) {
                    if(msg.contains("all")) {
                        HttpHelper.DEBUG = true;
                    }

                }
            }
        }catch (Exception e) {
            Log.w("读取外部控制数据", "init client log Exception: "+e.toString());
        }finally {
            if(cursor != null)
                cursor.close();
        }

    }

    public static void init(Context context,
                            Integer appId, Integer subId,
                            String appKey, String appSecret,
                            PlatformID platformID,
                            String channel, String extra){

        init(context, appId, subId, appKey, appSecret, platformID, Debug.FORMAL, channel, extra);
    }

    /**
     * Uses a fixed literal secret, INLAND_PHONEGAME and FORMAL.
     */
    public static void init(Context context,
                            Integer appId, Integer subId,
                            String appKey,
                            String channel, String extra){
        // 使用默认值
        init(context, appId, subId, appKey,
                "YOUR_APP_SECRET", PlatformID.INLAND_PHONEGAME, Debug.FORMAL,  channel, extra);
    }

    /**
     * Same fixed secret and platform as the overload above, with the caller's debug mode.
     */
    public static void init(Context context,
                            Integer appId, Integer subId,
                            String appKey,
                            Debug debug,
                            String channel, String extra){
        // 使用默认值
        init(context, appId, subId, appKey,
                "YOUR_APP_SECRET", PlatformID.INLAND_PHONEGAME, debug,  channel, extra);
    }


    public static void finish(){
        ensureInit();
        eventCollectorCore.finish();
    }

    public static void openEvent(Object extra){
        ensureInit();
        eventCollectorCore.openEvent(extra);
    }

    /**
     * Like the other event methods, a missing required argument is logged and the event dropped,
     * never thrown.
     */
    public static void registerEvent(Identity identity, Object extra){
        ensureInit();
        if(identity == null){
            Log.e(TAG, "identity should not be null!");
            return;
        }

        eventCollectorCore.registerEvent(identity, extra);
    }

    public static void activeEvent(Identity identity, Object extra){
        ensureInit();
        if(identity == null){
            Log.e(TAG, "identity should not be null!");
            return;
        }

        eventCollectorCore.activeEvent(identity, extra);
    }

    public static void loginEvent(Identity identity, Object extra){
        ensureInit();
        if(identity == null){
            Log.e(TAG, "identity should not be null!");
            return;
        }

        eventCollectorCore.loginEvent(identity, extra);
    }

    public static void levelEvent(Identity identity, Object extra){
        ensureInit();
        if(identity == null){
            Log.e(TAG, "identity should not be null!");
            return;
        }

        eventCollectorCore.levelEvent(identity, extra);
    }

    public static void payEvent(Identity identity, Pay payinfo, Object extra){
        ensureInit();
        if(identity == null){
            Log.e(TAG, "identity should not be null!");
            return;
        }

        if(payinfo == null){
            Log.e(TAG, "payinfo should not be null!");
            return;
        }

        eventCollectorCore.payEvent(identity, payinfo, extra);
    }

    public static void sendCustom(String event, Identity identity, Object extra){
        ensureInit();
        if(TextUtils.isEmpty(event)){
            Log.e(TAG, "event should not be null!");
            return;
        }

        if(identity == null){
            Log.e(TAG, "identity should not be null!");
            return;
        }

        eventCollectorCore.sendCustom(event, identity, extra);
    }

    /**
     * exitinfo is not checked and may reach the core as null.
     */
    public static void exitEvent(Identity identity, ExitCustom exitinfo){
        ensureInit();
        if(identity == null){
            Log.e(TAG, "identity should not be null!");
            return;
        }

        eventCollectorCore.exitEvent(identity, exitinfo);
    }

    public static void adclickEvent(Identity identity, ThirdpartyAd adinfo, Object extra){
        ensureInit();
        if(identity == null){
            Log.e(TAG, "identity should not be null!");
            return;
        }

        if(adinfo == null){
            Log.e(TAG, "thirdpartyad should not be null!");
            return;
        }

        // A show time of 0 is accepted; only null or negative values are rejected.
        if(TextUtils.isEmpty(adinfo.thirdparty_ad_id)
                || adinfo.ad_show_time == null
                || adinfo.ad_show_time < 0){
            Log.e(TAG, "adclickEvent, Invalid parameters! thirdparty_ad_id: " + adinfo.thirdparty_ad_id
                    + ", ad_show_time: " + adinfo.ad_show_time);
            return;
        }

        eventCollectorCore.adclickEvent(identity, adinfo, extra);
    }

    public static void adviewEvent(Identity identity, ThirdpartyAd adinfo, Object extra){
        ensureInit();
        if(identity == null){
            Log.e(TAG, "identity should not be null!");
            return;
        }

        if(adinfo == null){
            Log.e(TAG, "thirdpartyad should not be null!");
            return;
        }

        // Zero is accepted for all three numbers, so is_finished may be 0.
        if(TextUtils.isEmpty(adinfo.thirdparty_ad_id)
                || adinfo.ad_show_time == null || adinfo.ad_show_time < 0
                || adinfo.ad_view_time == null || adinfo.ad_view_time < 0
                || adinfo.is_finished == null || adinfo.is_finished < 0){
            Log.e(TAG, "adviewEvent, Invalid parameters! thirdparty_ad_id: " + adinfo.thirdparty_ad_id
                    + ", ad_show_time: " + adinfo.ad_show_time
                    + ", ad_view_time: " + adinfo.ad_view_time
                    + ", is_finished: " + adinfo.is_finished);
            return;
        }

        eventCollectorCore.adviewEvent(identity, adinfo, extra);
    }

    public static void appclickEvent(Identity identity, ClickInfo adinfo, Object extra){
        ensureInit();
        if(identity == null){
            Log.e(TAG, "identity should not be null!");
            return;
        }

        if(adinfo == null){
            Log.e(TAG, "clickinfo should not be null!");
            return;
        }

        if(TextUtils.isEmpty(adinfo.click_event)
                || adinfo.click_pos_x == null || adinfo.click_pos_x < 0
                || adinfo.click_pos_y == null || adinfo.click_pos_y < 0){
            Log.e(TAG, "appclickEvent, Invalid parameters! click_event: " + adinfo.click_event
                    + ", click_pos_x: " + adinfo.click_pos_x
                    + ", click_pos_y: " + adinfo.click_pos_y);
            return;
        }

        eventCollectorCore.appclickEvent(identity, adinfo, extra);
    }

    public static void ulinkclickEvent(String ulink, Object extra){
        ensureInit();
        if(TextUtils.isEmpty(ulink)){
            Log.e(TAG, "ulinkinfo should not be null!");
            return;
        }

        Map<String, String> query = null;

        try{
            if(!ulink.startsWith("mlink://")){
                throw new Exception();
            }

            final String sHttpUrl = ulink.replaceFirst("mlink://", "http://");
            final URL url = new URL(sHttpUrl);
            query = URLUtils.splitQuery(url);
        }catch (Exception ex){
            Log.e(TAG, "invalid ulink: " + ulink);
            return;
        }

        String data = query.get("data");
        if(TextUtils.isEmpty(data)){
            Log.e(TAG, "'data' parameter of ulink is invalid: " + data);
            return;
        }

        Object dataObj = null;

        // An empty decoded string makes substring throw; that is caught here and the link is
        // dropped.
        try {
            // 标准Base64 (NO_WRAP) 解码
            data = new String(Base64.decode(data, Base64.NO_WRAP));

            // 删除最后一个字符 "}"，
            // 然后添加 is_success 并设置为 true
            data = data.substring(0, data.length() - 1) + ", \"is_success\":true}";

            dataObj = gson.fromJson(data, Object.class);
        }catch (Exception ex){
            Log.e(TAG, "'data' of ulink is not valid json: " + data);
            return;
        }

        // The caller's extra is not passed on; the decoded object is the payload.
        eventCollectorCore.ulinkclickEvent(dataObj, null);
    }
}
