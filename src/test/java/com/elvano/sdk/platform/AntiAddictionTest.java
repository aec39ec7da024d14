/*
 * Checks the anti-addiction state and pay check for a minor account made by PayTest.minor, and
 * that the real-name notice page closes on confirm. check starts checkFCM and authentication,
 * waits for both answers and joins them into one string, so each assertion compares both results
 * at once.
 */
package com.elvano.sdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Wait;

@RunWith(RobolectricTestRunner.class)
public class AntiAddictionTest {

    @After
    public void settle() throws Exception {
        Wait.settled();
    }

    /** checkFCM's status of the account, and authentication's code and tip for the amount. */
    private static String check(Activity game, String amount) throws Exception {
        // Slot 0 takes checkFCM's answer and slot 1 authentication's; the wait ends only when both
        // are set.
        String[] heard = {null, null};
        SdkManager.getInstance().checkFCM(game, (ok, statuses) -> heard[0] = ok + " adult " + statuses.get(0).getIs_adult());
        SdkManager.getInstance().authentication(game, amount, (code, tip) -> heard[1] = code + " " + tip);
        Wait.until(() -> heard[0] != null && heard[1] != null);
        return heard[0] + ", " + heard[1];
    }

    @Test
    public void aMinorsStateAndPayLimitComeFromTheFcmServer() throws Exception {
        Activity game = PayTest.minor(30);
        // Before real-name authentication the status reports adult 1 and authentication answers 0
        // with an empty tip for amount 6.
        assertEquals("true adult 1, 0 ", check(game, "6"));
        boolean[] real = {false};
        SdkManager.getInstance().realNameAuthentication(game, "张三", PayTest.card(7), (ok, name, card, msg) -> real[0] = ok);
        Wait.until(() -> real[0]);
        // After realNameAuthentication with PayTest.card(7) the adult flag reads 0 and the same
        // amount gets -10011 with payTips[1].
        assertEquals("true adult 0, -10011 " + SdkManager.getInstance().payTips[1], check(game, "6"));
    }

    @Test
    public void theAntiAddictionNoticePageOpensThroughTheSdkInterfaceAndConfirmCloses() throws Exception {
        Activity game = Sdk.init(Sdk.YZ6);
        SdkManager.getInstance().getSdkBaseInterface().openRealNameIntercept(game);
        SdkActivity page = Sdk.page();
        Sdk.click(Sdk.root(page), "确定");
        assertTrue(page.isFinishing());
    }
}
