/*
 * Drives a WeChat pay round trip under Robolectric. WXPayActivity takes JSON pay parameters and
 * starts a pay request aimed at an installed WeChat package. When a cancel reply comes back
 * through WXPayEntryActivity, both activities finish, and WXPayActivity holds the cancel status
 * and message as its result. The WeChat install is faked in the shadow package manager so that the
 * OpenSDK finds a signed WeChat to talk to.
 */
package com.elvano.sdk.platform.plugin.wxpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;

import com.elvano.sdk.platform.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WXPayActivityTest {

    @Test
    public void payReqGoesToWeChatAndItsCancelReplyEndsAsFailedResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // WeChat installed, signed as the OpenSDK expects
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        // Metadata on WeChat's application info naming a pay entry class, set so that the SDK's
        // pay path has an entry to aim at.
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        shadowOf(app.getPackageManager()).installPackage(weChat);

        String params = "{\"appid\":\"wx01\",\"partnerid\":\"p1\",\"prepayid\":\"pre1\",\"package\":\"Sign=WXPay\","
                + "\"noncestr\":\"n1\",\"timestamp\":\"1700000000\",\"sign\":\"s1\"}";
        WXPayActivity pay = Robolectric.buildActivity(WXPayActivity.class,
                new Intent(app, WXPayActivity.class).putExtra("wxpay_params", params)).setup().get();
        // The main looper's clock is advanced 600 ms so that any delayed send has run before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent req = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", req.getComponent().getPackageName());
        // The prepayid from the JSON parameters travels as an intent extra under the OpenSDK's own
        // key.
        assertEquals("pre1", req.getStringExtra("_wxapi_payreq_prepayid"));

        // WeChat answers the pay entry: cancelled
        PayResp resp = new PayResp();
        // errCode -2 is what this reply sends as a cancel; the same value comes back as the status
        // asserted below.
        resp.errCode = -2;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // WeChat's replies carry this token key, and the bundle imitates one.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=wx01";
        // Under Robolectric, send only records a startActivity, so the recorded intent is then
        // built into a real WXPayEntryActivity by hand.
        MMessageActV2.send(app, args);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Idling lets the entry activity's handling of the reply reach WXPayActivity, so both can
        // finish.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(entry.isFinishing());
        // The cancel ends as result code -22, with status -2 and the cancel message in the result
        // intent.
        assertEquals(-22, shadowOf(pay).getResultCode());
        assertEquals(-2, shadowOf(pay).getResultIntent().getIntExtra("status", 0));
        assertEquals("微信支付取消", shadowOf(pay).getResultIntent().getStringExtra("msg"));
        assertTrue(pay.isFinishing());
    }
}
