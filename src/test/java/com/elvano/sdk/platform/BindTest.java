/*
 * Tests binding a phone to a fast-login account, with the result read back through isBind, and
 * changing a bound phone after checking the old one by SMS. Bound records what a BindCallback got.
 * newMobile makes a fresh number on each call. verifyPhone completes a phone-and-code page using
 * the code StandInServer stored under "sms " plus the number. DeviceTest reuses all three helpers.
 */
package com.elvano.sdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elvano.sdk.platform.callback.BindCallback;
import com.elvano.sdk.platform.callback.BindInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandInServer;
import standin.Wait;

@RunWith(RobolectricTestRunner.class)
public class BindTest {

    @After
    public void settle() throws Exception {
        Wait.settled();
    }

    /** What a BindCallback heard. */
    static final class Bound implements BindCallback {
        /**
         * Both fields stay null until onComplete; bound is a Boolean so tests can wait for it to
         * become non-null.
         */
        BindInfo info;
        Boolean bound;

        @Override
        public void onComplete(BindInfo info, boolean bound) {
            this.info = info;
            this.bound = bound;
        }
    }

    /**
     * "137" plus the last 8 digits of nanoTime gives 11 digits; for example 123456789012345 gives
     * 13789012345.
     */
    static String newMobile() {
        String time = String.valueOf(System.nanoTime());
        return "137" + time.substring(time.length() - 8);
    }

    /** Fills the phone, asks for its SMS code, fills the code as the user reads it, and goes on. */
    static void verifyPhone(SdkActivity page, String mobile, String next) throws Exception {
        Sdk.fill(Sdk.root(page), mobile);
        Sdk.click(Sdk.root(page), "获取验证码");
        // The code is read only after the server holds one for this number.
        Wait.until(() -> !StandInServer.stored("sms " + mobile).isEmpty());
        // Both fields are filled again, the phone and then the first stored code.
        Sdk.fill(Sdk.root(page), mobile, StandInServer.stored("sms " + mobile).get(0));
        Sdk.click(Sdk.root(page), next);
    }

    @Test
    public void aGuestUpgradesToItsPhone() throws Exception {
        Activity game = Sdk.init(Sdk.YZ6);
        Sdk.Calls calls = new Sdk.Calls();
        SdkManager.getInstance().fastLogin(game, calls);
        Wait.until(() -> calls.success != null);
        Bound isBind = new Bound();
        SdkManager.getInstance().isBind(game, isBind);
        // Read without waiting, so the answer for an unbound guest is expected before isBind
        // returns.
        assertFalse(isBind.bound);

        Bound bind = new Bound();
        SdkManager.getInstance().bind(game, true, bind);
        String mobile = newMobile();
        verifyPhone(Sdk.page(), mobile, "下一页");
        Wait.until(() -> bind.bound != null);
        assertTrue(bind.bound);
        assertEquals(mobile, bind.info.getUserName());
        isBind = new Bound();
        SdkManager.getInstance().isBind(game, isBind);
        // An effectively final copy, because isBind was reassigned and the lambda cannot capture
        // it.
        Bound answered = isBind;
        Wait.until(() -> answered.bound != null);
        assertTrue(answered.bound);
    }

    @Test
    public void aBoundPhoneIsChangedOrHelpIsShownWhenNoSmsComes() throws Exception {
        Activity game = Sdk.init(Sdk.YZ6);
        Sdk.Calls calls = new Sdk.Calls();
        SdkManager.getInstance().fastLogin(game, calls);
        Wait.until(() -> calls.success != null);
        Bound bind = new Bound();
        SdkManager.getInstance().bind(game, true, bind);
        String mobile = newMobile();
        verifyPhone(Sdk.page(), mobile, "下一页");
        Wait.until(() -> bind.bound != null);

        // With a phone already bound, bind with false opens the protection tips page instead of
        // the binding form.
        SdkManager.getInstance().bind(game, false, new Bound());
        SdkActivity tips = ThirdLoginTest.page("UpgradeProtectTipsModel");
        Sdk.click(Sdk.root(tips), "更换绑定");
        SdkActivity old = ThirdLoginTest.page("ChangeMobileModel");
        Sdk.click(Sdk.root(old), "无法接收短信");
        SdkActivity help = ThirdLoginTest.page("FindSmsTipModel");
        assertNotNull(Sdk.text(Sdk.root(help), "请联系客服"));
        // The stored list is live, so its growth shows a new code arrived, and sent is the index
        // where that code lands.
        List<String> sms = StandInServer.stored("sms " + mobile);
        int sent = sms.size();
        Sdk.click(Sdk.root(old), "获取验证码");
        Wait.until(() -> sms.size() > sent);
        // Only the code is filled here, because this page works on the old phone.
        Sdk.fill(Sdk.root(old), sms.get(sent));
        Sdk.click(Sdk.root(old), "下一步");
        SdkActivity rebind = ThirdLoginTest.page("ReBindMobileModel");
        String changed = newMobile();
        verifyPhone(rebind, changed, "下一步");
        // The tips page shown after rebinding lists the new number.
        assertNotNull(Sdk.text(Sdk.root(ThirdLoginTest.page("UpgradeProtectTipsModel")), changed));
    }
}
