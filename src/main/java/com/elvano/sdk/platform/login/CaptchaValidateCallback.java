/*
 * Processes the server's captcha validation reply and decides whether the pending login request
 * goes ahead. On status "0", the returned verify_token is added to requestJson and the JSON is
 * passed to the click listener. Any other status shows the server's desc, reports a failure and
 * stops. A parsing exception is reported with the request URL and params, yet the click listener
 * still receives requestJson without a token. An HTTP failure is only reported.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.color.ServerUrls;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.ClientMonitor;
import com.elvano.sdk.platform.common.util.ClientMonitorBean;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;

import org.json.JSONObject;

class CaptchaValidateCallback extends ProgressRequestCallback {

    final LoginManager manager;
    final String trackingId;
    final JSONObject requestJson;
    /**
     * Kept solely for the exception report, where its string form is appended to the validation
     * URL to show what was sent.
     */
    final RequestParams params;
    final SingleDataClickListener clickListener;

    CaptchaValidateCallback(LoginManager manager, Context context, String trackingId, JSONObject requestJson, RequestParams params, SingleDataClickListener clickListener) {
        super(context);
        this.manager = manager;
        this.trackingId = trackingId;
        this.requestJson = requestJson;
        this.params = params;
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        String msg = (String) result;
        try {
            JSONObject resultData = new JSONObject(msg);
            // The status is read as a string and compared to "0"; a missing "status" key throws
            // and is handled by the catch block below rather than by the else branch.
            if ("0".equals(resultData.getString("status"))) {
                JSONObject data = resultData.getJSONObject("data");
                String verifyToken = data.getString("verify_token");
                // This mutates the caller's requestJson in place, so the token is present when the
                // JSON is serialised for the click listener at the end of the method.
                this.requestJson.put("verify_token", verifyToken);
            } else {
                ToastUtils.showToast(manager.context, resultData.optString("desc"));
                LoginEventReporter.getInstance().reportCaptchaForType2(trackingId, "极验验证失败", "4", "Failed");

                ClientMonitorBean clientMonitorBean = new ClientMonitorBean();
                clientMonitorBean.setSubProfession("geetest");
                clientMonitorBean.setExcType("server");
                clientMonitorBean.setExcReason("developer");
                clientMonitorBean.setExcCode("100102");
                // The if-condition already read "status" successfully, so this repeated getString
                // returns the same value, which is recorded as the third-party code.
                clientMonitorBean.setExcThirdCode(resultData.getString("status"));
                clientMonitorBean.setExcTitle("极验验证失败");
                clientMonitorBean.setExcDesc("极验验证失败");
                clientMonitorBean.setExcDetail("失败详情：【" + msg + "】");
                ClientMonitor.getInstance().reportLogin(SdkConfigManager.getInstance().getContext(), clientMonitorBean);
                // Returning here skips the click listener, so a rejected captcha ends the flow
                // without sending the request.
                return;
            }
        } catch (Exception e) {
            // Reached on malformed JSON, a missing data object or a missing verify_token. This
            // path uses its own exception code and then falls through to the click listener.
            LoginEventReporter.getInstance().reportCaptchaForType2(trackingId, "极验验证失败", "4", "Failed");
            Logger.debug("requestCaptchaValidate-onSuccess-Exception:" + e.getMessage());

            ClientMonitorBean clientMonitorBean = new ClientMonitorBean();
            clientMonitorBean.setSubProfession("geetest");
            clientMonitorBean.setExcType("server");
            clientMonitorBean.setExcReason("developer");
            clientMonitorBean.setExcCode("100101");
            clientMonitorBean.setExcTitle("极验调用崩溃");
            clientMonitorBean.setExcDesc("极验请求 url 解析数据崩溃");
            String detail = "失败详情：【" + e.getMessage() + "】，请求地址：【" + ServerUrls.getCaptchaValidateUrl() + params.toString() + "】";
            clientMonitorBean.setExcDetail(detail);
            ClientMonitor.getInstance().reportLogin(SdkConfigManager.getInstance().getContext(), clientMonitorBean);
        }
        // Reached either after a successful token insert or after the catch block.
        clickListener.onClick(requestJson.toString());
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        super.onFailure(e, msg);
        LoginEventReporter.getInstance().reportCaptchaForType2(trackingId, "极验验证失败", "4", "Failed");

        ClientMonitorBean clientMonitorBean = new ClientMonitorBean();
        clientMonitorBean.setSubProfession("geetest");
        clientMonitorBean.setExcType("server");
        clientMonitorBean.setExcReason("developer");
        clientMonitorBean.setExcCode("100102");
        clientMonitorBean.setExcThirdCode(e.getExceptionCode() + "");
        clientMonitorBean.setExcTitle("极验验证接口请求失败");
        clientMonitorBean.setExcDesc("极验验证接口请求失败");
        clientMonitorBean.setExcDetail("失败详情：【" + msg + "】");
        ClientMonitor.getInstance().reportLogin(SdkConfigManager.getInstance().getContext(), clientMonitorBean);
    }

}
