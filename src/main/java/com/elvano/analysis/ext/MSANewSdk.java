package com.elvano.analysis.ext;

import android.content.Context;

import com.elvano.adsdk.util.MiitHelper;

/**
 * MSA 补充设备标识（OpenIdSDK 按类名反射调用）：initMSA 通过 MiitHelper 向 MSA SDK 取 OAID 并保存在内存，
 * getOaid 返回保存的值，没有时为空串
 */
public class MSANewSdk {

    private static String oaid = "";

    /**
     * 取到的 OAID 也交给 callback（可为 null）
     */
    public static void initMSA(Context context, final MiitHelper.AppIdsUpdater callback) {
        new MiitHelper(new MiitHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(String id) {
                oaid = id == null ? "" : id;
                if (callback != null) {
                    callback.OnIdsAvalid(oaid);
                }
            }
        }).getDeviceIds(context);
    }

    public static String getOaid(Context context, MiitHelper.AppIdsUpdater callback) {
        return oaid;
    }
}
