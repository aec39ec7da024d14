/*
 * Forwards game analytics events to the YAD tracking library through a lazily created singleton
 * that plugs into AdvertTemplate. appOnCreate and init store the configuration string. checkPAInit
 * parses its "extr" object and calls YAD.init once a Context is present. track maps each event
 * name to the matching YAD call. track does nothing until Constants.isCheckPA is set, and it runs
 * checkPAInit itself while initialization has not yet succeeded; track and getPay remove the
 * fields they consume from the caller's map before the rest is forwarded.
 */
package com.elvano.adsdk.yad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.taltavel.yad.YAD;
import com.taltavel.yad.model.ExitCustom;
import com.taltavel.yad.model.Identity;
import com.taltavel.yad.model.Pay;
import com.elvano.adsdk.Constants;
import com.elvano.adsdk.util.AdLog;
import com.elvano.adsdk.util.JsonUtil;
import com.elvano.bcore.module.ad.AdvertTemplate;

import java.util.Map;

import org.json.JSONObject;

public class YadImplAd extends AdvertTemplate {
    private static YadImplAd yadImplAd;
    private String mAdSdkInfo;
    private Context mContext;
    private Activity act;
    /**
     * Set to true only after YAD.init returns without throwing; track reads it to retry
     * initialization on every event until it succeeds.
     */
    private boolean isInit = false;
    /**
     * Parsed configuration, read by track's custom-event branch; it stays null until checkPAInit
     * gets past its parse step.
     */
    private JSONObject jsonData;
    private static String TAG = "YadImplAd";


    /**
     * 单例模式:获取对象方法
     */
    public static YadImplAd getInstance(){
        if(yadImplAd == null){
            yadImplAd = new YadImplAd();
        }
        return yadImplAd;
    }

    /**
     * 单例模式:私有化构造方法
     */
    private YadImplAd(){

    }

    @Override
    public void appOnCreate(Context context, String adSdkInfo){
        // The Context is kept even when adSdkInfo is empty, because init may supply the info later
        // and checkPAInit needs both fields set.
        super.appOnCreate(context,adSdkInfo);
        mContext = context;
        if(TextUtils.isEmpty(adSdkInfo)){
            AdLog.e(TAG,"YadImplAd appOnCreate Failure, adSdkInfo is null!");
            return;
        }
        mAdSdkInfo = adSdkInfo;
    }

    @Override
    public void init(Activity activity, String adSdkInfo) {
        act = activity;
        if(TextUtils.isEmpty(adSdkInfo)){
            AdLog.d(TAG,"YadImplAd init失败, adSdkInfo = " + adSdkInfo);
            return;
        }
        // Overwrites any value from appOnCreate, so the later of the two calls decides what
        // checkPAInit parses.
        mAdSdkInfo = adSdkInfo;
        AdLog.d(TAG,"YadImplAd init success");
    }

    @Override
    public void checkPAInit(){
        if(TextUtils.isEmpty(mAdSdkInfo)) {
            AdLog.d(TAG,"YadImplAd checkPAInit失败, mAdSdkInfo = " + mAdSdkInfo);
            return;
        }
        try{
            jsonData = new JSONObject(mAdSdkInfo);
            AdLog.d(TAG,"jsonData = " + jsonData.toString());
            // A missing "extr" gives null here, and a missing "gameid" makes Integer.valueOf("")
            // fail; either exception is caught below and leaves isInit false. "yadurl" and "type"
            // are optional and reach YAD.init as null.
            JSONObject extrJson = jsonData.optJSONObject("extr");
            //游戏编号
            Integer gameid = Integer.valueOf(extrJson.optString("gameid"));
            //agent唯一ID
            String opid = extrJson.getString("opid");
            //接口地址
            String yadUrl = extrJson.has("yadurl") ? extrJson.getString("yadurl") : null;
            //广告的归因方式
            String type = extrJson.has("type") ? extrJson.getString("type") : null;
            if(mContext != null){
                String packageName = mContext.getPackageName();
                // getPackageInfo throws if the package is not found; that exception is also
                // absorbed by the catch below.
                String versionName = mContext.getPackageManager().getPackageInfo(packageName, 0).versionName;
                //初始化YAD监测jar包
                YAD.init(mContext, gameid, Integer.parseInt(opid), versionName,yadUrl,type);
                isInit = true;
                AdLog.d(TAG,"YadImplAd checkPAInit success");
            }else{
                AdLog.e(TAG,"YadImplAd checkPAInit 失败,mContext为空");
            }
        } catch (Exception e) {
            AdLog.e(TAG,"YadImplAd checkPAInit Exception!");
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /** YAD SDK上送数据*/
    @Override
    public void track(String gameEvent, Map<String,String> gameEventValue) {
        // Events arriving before this flag is set are logged and dropped without touching YAD.
        if(!Constants.isCheckPA){
            AdLog.d(TAG, "YadImplAd 广告在用户未同意用户隐私的情况下调用事件，广告异常,eventId:" + gameEvent + "; eventInfo:" + gameEventValue);
            return;
        }
        //尚未初始化时先初始化
        if (!isInit) {
            // Execution continues whether or not initialization succeeded on this attempt.
            checkPAInit();
        }

        AdLog.d(TAG, "eventId:" + gameEvent + "; eventInfo:" + gameEventValue);
        Identity identity = null;
        Pay pay = null;
        if(null != gameEventValue){
            try{
                // The account id prefers "osdk_user_id" and falls back to "account" when that key
                // is absent or empty.
                String accountId = gameEventValue.get("osdk_user_id");
                if(TextUtils.isEmpty(accountId)){
                    accountId = gameEventValue.get("account");
                }
                String serverId = gameEventValue.get("serverId");
                // Integer.valueOf(null) throws, so a missing level, roleType or roleCareer aborts
                // this block: identity stays null, no Pay is built and nothing is removed. For
                // example, {"level":"12"} without "roleType" turns an "ad_login" event into the
                // custom-event branch below.
                Integer level = Integer.valueOf(gameEventValue.get("level"));
                String roleId = gameEventValue.get("roleId");
                Integer roleType = Integer.valueOf(gameEventValue.get("roleType"));
                Integer roleCareer = Integer.valueOf(gameEventValue.get("roleCareer"));
                String roleName = gameEventValue.get("roleName");
                identity = new Identity(accountId, serverId, level,
                        roleId, roleType, roleCareer,roleName);

                // getPay reads its payment keys before the removals below and removes them itself.
                if("ad_pay".equals(gameEvent)){
                    pay  = getPay(gameEventValue);
                }

                // Strips the identity fields so the map forwarded to YAD carries only extra
                // properties. On an unmodifiable map, remove throws; the catch keeps identity but
                // leaves the fields in the map.
                gameEventValue.remove("osdk_user_id");
                gameEventValue.remove("account");
                gameEventValue.remove("serverId");
                gameEventValue.remove("level");
                gameEventValue.remove("roleId");
                gameEventValue.remove("roleType");
                gameEventValue.remove("roleCareer");
                gameEventValue.remove("roleName");
            }catch (Exception e){
                AdLog.d(TAG,"Exception is：" + e.getMessage());
            }
        }


        // gameEvent must be non-null. Only "ad_open" is sent without an identity; every other
        // built-in event needs one, otherwise it falls through to the custom branch.
        if(gameEvent.equals("ad_open")){
            YAD.openEvent(gameEventValue);
            AdLog.d(TAG, "openEvent over!");
        }else if(identity != null && gameEvent.equals("ad_login")){
            YAD.loginEvent(identity, gameEventValue);
            AdLog.d(TAG, "loginEventInfo:" + gameEventValue);
        }else if(identity != null && gameEvent.equals("ad_createrole")) {
            YAD.activeEvent(identity, gameEventValue);
            AdLog.d(TAG, "activeEventInfo:" + gameEventValue);
        }else if(identity != null && gameEvent.equals("ad_levelup")) {
            YAD.levelEvent(identity, gameEventValue);
            AdLog.d(TAG, "levelEventInfo:" + gameEventValue);
        }else if(identity != null && gameEvent.equals("ad_exit")) {
            //此处属性可以传null
            ExitCustom exitEventInfo = null;
            // Exit is reported with null custom info, and the remaining map is not forwarded.
            YAD.exitEvent(identity, exitEventInfo);
            AdLog.d(TAG, "exitEvent over!");
        }else if(identity != null && gameEvent.equals("ad_register")) {
            YAD.registerEvent(identity, gameEventValue);
            AdLog.d(TAG, "registerEvent:" + gameEventValue);
        }else if(identity != null && gameEvent.equals("ad_pay")){

            AdLog.d(TAG, "pay:" + gameEventValue);
            // pay may be null here if getPay hit an error.
            YAD.payEvent(identity, pay, gameEventValue);
        }else{
            try{
                //取key
                JSONObject eventData = JsonUtil.getEventData(gameEvent,jsonData);
                String eventName = eventData.optString("event_name");
                //根据事件配置取出事件值
                String gameEventVal = JsonUtil.getEventValue(eventData , gameEventValue);
                if(!TextUtils.isEmpty(eventName)){
                    YAD.sendCustom(eventName, identity, gameEventValue);
                    AdLog.d(TAG, "eventId:" + gameEvent + "; eventName:" + eventName + "; eventValue;" + gameEventVal);
                }
            }catch (Exception e){
                AdLog.e(TAG,"参数error:" + e.getMessage());
            }
        }
    }

    /**支付事件对象获得方法*/
    private Pay getPay(Map<String,String> gameEventValue){
        //订单号
        String orderId = null;
        try{
            // A key with a trailing space is checked first, then the plain key. Whichever is read
            // is removed, and orderId stays null if neither exists.
            if(gameEventValue.containsKey("orderId ")){
                orderId = gameEventValue.get("orderId ");
                gameEventValue.remove("orderId ");
            }else{
                orderId = gameEventValue.get("orderId");
                gameEventValue.remove("orderId");
            }
        }catch (Exception e){
            AdLog.e("CommAdSDKOver: ","pay orderId exception " + e.getMessage());
        }
        try{
            //金额
            Float amount = 0f;
            // "money" wins when present and non-empty, otherwise "amount" is used. For example,
            // money "" and amount "6.5" give 6.5, while a missing "amount" makes parseFloat throw
            // and leaves 0.
            try{
                if(gameEventValue.containsKey("money") && !TextUtils.isEmpty(gameEventValue.get("money"))){
                    amount = Float.parseFloat(gameEventValue.get("money"));
                    gameEventValue.remove("money");
                }else{
                    amount = Float.parseFloat(gameEventValue.get("amount"));
                    gameEventValue.remove("amount");
                }
            }catch(Exception e ){
                AdLog.e("CommAdSDKOver: ","pay amount exception " + e.getMessage());
            }
            // The Pay object is built even when amount fell back to 0.
            Pay payProject = new Pay(orderId,amount) ;

            try{
                //支付通道
                if(!TextUtils.isEmpty(gameEventValue.get("way"))){
                    // Optional fields are set only when non-empty. If parsing fails, the error is
                    // logged, the field keeps its default and the key stays in the map.
                    payProject.way = Integer.parseInt(gameEventValue.get("way"));
                    gameEventValue.remove("way");
                }
            }catch (Exception e){
                AdLog.e("CommAdSDKOver: ","pay way exception " + e.getMessage());
            }

            //货币类型
            if(!TextUtils.isEmpty(gameEventValue.get("currency"))){
                // Unlike its neighbours, currency, like item_id, has no try of its own; an
                // exception there reaches the outer catch, and getPay returns null, dropping the
                // fields already parsed.
                payProject.currency = gameEventValue.get("currency");
                gameEventValue.remove("currency");
            }
            try{
                //道具类别
                if(!TextUtils.isEmpty(gameEventValue.get("type"))){
                    payProject.type = Integer.parseInt(gameEventValue.get("type"));
                    gameEventValue.remove("type");
                }
            }catch (Exception e){
                AdLog.e("CommAdSDKOver: ","pay type exception " + e.getMessage());
            }
            try{
                //折扣
                if(!TextUtils.isEmpty(gameEventValue.get("discount"))){
                    payProject.discount = Float.parseFloat(gameEventValue.get("discount"));
                    gameEventValue.remove("discount");
                }
            }catch (Exception e){
                AdLog.e("CommAdSDKOver: ","pay discount exception " + e.getMessage());
            }
            //购买的物品编号
            if( !TextUtils.isEmpty(gameEventValue.get("item_id"))){
                payProject.item_id = gameEventValue.get("item_id");
                gameEventValue.remove("item_id");
            }
            return payProject ;
        }catch (Exception e){
            AdLog.e(TAG,"get pay error " + e.getMessage());
        }
        return null;
    }

}
