/*
 * Acts as a singleton front for the AccountNavigator that SdkManager provides; every show overload
 * fills in defaults and ends in a single openWebPage call.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;

import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.module.base.AccountNavigator;

public class SdkBaseProxy {

    private static SdkBaseProxy instance = null;
    private static AccountNavigator sdkBase = null;

    /**
     * 单例模式
     */
    public static synchronized SdkBaseProxy getInstance() {
        if (instance == null) {
            instance = new SdkBaseProxy();
        }
        // The navigator is fetched lazily, and fetched again on each getInstance call while it is
        // still null, so it is picked up once SdkManager returns one.
        if (sdkBase == null) {
            sdkBase = SdkManager.getInstance().getSdkBaseInterface();
        }
        return instance;
    }

    public void show(Context ct, String url) {
        // Along the overload chain, the defaults are false, -1, "show", false and "unKnow", in
        // that order.
        show(ct, url,false);
    }

    public void show(Context ct, String url, boolean isBindPhoneOpen) {
        show(ct,url,isBindPhoneOpen,-1);
    }

    public void show(Context ct, String url, boolean isBindPhoneOpen,
                     int loadingMsgId) {
        show(ct,url,isBindPhoneOpen,loadingMsgId,"show",false);
    }

    public void show(Context ct, String url, boolean isBindPhoneOpen,
                     int loadingMsgId, String pageSource, boolean isNeedRefresh) {
        show(ct,url,isBindPhoneOpen,loadingMsgId,pageSource,isNeedRefresh,"unKnow");
    }

    public void show(Context ct, String url, boolean isBindPhoneOpen,
                     int loadingMsgId, String pageSource, boolean isNeedRefresh, String isFind) {
        // This uses the static navigator directly, which only getInstance sets.
        sdkBase.openWebPage(ct,url,isBindPhoneOpen,loadingMsgId,pageSource,isNeedRefresh,isFind);
    }
}
