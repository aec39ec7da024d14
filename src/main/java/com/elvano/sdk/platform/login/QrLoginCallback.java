/*
 * Handles the reply to a QR-code login authorization request, and its base class takes the
 * context. A success reply only logs and sends a level-4 success event. A null reply, a
 * non-success reply and a network failure each send a level-4 error event, an error code to
 * MonitorReporter and a "scan" ClientMonitorBean to ClientMonitor. The stored params are used only
 * to rebuild the request address in failure details.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.color.ServerUrls;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.ClientMonitor;
import com.elvano.sdk.platform.common.util.ClientMonitorBean;
import com.elvano.sdk.platform.common.util.MonitorReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.BaseResponse;

class QrLoginCallback extends ProgressRequestCallback {
    final LoginManager presenter;
    /**
     * Kept so that failure details can show the QR auth URL followed by the params' toString,
     * giving the exact request.
     */
    final RequestParams requestParams;

    QrLoginCallback(LoginManager presenter, Context context, RequestParams requestParams) {
        super(context);
        this.presenter = presenter;
        this.requestParams = requestParams;
    }

    public void handleResponse(BaseResponse baseResponse) {
        // The base onSuccess runs first for every reply, including null.
        super.onSuccess((BaseResponse)baseResponse);
        // A null reply is reported to MonitorReporter with code -1 and in the bean as 100088. A
        // fixed toast is then shown on the presenter's context.
        if (baseResponse == null) {
            AnalysisReporter.getInstance().reportLevel4WithError("QrLoginFailed", "\u626b\u7801\u767b\u5f55\u5931\u8d25", "11.1.1.2", "response is null");
            MonitorReporter.getInstance().reportErrorCode("QrAuthLoginFailed", "\u626b\u7801\u767b\u5f55\u5931\u8d25", -1, "response is null");
            ClientMonitorBean clientMonitorBean = new ClientMonitorBean();
            {
                clientMonitorBean.setSubProfession("scan");
            }
            {
                clientMonitorBean.setExcType("server");
            }
            {
                clientMonitorBean.setExcReason("developer");
            }
            {
                clientMonitorBean.setExcCode("100088");
            }
            clientMonitorBean.setExcTitle("\u626b\u63cf\u4e8c\u7ef4\u7801\u8c03\u7528\u5931\u8d25");
            clientMonitorBean.setExcDesc("\u626b\u63cf\u4e8c\u7ef4\u7801\u8c03\u7528\u5d29\u6e83");
            clientMonitorBean.setExcDetail("\u5931\u8d25\u8be6\u60c5\uff1a\u3010response is null\u3011");
            ClientMonitor.getInstance().reportLogin((Context)SdkConfigManager.getInstance().getContext(), (ClientMonitorBean)clientMonitorBean);
            ToastUtils.showToast((Context)((LoginManager)this.presenter).context, (String)"\u626b\u7801\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            return;
        }
        // isSuccess picks the branch. getStatus is read only on the failure side, where it becomes
        // both the monitor error code and the bean's third-party code.
        if (baseResponse.isSuccess()) {
            Logger.info((String)"\u626b\u7801\u767b\u9646\u4e0a\u62a5\u6210\u529f");
            AnalysisReporter.getInstance().reportLevel4("QrLoginSuccess", "\u626b\u7801\u767b\u5f55\u6210\u529f", "11.1.1.1");
        } else {
            AnalysisReporter.getInstance().reportLevel4WithError("QrLoginFailed", "\u626b\u7801\u767b\u5f55\u5931\u8d25", "11.1.1.2", "status:" + baseResponse.getStatus() + "\uff0cdesc\uff1a" + baseResponse.getDesc());
            MonitorReporter.getInstance().reportErrorCode("QrAuthLoginFailed", "\u626b\u7801\u767b\u5f55\u5931\u8d25", baseResponse.getStatus(), baseResponse.getDesc());
            ClientMonitorBean clientMonitorBean = new ClientMonitorBean();
            {
                clientMonitorBean.setSubProfession("scan");
            }
            {
                clientMonitorBean.setExcType("server");
            }
            {
                clientMonitorBean.setExcReason("developer");
            }
            {
                clientMonitorBean.setExcCode("100087");
            }
            clientMonitorBean.setExcTitle("\u626b\u63cf\u4e8c\u7ef4\u7801\u8fd4\u56de\u5931\u8d25");
            clientMonitorBean.setExcDesc("\u626b\u63cf\u4e8c\u7ef4\u7801\u8fd4\u56de\u5931\u8d25");
            clientMonitorBean.setExcDetail("\u5931\u8d25\u8be6\u60c5\uff1a\u3010" + baseResponse.getDesc() + "\u3011\u3002\u8bf7\u6c42\u5730\u5740\uff1a\u3010" + ServerUrls.getQrAuthUrl() + this.requestParams.toString() + "\u3011");
            // The status becomes a string by concatenation, e.g. status 5 becomes "5".
            clientMonitorBean.setExcThirdCode(baseResponse.getStatus() + "");
            ClientMonitor.getInstance().reportLogin((Context)SdkConfigManager.getInstance().getContext(), (ClientMonitorBean)clientMonitorBean);
            // The toast shows the server's own description rather than the fixed text of the null
            // branch.
            ToastUtils.showToast((Context)((LoginManager)this.presenter).context, (String)baseResponse.getDesc());
        }
    }

    @Override
    public void onFailure(HttpException httpException, String msg) {
        super.onFailure(httpException, msg);
        AnalysisReporter.getInstance().reportLevel4WithError("QrLoginFailed", "\u626b\u7801\u767b\u5f55\u5931\u8d25", "11.1.1.2", "msg:" + msg);
        MonitorReporter.getInstance().reportErrorCode("QrAuthLoginFailed", "\u626b\u7801\u767b\u5f55\u5931\u8d25", httpException.getExceptionCode(), msg);
        ClientMonitorBean clientMonitorBean = new ClientMonitorBean();
        {
            clientMonitorBean.setSubProfession("scan");
        }
        {
            clientMonitorBean.setExcType("server");
        }
        {
            clientMonitorBean.setExcReason("developer");
        }
        {
            clientMonitorBean.setExcCode("100086");
        }
        clientMonitorBean.setExcTitle("\u626b\u63cf\u4e8c\u7ef4\u7801\u8bf7\u6c42\u5931\u8d25");
        clientMonitorBean.setExcDesc("\u626b\u63cf\u4e8c\u7ef4\u7801\u8bf7\u6c42\u5931\u8d25");
        clientMonitorBean.setExcDetail("\u5931\u8d25\u8be6\u60c5\uff1a\u3010" + msg + "\u3011\u3002\u8bf7\u6c42\u5730\u5740\uff1a\u3010" + ServerUrls.getQrAuthUrl() + this.requestParams.toString() + "\u3011");
        clientMonitorBean.setExcThirdCode(httpException.getExceptionCode() + "");
        ClientMonitor.getInstance().reportLogin((Context)SdkConfigManager.getInstance().getContext(), (ClientMonitorBean)clientMonitorBean);
    }

    @Override
    public void onSuccess(Object object) {
        // Entry from the request framework; it casts the payload and forwards it.
        this.handleResponse((BaseResponse)object);
    }
}
