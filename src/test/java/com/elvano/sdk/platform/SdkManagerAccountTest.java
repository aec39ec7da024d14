/*
 * Runs every account test once per skin, YZ6 and QZ, each starting from Sdk.init(skin), which
 * clears the SDK singletons and starts StandInServer. The tests cover config loading and its
 * fallbacks, the login chooser and automatic re-login, registration and password login, SMS login,
 * password reset, guest login, the exit and logout dialogs, and the stored-account history.
 * Sdk.page takes started pages in order, so a test must take each started page before it can reach
 * the next. Names and phone numbers come from System.nanoTime, so each run creates fresh accounts.
 */
package com.elvano.sdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.view.View;
import android.widget.TextView;

import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.sdk.platform.callback.AuthInfo;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.login.AccountFacade;
import com.elvano.sdk.platform.login.AccountManager;
import com.elvano.sdk.platform.login.LoginManager;
import com.elvano.sdk.platform.module.login.AccountModel;
import com.elvano.sdk.platform.module.login.SelectModelNew;
import standin.Wait;

import standin.StandInServer;

@RunWith(ParameterizedRobolectricTestRunner.class)
public class SdkManagerAccountTest {

    private final String skin;

    @After
    public void settle() throws Exception {
        Wait.settled();
    }

    public SdkManagerAccountTest(String skin) {
        this.skin = skin;
    }

    /**
     * Each row gives one constructor argument, and name "{0}" labels the run with the skin string.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> skins() {
        return Arrays.asList(new Object[]{Sdk.YZ6}, new Object[]{Sdk.QZ});
    }

    @Test
    public void initStoresTheServerConfigAndFallsBackToTheStoredThenTheBundledOne() throws Exception {
        String config = Sdk.sdkHost(skin) + "/V4s/config";
        // While the config endpoint fails, the first init stores the bundled config, which names
        // the platform-one contract for both skins. Once the endpoint answers, the server copy
        // with contract?app_id=1001 replaces it, and a later failure keeps that stored copy.
        StandInServer.failing(config, true);
        Activity game = Sdk.init(skin);
        assertTrue(PreferenceHelper.getStringDefault(game, "yzsdk_config").contains("sdk.platform-one.example/contract\""));
        StandInServer.failing(config, false);
        Sdk.init(game, skin);
        assertTrue(PreferenceHelper.getStringDefault(game, "yzsdk_config").contains("contract?app_id=1001"));
        assertNotNull(SdkConfigManager.getInstance().getDelAccountInstructions());
        StandInServer.failing(config, true);
        Sdk.init(game, skin);
        StandInServer.failing(config, false);
        assertTrue(PreferenceHelper.getStringDefault(game, "yzsdk_config").contains("contract?app_id=1001"));

        // A null GameConfig shows a toast and must not run onCompleted, which would fail the test.
        SdkManager.getInstance().init(game, null, () -> fail("init without a GameConfig completes"));
        assertEquals("请进行必要的初始化配置", Sdk.toast());
    }

    @Test
    public void loginOpensTheLoginPageThenLogsTheStoredAccountInAgainByItself() throws Exception {
        Activity game = Sdk.init(skin);
        Sdk.Calls calls = new Sdk.Calls();
        SdkManager.getInstance().login(game, calls);
        // With no stored account, login opens the SelectModelNew chooser.
        SdkActivity chooser = Sdk.page();
        assertEquals(SelectModelNew.class.getName(), chooser.getIntent().getStringExtra("model"));
        assertNotNull(Sdk.text(Sdk.root(chooser), "快速体验"));

        SdkManager.getInstance().fastLogin(game, calls);
        Wait.until(() -> calls.success != null);
        String guest = SdkConfigManager.getInstance().getAccounts().getUsername();
        // success is cleared so that the wait below sees this login's callback rather than the
        // fast login's.
        calls.success = null;
        SdkManager.getInstance().login(game, calls);
        SdkActivity again = Sdk.page();
        // With an account stored, login shows an automatic login page naming that account and
        // completes the login without input.
        assertNotNull(Sdk.text(Sdk.root(again), "正在登录"));
        assertNotNull(Sdk.text(Sdk.root(again), guest));
        Wait.until(() -> calls.success != null);
        assertEquals(SdkConfigManager.getInstance().getAccounts().getToken(), calls.success.getToken());
        assertEquals(SdkConfigManager.getInstance().getAccounts().getUuid(), calls.success.getUuid());
    }

    @Test
    public void registrationLogsInThenAccountAndPasswordLogInOrShowTheServersMessage() throws Exception {
        Activity game = Sdk.init(skin);
        Sdk.Calls calls = new Sdk.Calls();
        SdkManager.getInstance().login(game, calls);
        // Takes the chooser off the started-page queue, so the next Sdk.page returns the
        // registration page that onAppStart opens.
        Sdk.page();
        // what the account page's register link calls
        AccountManager.getInstance().onAppStart(game);
        SdkActivity register = Sdk.page();
        String name = "a" + System.nanoTime();
        // Fills the name and then the password, and ticks every shown agreement box.
        Sdk.fill(Sdk.root(register), name, "secret123");
        Sdk.click(Sdk.root(register), "注册并登录");
        Wait.until(() -> calls.success != null);
        assertEquals(name, SdkConfigManager.getInstance().getAccounts().getUsername());

        SdkManager.getInstance().changeAccount(game);
        assertEquals(1, calls.logouts);
        SdkManager.getInstance().login(game, calls);
        // Choosing the other account, then 账号, leads from the login page through the chooser to
        // the account and password page.
        Sdk.click(Sdk.root(Sdk.page()), "使用其他账号登录");
        Sdk.click(Sdk.root(Sdk.page()), "账号");
        SdkActivity account = Sdk.page();
        calls.success = null;
        Sdk.fill(Sdk.root(account), name, "wrongpass");
        Sdk.submit(Sdk.root(account));
        Wait.until(() -> calls.failure != null);
        // A wrong password calls onLoginFailed, shows the server's message and leaves success
        // null.
        assertEquals("账号或密码错误", Sdk.toast());
        assertNull(calls.success);
        Sdk.fill(Sdk.root(account), name, "secret123");
        Sdk.submit(Sdk.root(account));
        Wait.until(() -> calls.success != null);
        assertEquals(name, SdkConfigManager.getInstance().getAccounts().getUsername());
        assertTrue(account.isFinishing());
    }

    @Test
    public void phoneAndSmsCodeStartTheCountdownRefuseAWrongCodeAndLogANewNumberIn() throws Exception {
        Activity game = Sdk.init(skin);
        Sdk.Calls calls = new Sdk.Calls();
        SdkManager.getInstance().login(game, calls);
        View page = Sdk.root(Sdk.page());
        EditText phoneField = Sdk.view(page, EditText.class, false);
        phoneField.append("8613812345678");
        // Typing 8613812345678 shows 861 3812 3456: the first eleven digits are kept, grouped
        // 3-4-4, and the last two are dropped.
        assertEquals("861 3812 3456", phoneField.getText().toString());
        // The number is 139 plus eight digits of nanoTime, giving an 11-digit number that is new
        // on this run.
        String phone = "139" + String.valueOf(System.nanoTime()).substring(0, 8);
        // fill uses setText, so it replaces the formatted text typed above.
        Sdk.fill(page, phone);
        TextView send = Sdk.sendCode(page);
        Wait.until(() -> !StandInServer.stored("sms " + phone).isEmpty());
        // The send label must turn into a countdown of digits followed by s.
        Wait.until(() -> send.getText().toString().matches("\\d+s"));
        Sdk.fill(page, phone, "000000");
        Sdk.submit(page);
        Wait.until(() -> "验证码错误".equals(Sdk.toast()));
        assertNull(calls.success);
        // The server keeps each code sent to a number under "sms " plus that number, in send
        // order.
        Sdk.fill(page, phone, StandInServer.stored("sms " + phone).get(0));
        Sdk.submit(page);
        Wait.until(() -> calls.success != null);
        assertEquals(phone, SdkConfigManager.getInstance().getAccounts().getUsername());
    }

    @Test
    public void phoneRegistrationRefusesANumberThatIsNotAPhoneNumber() throws Exception {
        Activity game = Sdk.init(skin);
        SdkManager.getInstance().getSdkBaseInterface().openRegistMobile(game, null, null);
        View page = Sdk.root(Sdk.page());
        Sdk.fill(page, "12345");
        Sdk.sendCode(page);
        // A five-digit number is refused with a toast. ShadowToast.reset clears that toast, so the
        // null check after an 11-digit number proves no new toast was shown.
        assertEquals("请输入手机号", Sdk.toast());
        ShadowToast.reset();
        Sdk.fill(page, "13912345678");
        Sdk.sendCode(page);
        assertNull(Sdk.toast());
    }

    @Test
    public void forgotPasswordSetsANewOneBySmsCodeThenLogsInWithIt() throws Exception {
        Activity game = Sdk.init(skin);
        Sdk.Calls calls = new Sdk.Calls();
        SdkManager.getInstance().login(game, calls);
        View page = Sdk.root(Sdk.page());
        String phone = "137" + String.valueOf(System.nanoTime()).substring(0, 8);
        List<String> sms = StandInServer.stored("sms " + phone);
        Sdk.fill(page, phone);
        Sdk.sendCode(page);
        Wait.until(() -> "短信已发送".equals(Sdk.toast()));
        // The first SMS login creates the account for this phone number.
        Sdk.fill(page, phone, sms.get(0));
        Sdk.submit(page);
        Wait.until(() -> calls.success != null);
        SdkManager.getInstance().changeAccount(game);

        // what the account page's forgot link calls when its account field is empty
        AccountFacade.getInstance().showPasswordVerifyPage(game, "", AccountModel.class.getName(), true);
        View forgot = Sdk.root(Sdk.page());
        Sdk.fill(forgot, phone);
        Sdk.sendCode(forgot);
        // the reply's session id is kept when the loading dialog closes
        Wait.until(() -> sms.size() == 2 && !ShadowDialog.getLatestDialog().isShowing());
        // sms holds both codes in send order, and the second one belongs to the reset.
        Sdk.fill(forgot, phone, sms.get(1));
        Sdk.click(forgot, "下一步");
        View password = Sdk.root(ThirdLoginTest.page("ForgotSetPwdModel"));
        Sdk.fill(password, "newpass123");
        Sdk.submit(password);
        Wait.until(() -> "密码修改成功".equals(Sdk.toast()));

        SdkManager.getInstance().login(game, calls);
        Sdk.click(Sdk.root(Sdk.page()), "使用其他账号登录");
        Sdk.click(Sdk.root(Sdk.page()), "账号");
        View account = Sdk.root(Sdk.page());
        calls.success = null;
        Sdk.fill(account, phone, "newpass123");
        Sdk.submit(account);
        Wait.until(() -> calls.success != null);
        // Logging in with the new password through the account page confirms that the change was
        // stored.
        assertEquals(phone, SdkConfigManager.getInstance().getAccounts().getUsername());
    }

    @Test
    public void guestLoginRegistersAGuestOnceAndFastLoginReusesIt() throws Exception {
        Activity game = Sdk.init(skin);
        Sdk.Calls calls = new Sdk.Calls();
        SdkManager.getInstance().guestLogin(game, calls);
        Wait.until(() -> calls.success != null);
        AuthInfo first = calls.success;
        // fastLogin after guestLogin must reuse the same guest uuid, and LoginManager must then
        // report a guest account.
        assertTrue(first.isGuest());
        calls.success = null;
        SdkManager.getInstance().fastLogin(game, calls);
        Wait.until(() -> calls.success != null);
        assertEquals(first.getUuid(), calls.success.getUuid());
        assertTrue(calls.success.isGuest());
        assertTrue(LoginManager.getInstance().hasGuestAccount(game));
    }

    @Test
    public void exitAndLogoutDialogsRunTheCallersListenerOnConfirmAndChangeAccountLogsOut() throws Exception {
        Activity game = Sdk.init(skin);
        int[] confirmed = {0};
        SdkManager.getInstance().exit(game, () -> confirmed[0]++);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        Sdk.click(exit.getWindow().getDecorView(), "确认");
        assertEquals(1, confirmed[0]);
        // Confirming runs the listener once and dismisses the dialog. The cancelled logout below
        // leaves the count unchanged, so two confirms give 2.
        assertFalse(exit.isShowing());

        SdkManager.getInstance().logout(game, () -> confirmed[0]++);
        Dialog logout = ShadowDialog.getLatestDialog();
        assertNotNull(Sdk.text(logout.getWindow().getDecorView(), "你确定要注销吗?"));
        Sdk.click(logout.getWindow().getDecorView(), "取消");
        assertFalse(logout.isShowing());
        SdkManager.getInstance().logout(game, () -> confirmed[0]++);
        Sdk.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        assertEquals(2, confirmed[0]);

        Sdk.Calls calls = new Sdk.Calls();
        SdkManager.getInstance().guestLogin(game, calls);
        Wait.until(() -> calls.success != null);
        SdkManager.getInstance().changeAccount(game);
        assertEquals(1, calls.logouts);
        // changeAccount after a login fires onLogoutSuccess once and clears the stored account.
        assertNull(SdkConfigManager.getInstance().getAccounts());
        assertFalse(LoginManager.getInstance().isLoggedIn());
    }

    /** Registers a new account on the registration page (what the account page's register link opens). */
    private static String register(Activity game, Sdk.Calls calls) throws Exception {
        // success is cleared so that each call waits for its own login; each call registers and
        // logs in a new account named from nanoTime.
        calls.success = null;
        AccountManager.getInstance().onAppStart(game);
        SdkActivity register = Sdk.page();
        String name = "a" + System.nanoTime();
        Sdk.fill(Sdk.root(register), name, "secret123");
        Sdk.click(Sdk.root(register), "注册并登录");
        Wait.until(() -> calls.success != null);
        return name;
    }

    @Test
    public void historyListsTheStoredAccountsLogsTheChosenOneInAndDeletesOne() throws Exception {
        Activity game = Sdk.init(skin);
        Sdk.Calls calls = new Sdk.Calls();
        SdkManager.getInstance().login(game, calls);
        // Takes the chooser off the queue, as in the registration test.
        Sdk.page();
        String first = register(game, calls);
        String second = register(game, calls);
        SdkManager.getInstance().changeAccount(game);
        SdkManager.getInstance().login(game, calls);
        View history = Sdk.root(Sdk.page());
        // Clicking the shown account, the last one registered, opens the history list, and idling
        // the main looper for 100 ms lets the list fill.
        Sdk.click(history, second);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ListView list = Sdk.view(history, ListView.class, false);
        assertEquals(2, list.getAdapter().getCount());
        // Row order is not assumed: the row showing first is found by its text before it is
        // clicked.
        int row = Sdk.text(list.getChildAt(0), first) != null ? 0 : 1;
        list.performItemClick(list.getChildAt(row), row, row);
        calls.success = null;
        Sdk.submit(history);
        Wait.until(() -> calls.success != null);
        assertEquals(first, SdkConfigManager.getInstance().getAccounts().getUsername());

        SdkManager.getInstance().changeAccount(game);
        SdkManager.getInstance().login(game, calls);
        history = Sdk.root(Sdk.page());
        Sdk.click(history, first);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list = Sdk.view(history, ListView.class, false);
        View secondRow = list.getChildAt(Sdk.text(list.getChildAt(0), second) != null ? 0 : 1);
        // The second row's clickable image asks for confirmation. After 删除, both the adapter and
        // the Accounts table in yzsdk.db hold one account.
        Sdk.view(secondRow, ImageView.class, true).performClick();
        Sdk.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, DbUtils.create(game, "yzsdk.db").count(Selector.from(Accounts.class)));
    }
}
