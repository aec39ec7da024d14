/*
 * start builds MainActivity, takes the H5SDK JavaScript interface from its web view, and waits for
 * the init answer. call sends one platform request as the protocol JSON. answer finds the page's
 * reply in the Robolectric log. The single test runs login, pay, openHomePage and logout in order,
 * and each later step needs the account from the login.
 */
package com.elvano.sdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.webkit.WebView;

import com.elvano.sdk.platform.login.AccountManager;
import com.yz.template.MainActivity;
import com.yz.template.R;
import com.yz.template.utils.JSWebObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import standin.Wait;

/** The game page's platform calls, given through H5SDK as the page gives them, reach the SDK and answer the page. */
@RunWith(RobolectricTestRunner.class)
public class HostPageTest {

    /**
     * Both fields are set by start and used by every later call.
     */
    private MainActivity main;
    private JSWebObject h5sdk;

    @After
    public void settle() throws Exception {
        Wait.settled();
    }

    private void start() throws Exception {
        // Resets SDK state before the activity is built, so init starts from scratch.
        Sdk.reset();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        h5sdk = (JSWebObject) shadowOf((WebView) main.findViewById(R.id.content_webView)).getJavascriptInterface("H5SDK");
        // Replies sit as JSON text inside a JavaScript string, so quotes appear escaped in the
        // log; "code":1 marks success.
        Wait.until(() -> answer("init").contains("\\\"code\\\":1"));
    }

    private void call(String func, String parameters) {
        // The request JSON goes in as the first argument with null as the second.
        h5sdk.commonProtocol("{\"moduleName\":\"platform\",\"funcName\":\"" + func + "\",\"parameters\":" + parameters + "}", null);
    }

    /** The last commonProtocol answer the page got for the platform call, or "". */
    private static String answer(String func) {
        String prefix = "jsCode = javascript:commonProtocol(\"platform\", \"" + func + "\", ";
        String last = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.startsWith(prefix)) last = item.msg.substring(prefix.length());
        }
        return last;
    }

    /**
     * Returns the SdkConfigManager singleton, named by its full name since that class is not
     * imported.
     */
    private static com.elvano.sdk.platform.common.config.SdkConfigManager SdkConfigManager() {
        return com.elvano.sdk.platform.common.config.SdkConfigManager.getInstance();
    }

    @Test
    public void loginPayHomePageAndLogoutFromThePageReachTheSdkAndAnswer() throws Exception {
        start();
        call("login", "{}");
        Wait.until(() -> Sdk.page() != null);
        // the login page's register link
        AccountManager.getInstance().onAppStart(main);
        SdkActivity register = Sdk.page();
        Sdk.fill(Sdk.root(register), "p" + System.nanoTime(), "secret123");
        Sdk.click(Sdk.root(register), "注册并登录");
        Wait.until(() -> answer("login").contains("\\\"code\\\":1"));
        assertTrue(answer("login").contains("\\\"token\\\":"));
        assertTrue(answer("login").contains("\\\"uuid\\\":\\\"" + SdkConfigManager().getAccounts().getUuid()));

        call("pay", "{\"price\":\"6\",\"productId\":\"p1\",\"productName\":\"元宝\",\"payExtra\":\"x1\"}");
        SdkActivity[] pay = new SdkActivity[1];
        Wait.until(() -> (pay[0] = Sdk.page()) != null);
        // The pay page's web view carries the order in its loaded URL's query.
        WebView web = PayTest.find(Sdk.root(pay[0]), WebView.class, null);
        Uri url = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("6", url.getQueryParameter("money"));
        assertEquals("元宝", url.getQueryParameter("goods"));
        assertEquals("x1", url.getQueryParameter("extras"));
        // Loading the closeWin URL closes the pay page, and the page then gets code -1.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://sdk.platform-one.example/pay/closeWin");
        Wait.until(() -> answer("pay").contains("\\\"code\\\":-1"));

        call("openHomePage", "{}");
        Wait.until(() -> answer("openHomePage").contains("\\\"code\\\":1"));
        assertNotNull(Sdk.page());

        call("logout", "{}");
        // logout first shows a confirm dialog and answers only after it is confirmed.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        Sdk.click(dialog.getWindow().getDecorView(), "确认");
        Wait.until(() -> answer("logout").contains("\\\"code\\\":1"));
        // A confirmed logout leaves no current account.
        assertEquals(null, SdkConfigManager().getAccounts());
    }
}
