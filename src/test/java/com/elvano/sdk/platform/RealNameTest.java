/*
 * Walks one account through real-name verification. It is refused before any login, and it reads
 * as unverified while its username sits in the server's "no real name" list. It is then verified
 * through the RealNameModel page, after which hasRealNameAccount and realNameAuthentication both
 * report success and showRealNameView opens the success page. authenticate and hasRealName turn
 * their callbacks into plain return values.
 */
package com.elvano.sdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.elvano.sdk.platform.common.config.SdkConfigManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import standin.Wait;

@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

    /**
     * This is the number the form accepts; 110105194912310020, which differs from it only in the
     * last character, is rejected.
     */
    static final String ADULT = "11010519491231002X";

    @After
    public void settle() throws Exception {
        Wait.settled();
    }

    /** Checks the name and ID number through realNameAuthentication; gives what its callback heard. */
    static String authenticate(Activity game, String name, String card) throws Exception {
        String[] heard = {null};
        SdkManager.getInstance().realNameAuthentication(game, name, card,
                (success, realName, idNumber, msg) -> heard[0] = success + " " + msg);
        Wait.until(() -> heard[0] != null);
        return heard[0];
    }

    /** Whether hasRealNameAccount says the account is verified. */
    static Boolean hasRealName(Activity game) throws Exception {
        Boolean[] heard = {null};
        SdkManager.getInstance().hasRealNameAccount(game, (verified, name, card) -> heard[0] = verified);
        Wait.until(() -> heard[0] != null);
        return heard[0];
    }

    @Test
    public void theRealNameIsCheckedThenKeptOnTheAccount() throws Exception {
        Activity game = Sdk.init(Sdk.YZ6);
        // changeAccount right after init leaves no one logged in, so the first check fails with
        // the not-logged-in message.
        SdkManager.getInstance().changeAccount(game);
        assertEquals("false 当前未登录，请先登录", authenticate(game, "张三", ADULT));
        Sdk.Calls calls = new Sdk.Calls();
        SdkManager.getInstance().fastLogin(game, calls);
        Wait.until(() -> calls.success != null);
        String name = SdkConfigManager.getInstance().getAccounts().getUsername();
        StandInServer.stored("no real name").add(name);
        // The finally block removes the username from the shared server list even when an
        // assertion fails, so the entry does not stay behind for later tests.
        try {
            assertEquals(false, hasRealName(game));
            // A four-digit number fails on format before any name check.
            assertEquals("false 身份证号码格式错误", authenticate(game, "张三", "1234"));
            Boolean[] shown = {null};
            SdkManager.getInstance().showRealNameView(game, (verified, message, userName) -> shown[0] = verified);
            SdkActivity page = ThirdLoginTest.page("RealNameModel");
            Sdk.fill(Sdk.root(page), "张三", "110105194912310020");
            Sdk.click(Sdk.root(page), "提交认证");
            assertEquals("身份证号码不合法，请重新输入", Sdk.toast());
            Sdk.fill(Sdk.root(page), "张三", ADULT);
            Sdk.click(Sdk.root(page), "提交认证");
            Wait.until(() -> shown[0] != null);
            assertEquals(true, shown[0]);
            assertEquals("恭喜您，实名认证成功！", Sdk.toast());
            assertEquals(true, hasRealName(game));
            SdkManager.getInstance().showRealNameView(game, (verified, message, userName) -> { });
            // The success page only has to show a text containing 张, not the whole name.
            assertNotNull(Sdk.text(Sdk.root(ThirdLoginTest.page("RealNameSuccessModel")), "张"));
            assertEquals("true 恭喜您，实名认证成功！", authenticate(game, "张三", ADULT));
        } finally {
            StandInServer.stored("no real name").remove(name);
        }
    }
}
