/*
 * Receives the outcome of the phone-number verification that LoginManager starts. Both outcomes
 * clear manager.flyVerifying first, so the flag is reset whatever happens next. Success passes the
 * result to login4Fly; failure reports analytics, shows a toast and sends a monitor record.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;

import cn.fly.verify.common.callback.OperationCallback;
import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.pure.entity.VerifyResult;

import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.ClientMonitor;
import com.elvano.sdk.platform.common.util.ClientMonitorBean;
import com.elvano.sdk.platform.common.util.ToastUtils;

class SecVerifyLoginCallback2 extends OperationCallback {
    final LoginManager manager;
    final Context context;

    SecVerifyLoginCallback2(LoginManager manager,Context context) {
        this.manager = manager;
        this.context = context;
    }

    public void onVerifyResult(VerifyResult paramVerifyResult) {
        manager.flyVerifying = false;
        manager.login4Fly(context, paramVerifyResult);
    }

    /**
     * Failure is reported at three analytics levels with nested codes 4, 4.2 and 4.2.4. A
     * ClientMonitorBean is then built with the fixed code 100083, and the verification exception's
     * own code and message fill the third-party fields.
     */
    @Override
    public void onFailure(VerifyException paramVerifyException) {
        manager.flyVerifying = false;
        AnalysisReporter.getInstance().reportLevel1("LoginFailed", "登录失败", "4");
        AnalysisReporter.getInstance().reportLevel2("NormalLoginFailed", "普通登录失败", "4.2");
        AnalysisReporter.getInstance().reportLevel3WithError("SecVerifyLoginFailed", "秒验登录失败", "4.2.4", "本机号码登录失败，请开启移动网络后再试");
        ToastUtils.showToast(context, "本机号码登录失败，请开启移动网络后再试");
        ClientMonitorBean bean = new ClientMonitorBean();
        bean.setSubProfession("my");
        bean.setExcType("server");
        bean.setExcReason("developer");
        bean.setExcCode("100083");
        bean.setExcTitle("秒验接口请求失败");
        bean.setExcDesc("秒验接口请求失败");
        bean.setExcThirdCode(paramVerifyException.getCode() + "");
        bean.setExcDetail("请求秒验SDK失败，详情：【" + paramVerifyException.getMessage() + "】");
        ClientMonitor.getInstance().reportLogin(context, bean);
    }

    /**
     * The result is cast to VerifyResult; any other type throws ClassCastException before
     * flyVerifying is cleared.
     */
    @Override
    public void onComplete(Object paramT) {
        onVerifyResult((VerifyResult) paramT);
    }
}
