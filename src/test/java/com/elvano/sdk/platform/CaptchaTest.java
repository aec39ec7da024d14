/*
 * Checks that a password login and an SMS request still succeed when StandInServer's "risk" list
 * names the account and the phone, which makes the server ask for a captcha. The test first
 * registers a fresh account and switches away from it. It then logs in with the password and asks
 * for an SMS code from the login select page. The finally removes both marks.
 */
package com.elvano.sdk.platform;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.login.AccountManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import standin.Wait;

@RunWith(RobolectricTestRunner.class)
public class CaptchaTest {

    @After
    public void settle() throws Exception {
        Wait.settled();
    }

    @Test
    public void loginAndSmsPassTheCaptchaTheServerAsksFor() throws Exception {
        Activity game = ThirdLoginTest.init(Sdk.YZ6, false);
        Sdk.Calls calls = new Sdk.Calls();
        SdkManager.getInstance().login(game, calls);
        // Waits for the login page before onAppStart opens registration over it.
        Sdk.page();
        AccountManager.getInstance().onAppStart(game);
        SdkActivity register = Sdk.page();
        String name = "c" + System.nanoTime();
        Sdk.fill(Sdk.root(register), name, "secret123");
        Sdk.click(Sdk.root(register), "注册并登录");
        Wait.until(() -> calls.success != null);
        SdkManager.getInstance().changeAccount(game);

        // "139" plus the first 8 digits of nanoTime; for example 123456789012345 gives
        // 13912345678.
        String mobile = "139" + String.valueOf(System.nanoTime()).substring(0, 8);
        StandInServer.stored("risk").add(name);
        StandInServer.stored("risk").add(mobile);
        try {
            calls.success = null;
            SdkManager.getInstance().login(game, calls);
            Sdk.click(Sdk.root(Sdk.page()), "使用其他账号登录");
            Sdk.click(Sdk.root(Sdk.page()), "账号");
            SdkActivity account = Sdk.page();
            Sdk.fill(Sdk.root(account), name, "secret123");
            Sdk.submit(Sdk.root(account));
            // Reaching success means the captcha step was passed and the login went through.
            Wait.until(() -> calls.success != null);
            assertEquals(name, SdkConfigManager.getInstance().getAccounts().getUsername());

            SdkManager.getInstance().getSdkBaseInterface().openLoginSelect(game, "", true);
            SdkActivity main = Sdk.page();
            Sdk.fill(Sdk.root(main), mobile);
            Sdk.click(Sdk.root(main), "获取验证码");
            Wait.until(() -> !StandInServer.stored("sms " + mobile).isEmpty());
        } finally {
            StandInServer.stored("risk").remove(name);
            StandInServer.stored("risk").remove(mobile);
        }
    }
}
