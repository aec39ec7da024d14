/*
 * Runs a WeChat sign-in round trip behind a loading screen. A launch with the wxFlag extra reads
 * app_id from the WeChat config in onCreate. onResume then posts a delayed message whose handler
 * sends a SendAuth request with a random state and closes the activity. An intent carrying
 * WeChat's answer goes through handleIntent to onResp, which accepts a success only when its state
 * matches pendingAuthState and then passes the code to the login screen named first in
 * SdkActivityStack.
 */
package com.elvano.sdk.platform.common.oauth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.RelativeLayout;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.ClientMonitor;
import com.elvano.sdk.platform.common.util.ClientMonitorBean;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.MonitorReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.login.SdkActivityStack;
import com.elvano.sdk.platform.module.loading.light.LoadingView;
import com.elvano.sdk.platform.module.login.LoginModeMoreModel;
import com.elvano.sdk.platform.module.login.MobLoginModel;
import com.elvano.sdk.platform.module.login.SelectModelNew;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;

public class ElvanoWXActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "ElvanoWXActivity";
    private IWXAPI wxApi;

    /**
     * True only for the launch meant to start sign-in; onResume clears it, so a later resume of
     * the same instance closes instead of sending again.
     */
    private boolean fromWxFlag = false;

    /**
     * Static so the state set by the instance that sends the request is still there for the
     * instance that receives the response; null means no request is outstanding.
     */
    private static volatile String pendingAuthState;

    private static String newAuthState() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask gives 0 to 255, so each byte becomes exactly two hex digits (for example 10
            // becomes "0a"), and 16 bytes give 32 characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Back only logs and does not call super, so it does not close the loading screen; the
     * activity closes only through finish().
     */
    @Override
    public void onBackPressed() {
        Logger.error(TAG + ":onBackPressed");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
        super.onCreate(savedInstanceState);
        Logger.error(TAG + ":onCreate");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Panel width is five sixths of the screen, for example 900 px on a 1080 px wide screen.
        final RelativeLayout.LayoutParams pp = new RelativeLayout.LayoutParams(DensityUtil.getScreenWidth(this) * 5 / 6, RelativeLayout.LayoutParams.WRAP_CONTENT);
        final LoadingView loadingView = new LoadingView(this);
        loadingView.setMessage("加载中...");
        loadingView.setLayoutParams(pp);
        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.addView(loadingView);
        relativeLayout.setBackgroundColor(Color.argb(128, 0, 0, 0));
        relativeLayout.setGravity(Gravity.CENTER);
        setContentView(relativeLayout);

        Intent intent = getIntent();
        fromWxFlag = intent.getBooleanExtra("wxFlag", false);//微信flag
        InitConfig wxConfig = SdkConfigManager.getInstance().getWeixin();
        if (wxConfig == null) {
            // Config failures show a toast only on a sign-in launch, so a launch that only carries
            // a response fails quietly.
            if (fromWxFlag)
                ToastUtils.showToast(this, "获取微信配置失败");
            finish();
            return;
        }
        String appId = null;
        try {
            // A missing app_id or malformed JSON throws here and leaves appId null, which leads to
            // the early exit below.
            JSONObject jsonObject = new JSONObject(wxConfig.getValue());
            appId = jsonObject.getString("app_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(appId)) {
            if (fromWxFlag)
                ToastUtils.showToast(this, "获取微信参数失败");
            finish();
            return;
        }
        wxApi = WXAPIFactory.createWXAPI(this, appId, false);
        wxApi.registerApp(appId);
        if (!wxApi.isWXAppInstalled()) {
            if (fromWxFlag)
                ToastUtils.showToast(this, "请先安装微信客户端");
            finish();
        }
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A response delivered to an already running instance arrives here and reuses the wxApi
        // built in onCreate.
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Logger.error(TAG + ":onReq:" + baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Logger.error(TAG + ":onResp");
        SendAuth.Resp resp = (SendAuth.Resp) baseResp;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            String expectedState = pendingAuthState;
            // A success that carries a different state, or arrives with no state stored, is
            // dropped with no login call and no report.
            if (expectedState == null || !expectedState.equals(resp.state)) {
                Logger.error(TAG + ":onResp state mismatch");
                finish();
                return;
            }
            // Clearing the state before dispatch makes a repeated delivery of the same response
            // fail the check above.
            pendingAuthState = null;
            // The first stack entry is matched against three fully qualified class names; any
            // other entry gets no login call, and the activity just closes.
            String sourceModel = (String) SdkActivityStack.getInstance().getStack().getFirst();
            boolean isMobLogin = "com.elvano.sdk.platform.module.login.MobLoginModel".equals(sourceModel);
            boolean isSelectModel = "com.elvano.sdk.platform.module.login.SelectModelNew".equals(sourceModel);//登录方式选择页面
            boolean isLoginMoreModel = "com.elvano.sdk.platform.module.login.LoginModeMoreModel".equals(sourceModel);//覆盖登录页面
            if (isMobLogin) {
                MobLoginModel.wxLogin(resp.code, resp.state);
            } else if (isSelectModel) {
                SelectModelNew.wxLogin(resp.code, resp.state);
            } else if (isLoginMoreModel) {
                LoginModeMoreModel.wxLogin(resp.code, resp.state);
            }
        } else {
            // Any non-success errCode is reported as login monitor code 100090, with errCode and
            // errStr attached.
            ClientMonitorBean bean = new ClientMonitorBean();
            bean.setSubProfession("wx");
            bean.setExcType("server");
            bean.setExcReason("developer");
            bean.setExcCode("100090");
            bean.setExcTitle("微信登录三方返回失败");
            bean.setExcThirdCode(resp.errCode + "");
            bean.setExcDesc("微信登录三方返回失败");
            bean.setExcDetail("失败详情：【" + resp.errStr + "】");
            ClientMonitor.getInstance().reportLogin(SdkConfigManager.getInstance().getContext(), bean);
        }
        finish();
    }

    @Override
    protected void onResume() {
        Logger.error(TAG + "onResume");
        super.onResume();
        // Only a sign-in launch sends a request; any other resume, including a return from WeChat,
        // closes the activity.
        if (fromWxFlag) {
            fromWxFlag = false;
            // 延迟发起微信授权请求
            final SendAuthHandler handler = new SendAuthHandler();
            // The 300 ms delay goes through SendAuthHandler, and 21004 is the only message code it
            // acts on.
            handler.sendEmptyMessageDelayed(21004, 300);
        } else
            finish();
    }

    private class SendAuthHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 21004) {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                String state = newAuthState();
                // The state is stored before sendReq, so it is in place before any response can be
                // checked against it.
                pendingAuthState = state;
                req.state = state;
                boolean isSuccess = wxApi.sendReq(req);
                Logger.error(TAG + ":isSuccess=" + isSuccess);
                // A false result means sendReq failed: the user sees a toast, an error code is
                // reported, and the activity closes either way.
                if (!isSuccess) {
                    ToastUtils.showToast(ElvanoWXActivity.this, "调用微信登录失败");
                    MonitorReporter.getInstance().reportErrorCode("WXLoginFailed", "微信登录错误", 0, "");
                }
                finish();
            }
        }
    }
}
