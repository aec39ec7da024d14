/*
 * Covers what a scanned QR code does after a guest login. A login code opens a confirm page whose
 * 确认登录 adds the account uuid to the server's auth list for that code. A pay code fetches the
 * stored order and hands it to the game's pay handler, and a scan with no text is refused with a
 * toast. scanned builds the scan result intent itself and passes it to
 * SdkManager.onActivityResult.
 */
package com.elvano.sdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.Base64Codec;
import com.elvano.sdk.platform.third.zxing.view.ScanLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import standin.Wait;

@RunWith(RobolectricTestRunner.class)
public class QrScanTest {

    @After
    public void settle() throws Exception {
        Wait.settled();
    }

    static void scanned(String text) {
        // result_type is 1 with the text, Base64-encoded from UTF-8, under result_string, or 2
        // with no string when text is null. The assertions depend on the SDK handling request code
        // 256 with RESULT_OK as a scan.
        Intent data = new Intent().putExtra("result_type", text == null ? 2 : 1);
        if (text != null) {
            data.putExtra("result_string", Base64Codec.encode(text.getBytes(StandardCharsets.UTF_8)));
        }
        SdkManager.getInstance().onActivityResult(256, Activity.RESULT_OK, data);
    }

    @Test
    public void loginCodeConfirmsPayCodeGoesToThePayChannelBadCodeIsRefused() throws Exception {
        Activity game = Sdk.init(Sdk.YZ6);
        Sdk.Calls calls = new Sdk.Calls();
        SdkManager.getInstance().guestLogin(game, calls);
        Wait.until(() -> calls.success != null);
        String uuid = calls.success.getUuid();

        // Camera permission is granted first so that scanQRCode gets to start the capture page for
        // a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SdkManager.getInstance().scanQRCode(game);
        Intent capture = shadowOf(game).getNextStartedActivityForResult().intent;
        // Building that started intent must give a page that holds a ScanLayout.
        assertTrue(PayTest.find(Sdk.root(Robolectric.buildActivity(SdkActivity.class, capture).setup().get()), ScanLayout.class, null) != null);

        scanned("{\"scan_type\":\"login\",\"id\":\"L1\"}");
        SdkActivity confirm = Sdk.page();
        PayTest.find(Sdk.root(confirm), TextView.class, "确认登录").performClick();
        Wait.until(() -> StandInServer.stored("qr/auth L1").contains(uuid));
        assertTrue(confirm.isFinishing());

        List<String> paid = new ArrayList<>();
        SdkManager.getInstance().setMelleRelPay((orderId, productId, productName, amount, currency, serverId, roleLv,
                roleId, roleName, callbackUrl, token, callback) -> {
            // The handler records the order fields and answers payResult(0, ...) at once, so the
            // SDK sees the order as paid.
            paid.add(productId + " " + productName + " " + amount + " " + serverId + " " + roleId);
            callback.payResult(0, "pay success", "S1");
        });
        // The order stored under "qr P1" feeds the handler: product_id, product_name, price,
        // op_sid and role_id arrive as productId, productName, amount, serverId and roleId.
        StandInServer.stored("qr P1").add(new JSONObject().put("account", uuid).put("op_sid", "s9").put("price", "6")
                .put("product_id", "gem6").put("product_name", "60元宝").put("product_desc", "").put("point_rate", 10)
                .put("point_name", "元宝").put("order_title", "").put("role_id", "r7").toString());
        String payCode = "{\"scan_type\":\"pay\",\"id\":\"P1\"}";
        scanned(payCode);
        Wait.until(() -> StandInServer.stored("qr/CheckPay " + payCode).contains("1"));
        assertEquals("[gem6 60元宝 6 s9 r7]", paid.toString());

        scanned(null);
        assertEquals("当前客户端不允许扫描该二维码，请按照提示操作", Sdk.toast());
    }
}
