/*
 * Handles the scan-pay report response: after the base onSuccess it only logs the status and
 * description at debug level, and failures are left entirely to the base class.
 */
package com.elvano.sdk.platform.login;

import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.entity.BaseResponse;

class PayReportCallback extends RequestCallBack<BaseResponse> {


    private void handleReportResult(BaseResponse response) {
        Logger.debug("扫码支付上报结果：" + response.getStatus() + "    desc:" + response.getDesc());
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        handleReportResult(response);
    }
}
