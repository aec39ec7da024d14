/*
 * Logs in through WeChat, QQ, TapTap and one-tap phone login against a freshly inited SDK, then
 * checks the account each login writes to yzsdk.db. Static helpers reset and init the SDK with or
 * without a SIM, tick the visible agreement boxes, tap rows or buttons by their text, and pull
 * started intents off the application's queue. The WeChat helpers run ElvanoWXActivity once for
 * the outgoing auth request and once more for a reply built with the WeChat open SDK. That reply
 * is sent from a context posing as the WeChat package. Several tests first store the login
 * sequence setting in the config held by StandInServer, and @After removes it again.
 */
package com.elvano.sdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.oauth.ElvanoWXActivity;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.module.login.MobLoginModel;
import com.elvano.sdk.platform.module.login.SelectModelNew;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import standin.Wait;

@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest {

    /**
     * Config entry that several tests add to the stored config before init. Tests that do not add
     * it, such as the one-tap test, run without it.
     */
    private static final String SEQUENCE = "loginMethodSequence=6_7_8";

    @After
    public void dropSettings() throws Exception {
        Wait.settled();
        // Removes the sequence entry after every test, so a test that never adds it does not
        // inherit it from an earlier one.
        StandInServer.stored("config").remove(SEQUENCE);
    }

    /** The SDK inited with captcha configured; with a SIM, whose number one-tap login pre-verifies, or without one-tap. */
    static Activity init(String skin, boolean sim) throws Exception {
        // The SDK is reset before a new activity is built, so each call starts from a fresh init.
        // With sim false the line number is null and no Mob key is set, which leaves one-tap login
        // unavailable; with sim true the number 13812345678 is what one-tap later masks and logs
        // in with.
        Sdk.reset();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        TelephonyManager telephony = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setLine1Number(sim ? "13812345678" : null);
        shadowOf(telephony).setSimOperatorName("中国移动");
        GameConfig config = Sdk.config(skin);
        if (sim) {
            config.setMobAppKey("mob1001");
            config.setMobSecret("secret1001");
        }
        config.setGtCaptchaAppId("gt1001");
        config.setGtRiskControlAppId("gtrisk1001");
        boolean[] done = {false};
        // init reports completion through its callback, and the wait blocks until that callback
        // has run, so callers get a fully inited SDK.
        SdkManager.getInstance().init(game, config, () -> done[0] = true);
        Wait.until(() -> done[0]);
        return game;
    }

    static void agree(View root) {
        // Only checkboxes that are shown get ticked, so hidden agreement boxes keep their state.
        // The walk recurses through every ViewGroup child.
        if (root instanceof CheckBox && root.isShown()) {
            ((CheckBox) root).setChecked(true);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            agree(((ViewGroup) root).getChildAt(i));
        }
    }

    /** Clicks the view showing text; a list's row by the list's item click. */
    static void tap(View root, String text) {
        View view = Sdk.text(root, text);
        // Climbs from the text view to its ancestor that is a direct child of an AdapterView. A
        // row must be clicked through performItemClick with its position and id, because a plain
        // click on the row's text would not reach the list's item listener.
        while (view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            Sdk.click(root, text);
        }
    }

    /** Clicks "agree" (its right button, which shows no text) in the privacy dialog the page opened. */
    static void agreeInDialog() {
        List<View> clickable = new ArrayList<>();
        // Clickable views are collected depth-first from the dialog's decor view, so the last one
        // collected is the dialog's right-most button in this layout.
        collectClickable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), clickable);
        clickable.get(clickable.size() - 1).performClick();
    }

    private static void collectClickable(View root, List<View> out) {
        if (root.hasOnClickListeners()) {
            out.add(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            collectClickable(((ViewGroup) root).getChildAt(i), out);
        }
    }

    /** The next SDK page started with that model (waiting for it), created and shown; the pages started before it are skipped. */
    static SdkActivity page(String model) throws InterruptedException {
        Intent[] found = {null};
        Wait.until(() -> {
            // Each intent taken from the queue is consumed even when its model does not match, so
            // pages started before the wanted one are dropped. The loop stops on a match or when
            // the queue is empty, and Wait.until repeats it until a match turns up.
            for (Intent intent; found[0] == null && (intent = started("SdkActivity")) != null; ) {
                found[0] = intent.getStringExtra("model").endsWith(model) ? intent : null;
            }
            return found[0] != null;
        });
        // Only the matched intent is turned into a real SdkActivity through setup, which runs
        // create, start and resume.
        return Robolectric.buildActivity(SdkActivity.class, found[0]).setup().get();
    }

    /** The next activity the app started to that class, skipping the others. */
    static Intent started(String className) {
        Intent intent;
        // Intents for other classes are discarded, not put back. Null is returned once the queue
        // is empty.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && !intent.getComponent().getClassName().endsWith(className));
        return intent;
    }

    /** Runs WXEntryActivity as the system would, and gives what it sent to WeChat. */
    private static Intent runWxEntry() {
        // The intent the SDK started for the app's WXEntryActivity is handed to ElvanoWXActivity.
        // The main looper is then idled for 400 ms so that delayed work can start the outgoing
        // request. That request is the next started intent whose class ends in ".WXEntryActivity".
        Robolectric.buildActivity(ElvanoWXActivity.class, started(".wxapi.WXEntryActivity")).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return started(".WXEntryActivity");
    }

    /** WeChat's answer to an auth request, sent back to the app's WXEntryActivity as the WeChat app sends it. */
    private static void weChatReplies(Intent request, String code) {
        // The reply copies the state extra from the request, so the state the SDK sent comes back
        // unchanged, and carries the given code. The ContextWrapper reports the package
        // "com.tencent.mm" so the message goes out as if WeChat sent it. The intent it starts is
        // then run through ElvanoWXActivity.
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = request.getStringExtra("_wxapi_sendauth_req_state");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        Intent reply = started(".wxapi.WXEntryActivity");
        reply.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        Robolectric.buildActivity(ElvanoWXActivity.class, reply).setup();
    }

    private static void installWeChat(Context context) {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registers a package named com.tencent.mm with the shadow package manager. Before this
        // call the one-tap test expects the "install WeChat first" toast.
        shadowOf(context.getPackageManager()).installPackage(weChat);
    }

    /** Taps WeChat on the page; the auth request goes to WeChat, whose reply logs in through sdk/open. */
    private static void weChatLogin(Activity game, SdkActivity page, Sdk.Calls calls, boolean inList) throws Exception {
        // calls.success is cleared before the tap, so the wait below ends only on this login's
        // callback and not on an earlier one. With inList true the tap happens on the "more" page,
        // which opens a privacy dialog that must be agreed first.
        agree(Sdk.root(page));
        calls.success = null;
        tap(Sdk.root(page), "微信登录");
        if (inList) {
            agreeInDialog();
        }
        Intent request = runWxEntry();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        // The code includes the page's hashCode, so the code sent for the main page differs from
        // the one sent for the more page in the same test.
        weChatReplies(request, "wx-code-" + page.hashCode());
        Wait.until(() -> calls.success != null);
        // The account is looked up by the uuid the success callback gave. Type 11 and the "wxuser"
        // name prefix are what this test requires of a WeChat account.
        Accounts account = DbUtils.create(game, "yzsdk.db").findFirst(
                Selector.from(Accounts.class).where("uuid", "=", calls.success.getUuid()));
        assertEquals(11, account.getType());
        assertTrue(account.getUsername().startsWith("wxuser"));
    }

    @Test
    public void weChatLoginFromTheOneTapPage() throws Exception {
        StandInServer.stored("config").add(SEQUENCE);
        // With a SIM the first page is MobLoginModel. Tapping WeChat there before WeChat is
        // installed must give only the toast, and the returned request is ignored.
        Activity game = init(Sdk.YZ6, true);
        Sdk.Calls calls = new Sdk.Calls();
        SdkManager.getInstance().login(game, calls);
        SdkActivity page = Sdk.page();
        assertEquals(MobLoginModel.class.getName(), page.getIntent().getStringExtra("model"));
        agree(Sdk.root(page));
        Sdk.click(Sdk.root(page), "微信登录");
        runWxEntry();
        assertEquals("请先安装微信客户端", Sdk.toast());

        installWeChat(game);
        weChatLogin(game, page, calls, false);
    }

    @Test
    public void weChatLoginFromTheMainAndTheMorePage() throws Exception {
        StandInServer.stored("config").add(SEQUENCE);
        // Uses the QZ skin without a SIM. The same WeChat flow runs twice, first on the main login
        // page and then on the page opened by openLoginModeMore, which needs the dialog agreement.
        Activity game = init(Sdk.QZ, false);
        installWeChat(game);
        Sdk.Calls calls = new Sdk.Calls();
        SdkManager.getInstance().login(game, calls);
        weChatLogin(game, Sdk.page(), calls, false);
        SdkManager.getInstance().getSdkBaseInterface().openLoginModeMore(game, "");
        weChatLogin(game, Sdk.page(), calls, true);
    }

    @Test
    public void qqAndTapTapLoginStoreTheirAccount() throws Exception {
        StandInServer.stored("config").add(SEQUENCE);
        Activity game = init(Sdk.YZ6, false);
        Sdk.Calls calls = new Sdk.Calls();
        SdkManager.getInstance().login(game, calls);
        SdkActivity page = Sdk.page();
        // Each pair holds the button text and the username prefix the stored account must carry.
        String[][] logins = {{"QQ登录", "qquser"}, {"TapTap", "tapuser"}};
        for (String[] login : logins) {
            agree(Sdk.root(page));
            calls.success = null;
            tap(Sdk.root(page), login[0]);
            // The privacy dialog only appears when the current page's model ends with
            // LoginModeMoreModel. The first round runs on the main page, the second on the more
            // page opened at the end of the first round.
            if (page.getIntent().getStringExtra("model").endsWith("LoginModeMoreModel")) {
                agreeInDialog();
            }
            Wait.until(() -> calls.success != null);
            Accounts account = DbUtils.create(game, "yzsdk.db").findFirst(
                    Selector.from(Accounts.class).where("uuid", "=", calls.success.getUuid()));
            assertEquals(11, account.getType());
            assertTrue(account.getUsername().startsWith(login[1]));
            // The more page is opened after each round, so the next round taps on it; the page
            // opened after the last round goes unused.
            SdkManager.getInstance().getSdkBaseInterface().openLoginModeMore(game, "");
            page = Sdk.page();
        }
    }

    @Test
    public void withOnlyThirdPartyAccountsStoredTheNextLoginOpensTheLoginPage() throws Exception {
        StandInServer.stored("config").add(SEQUENCE);
        for (String skin : new String[]{Sdk.YZ6, Sdk.QZ}) {
            Activity game = init(skin, false);
            Sdk.Calls calls = new Sdk.Calls();
            SdkManager.getInstance().login(game, calls);
            // page() skips any SDK pages started before SelectModelNew, which is the page QQ is
            // tapped on for both skins.
            SdkActivity page = page("SelectModelNew");
            agree(Sdk.root(page));
            tap(Sdk.root(page), "QQ登录");
            Wait.until(() -> calls.success != null);
            SdkManager.getInstance().changeAccount(game);
            // Clears the started-activity queue left by the first login and the account change.
            // Without this, Sdk.page() would return a stale page instead of the one opened by the
            // second login.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            SdkManager.getInstance().login(game, calls);
            // After a QQ account has been stored, the next login must still open SelectModelNew.
            assertEquals(SelectModelNew.class.getName(), Sdk.page().getIntent().getStringExtra("model"));
        }
    }

    @Test
    public void oneTapLoginWithThePreVerifiedNumber() throws Exception {
        Activity game = init(Sdk.YZ6, true);
        Sdk.Calls calls = new Sdk.Calls();
        SdkManager.getInstance().login(game, calls);
        SdkActivity page = Sdk.page();
        // The page shows the SIM number with its middle four digits masked: 13812345678 becomes
        // 138****5678.
        assertNotNull(Sdk.text(Sdk.root(page), "138****5678"));
        agree(Sdk.root(page));
        TelephonyManager telephony = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
        // The line number is cleared after the page was built, so the first tap fails and shows
        // the mobile-network toast. The second tap runs after the number is restored and succeeds,
        // and the stored username is the full number.
        shadowOf(telephony).setLine1Number(null);
        Sdk.click(Sdk.root(page), "本机号码一键登录");
        Wait.until(() -> "本机号码登录失败，请开启移动网络后再试".equals(Sdk.toast()));

        shadowOf(telephony).setLine1Number("13812345678");
        Sdk.click(Sdk.root(page), "本机号码一键登录");
        Wait.until(() -> calls.success != null);
        Accounts account = DbUtils.create(game, "yzsdk.db").findFirst(
                Selector.from(Accounts.class).where("uuid", "=", calls.success.getUuid()));
        assertEquals("13812345678", account.getUsername());
    }
}
