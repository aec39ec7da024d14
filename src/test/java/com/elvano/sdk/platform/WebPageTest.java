/*
 * Opens the SDK's web pages (privacy, customer service, gift center and the personal center's
 * portal) and checks the URL each loads. The customer service URL is checked down to its sorted
 * parameters and MD5 sign. The portal's WebView is then used to drive the "yzsdk" JavaScript
 * bridge and the WebViewClient. Helpers find the page's WebView, read its last loaded URL through
 * the Robolectric shadow, call bridge methods by name through reflection, and click a personal
 * center menu item by its config key.
 */
package com.elvano.sdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import com.elvano.android.framework.CryptUtils;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.entity.InitConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;
import standin.Wait;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @After
    public void settle() throws Exception {
        Wait.settled();
    }

    static WebView web(SdkActivity page) {
        return PayTest.find(Sdk.root(page), WebView.class, null);
    }

    static String url(SdkActivity page) {
        return shadowOf(web(page)).getLastLoadedUrl();
    }

    static void js(WebView web, String method, Object... args) throws Exception {
        // Every public method on the bridge object with that name is invoked with the same
        // arguments; the bridge is looked up under the name "yzsdk".
        Object bridge = shadowOf(web).getJavascriptInterface("yzsdk");
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                m.invoke(bridge, args);
            }
        }
    }

    /** Clicks the personal center's menu item of that config key. */
    static void menu(Activity center, String key) {
        ListView menu = PayTest.find(Sdk.root(center), ListView.class, null);
        for (int i = 0; i < menu.getCount(); i++) {
            if (key.equals(((InitConfig) menu.getItemAtPosition(i)).getKey())) {
                // The item click passes a null view and uses the index as both position and id.
                // Every item whose InitConfig key matches is clicked.
                menu.performItemClick(null, i, i);
            }
        }
    }

    @Test
    public void sdkPagesWithTheirSignedParametersAndTheBridge() throws Exception {
        Activity game = Sdk.init(Sdk.YZ6);
        // Accounts are cleared first, and the two calls after this must open no page, which shows
        // that both need a logged-in account. Guest login then supplies the uuid used in later
        // URLs.
        SdkConfigManager.getInstance().setAccounts(null);
        SdkManager.getInstance().customService(game, new HashMap<>());
        SdkManager.getInstance().giftPackCenter(game);
        assertNull(Sdk.page());
        Sdk.Calls calls = new Sdk.Calls();
        SdkManager.getInstance().guestLogin(game, calls);
        Wait.until(() -> calls.success != null);
        String uuid = calls.success.getUuid();
        GameConfig config = SdkConfigManager.getInstance().getGameConfig();
        config.setRoleId("r7");
        config.setServerId("s9");
        config.setRoleName("角色");
        config.setServerName("一服");

        SdkManager.getInstance().privacy(game);
        assertEquals("https://sdk.platform-one.example/privacy?app_id=1001", url(Sdk.page()));

        Map<String, Object> service = new HashMap<>();
        service.put("clientVersion", "1.2");
        SdkManager.getInstance().customService(game, service);
        String url = url(Sdk.page());
        // The signed part is the query between '?' and "&sign=". The parameters appear in key
        // order (account, clientVersion, game_id, op_id, role_id, server_id), and the sign is the
        // MD5 of that text followed by "service".
        String query = url.substring(url.indexOf('?') + 1, url.indexOf("&sign="));
        assertEquals("https://sdk.platform-one.example/service?account=" + uuid + "&clientVersion=1.2&game_id=1001&op_id=1"
                + "&role_id=r7&server_id=s9&sign=" + CryptUtils.getMD5(query + "service"), url);

        SdkManager.getInstance().giftPackCenter(game);
        Uri gift = Uri.parse(url(Sdk.page()));
        assertEquals("/gift", gift.getPath());
        // The gift page's account is the guest uuid behind a fixed prefix, and role_name carries
        // the role name set above.
        assertEquals("0060015_" + uuid, gift.getQueryParameter("account"));
        assertEquals("角色", gift.getQueryParameter("role_name"));

        SdkManager.getInstance().personalCenter(game);
        menu(Sdk.page(), "portalWebsite");
        SdkActivity portal = Sdk.page();
        Uri link = Uri.parse(url(portal));
        assertEquals("/portal", link.getPath());
        assertEquals("s9", link.getQueryParameter("server_id"));
        assertEquals("角色", link.getQueryParameter("role_name"));
        // The portal link carries the server and role set above plus a ticket of exactly 32
        // characters.
        assertTrue(link.getQueryParameter("ticket").length() == 32);

        WebView web = web(portal);
        js(web, "tel", "4001234");
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:4001234", call.getDataString());
        // A load error on the portal must switch the WebView to the bundled error page after at
        // most 10 ms. The bridge's refresh must then reload the URL that failed, not the error
        // page.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "host lookup", "https://sdk.platform-one.example/portal");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals("file:///android_asset/yzsdk_error/error.html", url(portal));
        js(web, "refresh");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://sdk.platform-one.example/portal", url(portal));
        // A closeWin link carrying an order id must both finish the page and lead to a pay check
        // for that order, which shows up in the server's stored "qr/CheckPay Q9" entries.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://sdk.platform-one.example/closeWin?type=1&order_id=Q9");
        assertTrue(portal.isFinishing());
        Wait.until(() -> StandInServer.stored("qr/CheckPay Q9").contains("1"));
    }
}
