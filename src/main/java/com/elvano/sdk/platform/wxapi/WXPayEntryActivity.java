/*
 * Handles results returned by the WX API. The activity builds an IWXAPI, hands it the launching
 * intent (or a later one) and receives callbacks through onReq and onResp. A pay response is
 * rebroadcast inside this app's own package with its errCode. The activity then finishes.
 */
package com.elvano.sdk.platform.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.elvano.sdk.platform.plugin.log.PluginLog;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PluginLog.error(TAG, "onCreate");
        // Created once here and reused by onNewIntent, so onCreate must run before any new intent
        // is handled.
        wxApi = WXAPIFactory.createWXAPI(this, null);

        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent instead of the one that
        // first started the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        PluginLog.debug(TAG, "onReq:" + baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        PluginLog.debug(TAG, "onResp" + baseResp);

        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PluginLog.debug(TAG, "onWXPayFinish, errCode=" + baseResp.errCode + ", " + baseResp.errStr);

            Intent intent = new Intent();
            // Limiting the broadcast to this package means only receivers in the same app get the
            // pay result.
            intent.setPackage(getPackageName());
            intent.setAction("com.elvano.sdk.wxpay.action");
            intent.putExtra("result_status", baseResp.errCode);
            sendBroadcast(intent);
        }

        // Runs for every response type, not just pay, so the activity closes after any callback.
        finish();
    }
}
