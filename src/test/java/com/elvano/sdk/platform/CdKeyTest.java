/*
 * Tests activation codes that gate login, and sequence ids bound through openCdKeyUI. The test
 * seeds codes and ids into StandInServer's "cdkeys" and "sequence ids" lists. activate fills the
 * CDKeyModel page and presses its button. Rejections show as toasts. loggedIn compares the game's
 * success callback with the stored account. A code one account has used is refused to the next
 * account, and a bound sequence id is refused a second time.
 */
package com.elvano.sdk.platform;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.entity.Accounts;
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
        // Different prefixes plus nanoTime keep the two codes apart and unused by earlier runs.
        String first = "K" + System.nanoTime(), second = "L" + System.nanoTime();
        StandInServer.stored("cdkeys").add(first);
        StandInServer.stored("cdkeys").add(second);
        try {
            Activity game = Sdk.init(Sdk.YZ6);
            Sdk.Calls calls = new Sdk.Calls();
            SdkManager.getInstance().fastLogin(game, calls);
            SdkActivity page = ThirdLoginTest.page("CDKeyModel");
            // An unknown code brings the "does not exist" toast, and the page stays open for
            // another try.
            activate(page, "NOSUCHCODE");
            Wait.until(() -> "激活码不存在".equals(Sdk.toast()));
            activate(page, first);
            loggedIn(calls);

            SdkManager.getInstance().changeAccount(game);
            AccountManager.getInstance().onAppStart(game);
            // A freshly registered account is held at the code page again and needs a code of its
            // own.
            SdkActivity register = ThirdLoginTest.page("RegistAccountModel");
            Sdk.fill(Sdk.root(register), "k" + System.nanoTime(), "secret123");
            Sdk.click(Sdk.root(register), "注册并登录");
            page = ThirdLoginTest.page("CDKeyModel");
            // first was taken by the previous account, so the "already used" toast is expected.
            activate(page, first);
            Wait.until(() -> "激活码已被使用".equals(Sdk.toast()));
            activate(page, second);
            loggedIn(calls);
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
        Sdk.Calls calls = new Sdk.Calls();
        SdkManager.getInstance().fastLogin(game, calls);
        Wait.until(() -> calls.success != null);
        SdkManager.getInstance().openCdKeyUI(game);
        SdkActivity page = ThirdLoginTest.page("CDKeyModel");
        activate(page, "NOSUCHID");
        // An id that was never issued is answered with error [53].
        Wait.until(() -> "[53]登录失败，请联系客服".equals(Sdk.toast()));
        activate(page, id);
        // A valid id closes the page.
        Wait.until(page::isFinishing);
        SdkManager.getInstance().openCdKeyUI(game);
        page = ThirdLoginTest.page("CDKeyModel");
        activate(page, id);
        // Using the same id again gives error [54].
        Wait.until(() -> "[54]登录失败，请联系客服".equals(Sdk.toast()));
    }

    /** Waits for the game's login success and checks it carries the logged-in account's AuthInfo. */
    private static void loggedIn(Sdk.Calls calls) throws Exception {
        Wait.until(() -> calls.success != null);
        Accounts account = SdkConfigManager.getInstance().getAccounts();
        assertEquals(account.getToken(), calls.success.getToken());
        assertEquals(account.getUuid(), calls.success.getUuid());
        // Reset so the next loggedIn waits for a new success.
        calls.success = null;
    }

    private static void activate(SdkActivity page, String code) {
        Sdk.fill(Sdk.root(page), code);
        Sdk.click(Sdk.root(page), "激活");
    }
}
