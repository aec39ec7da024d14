/*
 * Checks the personal center after a fast login. Tapping the ID row copies the account uuid to the
 * clipboard, and the 官网 and 公告 entries open a WebModel page on the portal and a NoticeModel page.
 * The arrow beside the ID asks for confirmation before logging out.
 */
package com.elvano.sdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.login.LoginManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Wait;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    @After
    public void settle() throws Exception {
        Wait.settled();
    }

    @Test
    public void thePersonalCenterShowsTheUserAndOpensItsMenuItems() throws Exception {
        Activity game = Sdk.init(Sdk.YZ6);
        Sdk.Calls calls = new Sdk.Calls();
        SdkManager.getInstance().fastLogin(game, calls);
        Wait.until(() -> calls.success != null);
        SdkManager.getInstance().personalCenter(game);
        SdkActivity center = ThirdLoginTest.page("PersonalCenterModel");
        String uuid = SdkConfigManager.getInstance().getAccounts().getUuid();
        // Sdk.click prefers a view whose text is exactly "ID:" plus the uuid, then climbs to the
        // nearest parent with a click listener before clicking.
        Sdk.click(Sdk.root(center), "ID:" + uuid);
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(uuid, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        ThirdLoginTest.tap(Sdk.root(center), "官网");
        // The web page receives its address in the url extra, which must start at the YZ6 host's
        // portal path.
        assertTrue(ThirdLoginTest.page("WebModel").getIntent().getStringExtra("url").startsWith("https://sdk.platform-one.example/portal"));
        ThirdLoginTest.tap(Sdk.root(center), "公告");
        ThirdLoginTest.page("NoticeModel");

        // the arrow beside the ID asks before logging out
        View id = Sdk.text(Sdk.root(center), "ID:" + uuid);
        ((ViewGroup) id.getParent()).getChildAt(2).performClick();
        Dialog logout = ShadowDialog.getLatestDialog();
        assertTrue(logout.isShowing());
        Sdk.click(logout.getWindow().getDecorView(), "确认");
        // Tapping 确认 must both dismiss the dialog and leave LoginManager logged out.
        assertFalse(logout.isShowing());
        assertFalse(LoginManager.getInstance().isLoggedIn());
    }
}
