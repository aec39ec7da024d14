/*
 * Starts QQ login. It reads the QQ config, creates the Tencent instance from its app_id on first
 * use, shows a loading indicator and calls login with model.qqUiListener, which receives the
 * result.
 */
package com.elvano.sdk.platform.module.login;

import android.text.TextUtils;
import android.view.View;

import com.tencent.tauth.Tencent;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.InitConfig;

import org.json.JSONException;
import org.json.JSONObject;

class QQLoginClickListener implements View.OnClickListener {

    final MobLoginModel model;

    QQLoginClickListener(MobLoginModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        InitConfig config = SdkConfigManager.getInstance().getQq();
        if (config == null) {
            ToastUtils.showToast(model.activity, "获取QQ配置失败");
            return;
        }
        // The Tencent instance is cached on the model, so later clicks skip parsing app_id. The
        // config is still checked for null on every click.
        if (model.tencent == null) {
            String appId = null;
            try {
                JSONObject jsonObject = new JSONObject(config.getValue());
                appId = jsonObject.getString("app_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Malformed JSON or a missing "app_id" key both end here, because appId then stays
            // null.
            if (TextUtils.isEmpty(appId)) {
                ToastUtils.showToast(model.activity, "获取QQ参数失败");
                return;
            }
            model.tencent = Tencent.createInstance(appId, model.activity
                    .getApplicationContext());
        }
        // Loading is shown just before login. QQLoginUiListener dismisses it in onCancel,
        // onComplete and onError.
        MobLoginModel.callShowLoading(model, "加载中...");
        model.tencent.login(model.activity, "get_user_info,get_simple_userinfo", model.qqUiListener);
    }
}
