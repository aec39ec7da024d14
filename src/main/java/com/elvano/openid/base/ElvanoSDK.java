/*
 * Creates and reads a device ID kept in shared preferences; getElvanoId returns an empty string
 * until initYZID has stored one.
 */
package com.elvano.openid.base;

import android.content.Context;
import android.text.TextUtils;

import com.elvano.openid.base.utils.OpenIdSharedPreferences;

import java.util.UUID;

/**
 * 游族 ID（OpenIdSDK 按类名反射调用）：initYZID 首次调用时为本设备生成 ID，保存在 yzid_sp_name 的
 * elvano_id（YZIDManager 从这里读取），之后不再改变。ID 只保存在 SharedPreferences 中，isSdcFailed 与
 * isInit 不改变读写的位置
 */
public class ElvanoSDK {

    public static void initYZID(Context context, boolean isSdcFailed, boolean isInit) {
        if (TextUtils.isEmpty(getElvanoId(context, isSdcFailed, isInit))) {
            // commit writes synchronously, so the new ID is stored before initYZID returns, and
            // later reads see it.
            OpenIdSharedPreferences.createSaveString(context, "yzid_sp_name", "elvano_id", UUID.randomUUID().toString());
        }
    }

    public static String getElvanoId(Context context, boolean isSdcFailed, boolean isInit) {
        return OpenIdSharedPreferences.getSaveString(context, "yzid_sp_name", "elvano_id");
    }
}
