/*
 * Drives the account-deletion cooling-off flow through the SDK's pages. Each test logs an account
 * in and marks its username in StandInServer's "deleting" list with a day count. It then logs in
 * again and expects the AccountDeleteModel page to show that count. The first test also opens the
 * details web page, then logs in from the cooling-off page and checks the account is the current
 * one. The second test reaches the same page through a guest's password login.
 */
package com.elvano.sdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.entity.User;
import com.elvano.sdk.platform.login.AccountManager;
import com.elvano.sdk.platform.login.LoginManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import standin.Wait;

@RunWith(RobolectricTestRunner.class)
public class AccountDeleteTest {

    @After
    public void settle() throws Exception {
        Wait.settled();
    }

    @Test
    public void anAccountInItsCoolingOffIsRestoredAndLogsIn() throws Exception {
        Activity game = Sdk.init(Sdk.YZ6);
        Sdk.Calls calls = new Sdk.Calls();
        SdkManager.getInstance().login(game, calls);
        AccountManager.getInstance().onAppStart(game);
        // onAppStart opens the registration page on top of the login page just shown.
        SdkActivity register = ThirdLoginTest.page("RegistAccountModel");
        // The nanoTime suffix gives a username no earlier run registered.
        String name = "d" + System.nanoTime();
        Sdk.fill(Sdk.root(register), name, "secret123");
        Sdk.click(Sdk.root(register), "注册并登录");
        Wait.until(() -> calls.success != null);
        SdkManager.getInstance().changeAccount(game);

        // The number after "=" is the day count the page shows, so 7 yields the "7天后" text
        // asserted below.
        StandInServer.stored("deleting").add(name + "=7");
        // Cleared so the wait below sees only the second login's success.
        calls.success = null;
        SdkManager.getInstance().login(game, calls);
        // From the switch page choose another account, then the account-and-password option.
        Sdk.click(Sdk.root(ThirdLoginTest.page("ChangeModel")), "使用其他账号登录");
        Sdk.click(Sdk.root(ThirdLoginTest.page("SelectModelNew")), "账号");
        SdkActivity account = ThirdLoginTest.page("AccountModel");
        Sdk.fill(Sdk.root(account), name, "secret123");
        Sdk.submit(Sdk.root(account));
        SdkActivity coolingOff = ThirdLoginTest.page("AccountDeleteModel");
        assertNotNull(Sdk.text(Sdk.root(coolingOff), "您的账号将在7天后被删除。"));
        // the info button beside the title
        Sdk.view((View) Sdk.text(Sdk.root(coolingOff), "账号删除中").getParent(), ImageView.class, true).performClick();
        SdkActivity details = ThirdLoginTest.page("AccountDeleteDetailsModel");
        // The details page may still be loading, so the web view is found even while hidden.
        assertTrue(shadowOf(webView(Sdk.root(details))).getLastLoadedUrl().contains("account/delete"));

        // Logging in from the cooling-off page must finish the login; the username check confirms
        // the same account is current.
        Sdk.click(Sdk.root(coolingOff), "登录");
        Wait.until(() -> calls.success != null);
        assertEquals(name, SdkConfigManager.getInstance().getAccounts().getUsername());
    }

    @Test
    public void aGuestInItsCoolingOffGetsTheRestorePage() throws Exception {
        Activity game = Sdk.init(Sdk.YZ6);
        Sdk.Calls calls = new Sdk.Calls();
        SdkManager.getInstance().guestLogin(game, calls);
        Wait.until(() -> calls.success != null);
        Accounts guest = SdkConfigManager.getInstance().getAccounts();

        StandInServer.stored("deleting").add(guest.getUsername() + "=7");
        // The finally removes the mark so later tests sharing StandInServer see the guest
        // unmarked.
        try {
            LoginManager.getInstance().loginWithPassword(game, new User(guest.getUsername(), guest.getPassword()), calls);
            SdkActivity coolingOff = ThirdLoginTest.page("AccountDeleteModel");
            assertNotNull(Sdk.text(Sdk.root(coolingOff), "您的账号将在7天后被删除。"));
        } finally {
            StandInServer.stored("deleting").remove(guest.getUsername() + "=7");
        }
    }

    /** The page's web view, shown or still hidden while it loads. */
    private static WebView webView(View root) {
        // Depth-first search that descends only into view groups that are not web views and
        // returns the first web view found in child order. A leaf ends the loop at once, and the
        // final check returns root itself when it is a WebView.
        for (int i = 0; root instanceof ViewGroup && !(root instanceof WebView) && i < ((ViewGroup) root).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return root instanceof WebView ? (WebView) root : null;
    }
}
