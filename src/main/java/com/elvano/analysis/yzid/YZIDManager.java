/*
 * Singleton lookup that reads the preference again on each call and only reads it; nothing in this
 * class ever writes that value.
 */
package com.elvano.analysis.yzid;

import android.content.Context;

/**
 * 游族 ID：读取 yzid_sp_name 中保存的 elvano_id，没有时为空串
 */
public class YZIDManager {
    private static final YZIDManager instance = new YZIDManager();

    public static YZIDManager getInstance() {
        return instance;
    }

    public String getYZID(Context context) {
        return context.getSharedPreferences("yzid_sp_name", Context.MODE_PRIVATE).getString("elvano_id", "");
    }
}
