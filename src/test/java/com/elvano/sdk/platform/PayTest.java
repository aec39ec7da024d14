/*
 * Drives the SDK's pay paths on Robolectric: the web charge page with its yzsdk URL scheme and
 * JavaScript bridge, the age limits on pay and payTest, and how closing the page becomes the
 * game's pay result. payPage and minor both begin with Sdk.init, which clears the SDK singletons,
 * followed by a guest login. payPage then calls pay and builds the page that pay started, while
 * minor real-name verifies the guest at a chosen age. Each pay callback is turned into one string,
 * so a whole outcome is checked with a single assertEquals.
 */
package com.elvano.sdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import standin.Wait;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @After
    public void settle() throws Exception {
        Wait.settled();
    }

    /**
     * Searches depth-first, the root first, and returns the first view of type whose text equals
     * text exactly, or any view of type when text is null. With a non-null text the view is cast
     * to TextView, so type must then be a TextView kind. Unlike Sdk.text, it does not check
     * whether the view is shown.
     */
    static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    /** A logged-in guest, then pay; the page the SDK opened. */
    static SdkActivity payPage(List<String> results) throws Exception {
        Activity game = Sdk.init(Sdk.YZ6);
        Sdk.Calls calls = new Sdk.Calls();
        SdkManager.getInstance().guestLogin(game, calls);
        Wait.until(() -> calls.success != null);
        // extras carries &, # and +, which the URL checks below show survive the query string;
        // results gets one "code msg order" entry per callback.
        SdkManager.getInstance().pay(game, "60", "Gold & Gems", "order-1", "a=1&b=#2+3", "60",
                (code, msg, order) -> results.add(code + " " + msg + " " + order));
        // A one-element array lets the lambda keep the page; Sdk.page gives null until pay has
        // started one.
        SdkActivity[] page = new SdkActivity[1];
        Wait.until(() -> (page[0] = Sdk.page()) != null);
        return page[0];
    }

    @Test
    public void payPageWithTheOrderAlipayUnpaidWeChatOffersThePluginCloseIsAFailure() throws Exception {
        List<String> results = new ArrayList<>();
        List<String> reports = new ArrayList<>();
        SdkActivity page = payPage(results);
        SdkManager.getInstance().setMelleRelReport((id, type, name, map) -> reports.add(id + " " + type));
        WebView web = find(Sdk.root(page), WebView.class, null);
        // getQueryParameter decodes, so equality shows that each pay argument reached the charge
        // URL intact.
        Uri url = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("/pay/charge", url.getPath());
        assertEquals("60", url.getQueryParameter("money"));
        assertEquals("Gold & Gems", url.getQueryParameter("goods"));
        assertEquals("order-1", url.getQueryParameter("out_order_id"));
        assertEquals("a=1&b=#2+3", url.getQueryParameter("extras"));
        assertEquals("60", url.getQueryParameter("original_price"));

        WebViewClient client = shadowOf(web).getWebViewClient();
        // The alipay scheme with its JSON payload must be consumed (true); its outcome shows up
        // only as a pay-result report whose type text must match exactly.
        assertTrue(client.shouldOverrideUrlLoading(web,
                "yzsdk://alipay?{\"out_trade_no\":\"T1\",\"success_url\":\"https://x/ok\",\"order_info\":\"o=1\"}"));
        Wait.until(() -> reports.contains("y_a_sdk_pay_result_log 支付宝返回码:6001"));

        Object bridge = shadowOf(web).getJavascriptInterface("yzsdk");
        Method weixinPay = bridge.getClass().getMethod("weixinPay", String.class);
        weixinPay.setAccessible(true);
        weixinPay.invoke(bridge, "{\"out_trade_no\":\"T2\",\"appid\":\"wx01\",\"prepayid\":\"p1\"}");
        // WeChat pay opens a plugin dialog; its 安装 label must start an APK-typed intent and leave
        // yzsdk_plugin.apk in the page's cache directory.
        Dialog plugin = ShadowDialog.getLatestDialog();
        find(plugin.getWindow().getDecorView(), TextView.class, "安装").performClick();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(page.getCacheDir(), "yzsdk_plugin.apk").exists());

        assertTrue(results.isEmpty());
        // Closing with no success page seen before reports -1 failure with a null order, and this
        // is the first result delivered.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://sdk.platform-one.example/pay/closeWin"));
        assertEquals("[-1 pay failure null]", results.toString());
        assertTrue(page.isFinishing());
    }

    /** An ID card of someone that age today. */
    static String card(int age) {
        // The number is six digits, then the birth date as eight BASIC_ISO_DATE digits, then four
        // more, for 18 characters. The date is age years plus one day back, so card(12) belongs to
        // someone who turned 12 yesterday.
        return "110101" + LocalDate.now().minusYears(age).minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE) + "1234";
    }

    static Activity minor(int age) throws Exception {
        Activity game = Sdk.init(Sdk.YZ6);
        Sdk.Calls calls = new Sdk.Calls();
        SdkManager.getInstance().guestLogin(game, calls);
        Wait.until(() -> calls.success != null);
        boolean[] real = {false};
        SdkManager.getInstance().realNameAuthentication(game, "张三", card(age), (ok, name, card, msg) -> real[0] = ok);
        Wait.until(() -> real[0]);
        return game;
    }

    static String payTest(Activity game, String amount) throws Exception {
        String[] result = {null};
        SdkManager.getInstance().payTest(game, amount, (code, msg, order) -> result[0] = code + " " + msg);
        Wait.until(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void underEightTheGateRefusesThePay() throws Exception {
        Activity game = minor(7);
        SdkManager.getInstance().pay(game, "6", "元宝", "order-2", "", "6", (code, msg, order) -> { });
        Wait.until(() -> "由于您未满8周岁，已被纳入防沉迷系统，限制充值。".equals(Sdk.toast()));
        assertNull(Sdk.page());
    }

    @Test
    public void testPayKeepsTheSingleCapAndTheMonthlyAllowanceOfTheAccount() throws Exception {
        // At 12, 30 passes and 60 breaks the 50 single cap (code 2). Three 50s then bring the
        // month to 180, and one more 50 would make 230, over the 200 cap (code 3). The third 50
        // passing shows that the refused 60 was not counted.
        Activity game = minor(12);
        assertEquals("0 支付成功", payTest(game, "30"));
        assertEquals("2 由于您未满16周岁，已被纳入防沉迷系统，单笔充值金额不可高于50元。", payTest(game, "60"));
        for (int i = 0; i < 3; i++) {
            assertEquals("0 支付成功", payTest(game, "50"));
        }
        assertEquals("3 由于您未满16周岁，已被纳入防沉迷系统，月累充最多200元。", payTest(game, "50"));

        boolean[] real = {false};
        SdkManager.getInstance().realNameAuthentication(game, "张三", card(17), (ok, name, card, msg) -> real[0] = ok);
        Wait.until(() -> real[0]);
        assertEquals("4 由于您未满18周岁，已被纳入防沉迷系统，单笔充值金额不可高于100元。", payTest(game, "101"));
        assertEquals("5 由于您未满18周岁，已被纳入防沉迷系统，月累充最多400元。", payTest(game, "30"));
    }

    @Test
    public void successPageThenCloseIsAPaidOrder() throws Exception {
        List<String> results = new ArrayList<>();
        SdkActivity page = payPage(results);
        WebView web = find(Sdk.root(page), WebView.class, null);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The status URL is not consumed (false), so the WebView loads it; having seen it is what
        // makes the later closeWin report 0 success with orderId.
        assertTrue(!client.shouldOverrideUrlLoading(web, "https://sdk.platform-one.example/result/status/0/支付成功/"));
        Object bridge = shadowOf(web).getJavascriptInterface("yzsdk");
        Method closeWin = bridge.getClass().getMethod("closeWin");
        closeWin.setAccessible(true);
        closeWin.invoke(bridge);
        assertEquals("[0 pay success orderId]", results.toString());
        assertTrue(page.isFinishing());
    }
}
