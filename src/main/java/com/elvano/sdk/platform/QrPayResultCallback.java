/*
 * Handles the outcome of a QR-code scan payment. It reports success as "1" or failure as "0" to
 * PayManager for the stored qrId. On failure it also sends a client monitor record with code
 * 100087 and the QR id, order id and message.
 */
package com.elvano.sdk.platform;

import com.elvano.sdk.platform.callback.PayCallback;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.ClientMonitor;
import com.elvano.sdk.platform.common.util.ClientMonitorBean;
import com.elvano.sdk.platform.login.PayManager;

/**
 * 扫码支付结果的处理
 */
class QrPayResultCallback implements PayCallback{
    final SdkManager manager;
    final String qrId;

    QrPayResultCallback(SdkManager manager, String qrId) {
        this.manager = manager;
        this.qrId = qrId;
    }

    @Override
    public void payResult(int code, String msg, String orderId) {
        // Only code 0 counts as success; any other value, negative or positive, takes the failure
        // branch.
        if(code == 0){
            PayManager.reportScanPay(qrId, "1");
        }else {
            PayManager.reportScanPay(qrId, "0");
            ClientMonitorBean clientMonitorBean = new ClientMonitorBean();
            clientMonitorBean.setSubProfession("scan");
            clientMonitorBean.setExcType("server");
            clientMonitorBean.setExcReason("developer");
            clientMonitorBean.setExcCode("100087");
            clientMonitorBean.setExcTitle("扫描二维码返回失败");
            clientMonitorBean.setExcDesc("扫描二维码返回失败，");
            clientMonitorBean.setExcThirdCode("0");
            clientMonitorBean.setExcDetail("失败详情： qr_id："+"【"+qrId+"】，orderId："+"【"+orderId+"】"+",msg："+"【"+msg+"】");
            // Uses the context held by SdkConfigManager, since this callback is constructed
            // without one.
            ClientMonitor.getInstance().reportLogin(SdkConfigManager.getInstance().getContext(), clientMonitorBean);
        }
    }
}
