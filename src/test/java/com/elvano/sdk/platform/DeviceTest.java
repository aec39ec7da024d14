/*
 * Tests resetting logins from the device management page in two ways. One is an SMS to a bound
 * phone. The other is identity checking for an account with no phone. Each test logs in by
 * fastLogin, opens openLoginDeviceMgr and waits for the list to show login times. It then presses
 * reset and finishes the verify page. It expects exactly one logout callback and the success
 * toast.
 */
package com.elvano.sdk.platform;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandInServer;
import standin.Wait;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    @After
    public void settle() throws Exception {
        Wait.settled();
    }

    @Test
    public void devicesAreListedAndLoginsResetBySms() throws Exception {
        Activity game = Sdk.init(Sdk.YZ6);
        Sdk.Calls calls = new Sdk.Calls();
        SdkManager.getInstance().fastLogin(game, calls);
        Wait.until(() -> calls.success != null);
        // A phone is bound first, so reset offers the SMS page.
        BindTest.Bound bind = new BindTest.Bound();
        SdkManager.getInstance().bind(game, true, bind);
        String mobile = BindTest.newMobile();
        BindTest.verifyPhone(Sdk.page(), mobile, "下一页");
        Wait.until(() -> bind.bound != null);

        SdkManager.getInstance().openLoginDeviceMgr(game);
        SdkActivity devices = ThirdLoginTest.page("LoginManagementModel");
        // The list loads asynchronously; reset is pressed only once a login time is shown.
        Wait.until(() -> Sdk.text(Sdk.root(devices), "登录时间") != null);
        Sdk.click(Sdk.root(devices), "重置登录");
        SdkActivity verify = ThirdLoginTest.page("DevicePhoneVerifyModel");
        List<String> sms = StandInServer.stored("sms " + mobile);
        // sent is the index where the reset code will land in the live list.
        int sent = sms.size();
        Sdk.click(Sdk.root(verify), "获取验证码");
        Wait.until(() -> sms.size() > sent);
        // The page takes the phone and then the new code.
        Sdk.fill(Sdk.root(verify), mobile, sms.get(sent));
        Sdk.click(Sdk.root(verify), "验证并登录");
        Wait.until(() -> calls.logouts == 1);
        assertEquals("重置登录成功", Sdk.toast());
    }

    @Test
    public void loginsAreResetByIdentityWithoutAPhone() throws Exception {
        Activity game = Sdk.init(Sdk.YZ6);
        Sdk.Calls calls = new Sdk.Calls();
        SdkManager.getInstance().fastLogin(game, calls);
        Wait.until(() -> calls.success != null);
        // Real-name authentication with an adult's number and no phone, so reset leads to the
        // identity page.
        assertEquals("true 恭喜您，实名认证成功！", RealNameTest.authenticate(game, "张三", RealNameTest.ADULT));

        SdkManager.getInstance().openLoginDeviceMgr(game);
        SdkActivity devices = ThirdLoginTest.page("LoginManagementModel");
        Wait.until(() -> Sdk.text(Sdk.root(devices), "登录时间") != null);
        Sdk.click(Sdk.root(devices), "重置登录");
        SdkActivity identity = ThirdLoginTest.page("DeviceRealNameVerifyModel");
        // The same name and number used for authentication.
        Sdk.fill(Sdk.root(identity), "张三", RealNameTest.ADULT);
        Sdk.click(Sdk.root(identity), "提交认证");
        Wait.until(() -> calls.logouts == 1);
        assertEquals("重置登录成功", Sdk.toast());
    }
}
