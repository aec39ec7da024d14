package com.elvano.sdk.platform;

import android.app.Activity;

import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.callback.AuthInfo;
import com.elvano.sdk.platform.login.AccountManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import standin.Wait;

@RunWith(RobolectricTestRunner.class)
public class CdKeyTest {

    @After
    public void settle() throws Exception {
        Wait.settled();
    }

    @Test
    public void loginNeedsAnUnusedActivationCode() throws Exception {
        String first = "K" + System.nanoTime(), second = "L" + System.nanoTime();
        StandInServer.stored("cdkeys").add(first);
        StandInServer.stored("cdkeys").add(second);
        try {
            Activity game = Sdk.init(Sdk.YZ6);
            Logins calls = new Logins();
            SdkManager.getInstance().fastLogin(game, calls);
            SdkActivity page = ThirdLoginTest.page("CDKeyModel");
            activate(page, "NOSUCHCODE");
            Wait.until(() -> "激活码不存在".equals(Sdk.toast()));
            activate(page, first);
            Wait.until(() -> calls.logins == 1);

            SdkManager.getInstance().changeAccount(game);
            AccountManager.getInstance().onAppStart(game);
            SdkActivity register = ThirdLoginTest.page("RegistAccountModel");
            Sdk.fill(Sdk.root(register), "k" + System.nanoTime(), "secret123");
            Sdk.click(Sdk.root(register), "注册并登录");
            page = ThirdLoginTest.page("CDKeyModel");
            activate(page, first);
            Wait.until(() -> "激活码已被使用".equals(Sdk.toast()));
            activate(page, second);
            Wait.until(() -> calls.logins == 2);
        } finally {
            StandInServer.stored("cdkeys").remove(first);
            StandInServer.stored("cdkeys").remove(second);
        }
    }

    @Test
    public void openCdKeyUIBindsAnIssuedUnusedSequenceId() throws Exception {
        String id = "S" + System.nanoTime();
        StandInServer.stored("sequence ids").add(id);
        Activity game = Sdk.init(Sdk.YZ6);
        Logins calls = new Logins();
        SdkManager.getInstance().fastLogin(game, calls);
        Wait.until(() -> calls.logins == 1);
        SdkManager.getInstance().openCdKeyUI(game);
        SdkActivity page = ThirdLoginTest.page("CDKeyModel");
        activate(page, "NOSUCHID");
        Wait.until(() -> "[53]登录失败，请联系客服".equals(Sdk.toast()));
        activate(page, id);
        Wait.until(page::isFinishing);
        SdkManager.getInstance().openCdKeyUI(game);
        page = ThirdLoginTest.page("CDKeyModel");
        activate(page, id);
        Wait.until(() -> "[54]登录失败，请联系客服".equals(Sdk.toast()));
    }

    /** Counts the game's login successes (after an activation the SDK passes no AuthInfo). */
    static final class Logins implements AccountCallback {
        int logins;

        @Override
        public void onLoginSuccess(AuthInfo info) {
            logins++;
        }

        @Override
        public void onLoginFailed(int code, String msg) {
        }

        @Override
        public void onLogoutSuccess() {
        }
    }

    private static void activate(SdkActivity page, String code) {
        Sdk.fill(Sdk.root(page), code);
        Sdk.click(Sdk.root(page), "激活");
    }
}
