/*
 * Parses a login-history response into LoginDeviceBean rows and hands them to the management view.
 * The fingerprint id stored in the "collect_sp_name" preferences is compared with each entry's
 * fingerprint to flag the current device. An empty response returns without touching the view. A
 * non-zero status, a missing or null data field, or a parse error still pushes a list to the view,
 * which may be empty or hold only the rows read before the error.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.util.AppUtils2;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.entity.LoginDeviceBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class LoginLogDataListener implements SingleDataClickListener {
    final LoginManagementModel model;

    LoginLogDataListener(LoginManagementModel model) {
        this.model = model;
    }

    @Override
    public void onClick(String responseStr) {
        SharedPreferences preferences= model.activity.getSharedPreferences("collect_sp_name",Context.MODE_PRIVATE);
        String fingerprintId = preferences.getString("fingerprint_id","");


        Logger.debug("LoginManagementModel-requestLoginLog");
        if (TextUtils.isEmpty(responseStr)) {

            Logger.debug("LoginManagementModel-requestLoginLog-isEmpty");
            return;
        }

        List<LoginDeviceBean> dataList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            int status = jsonObject.optInt("status");
            // Only status 0 is accepted. The isNull check skips a JSON null data field that
            // getJSONArray would otherwise reject by throwing.
            if (status == 0 && jsonObject.has("data") && !jsonObject.isNull("data")) {
                JSONArray dataArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject itemObject = dataArray.optJSONObject(i);
                    // Array items that are not objects are skipped rather than ending the loop.
                    if (itemObject == null) {
                        continue;
                    }
                    String fingerprint = itemObject.optString("fingerprint", "unknown");
                    String ip = itemObject.optString("ip", "unknown");
                    String loginTime = itemObject.optString("login_time", "");
                    String deviceType = itemObject.optString("device_type", "unknown");
                    String city = itemObject.optString("city", "unknown");
                    // Missing fields fall back to "unknown", or an empty login_time goes to
                    // formatTimestamp. For example, a stored id "abc" and an entry fingerprint
                    // "abc" mark that row as current, while an empty stored id marks no row.
                    LoginDeviceBean bean = new LoginDeviceBean().setDeviceType(deviceType).setCity(city).setLoginTime("登录时间：" + AppUtils2.formatTimestamp(loginTime)).setIp(ip).setFingerprint(fingerprint).setCurrentDevice(!TextUtils.isEmpty(fingerprintId)&&fingerprintId.equals(fingerprint));
                    dataList.add(bean);
                }
            }
        } catch (Exception ex) {

            // Any exception keeps the rows already added; the list is still sent to the view
            // below.
            Logger.debug("LoginLog" + ex.getMessage());
        }

        Logger.debug("LoginManagementModel-requestLoginLog-dataList：" + dataList);
        model.managementView.setEntities(dataList);

    }
}
