package com.elvano.sdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.util.Arrays;
import java.util.List;

import com.elvano.sdk.platform.login.AccountManager;
import com.elvano.sdk.platform.module.login.SelectModelNew;
import standin.Wait;

import standin.StandInServer;

@RunWith(ParameterizedRobolectricTestRunner.class)
public class SdkManagerAccountTest {

    private final String skin;

    public SdkManagerAccountTest(String skin) {
        this.skin = skin;
    }

    @Parameters(name = "{0}")
    public static List<Object[]> skins() {
        return Arrays.asList(new Object[]{Sdk.YZ6}, new Object[]{Sdk.QZ});
    }

    @Test
    public void initStoresTheServerConfigAndFallsBackToTheStoredThenTheBundledOne() throws Exception {
        String config = Sdk.sdkHost(skin) + "/V4s/config";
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

        SdkManager.getInstance().init(game, null, () -> fail("init without a GameConfig completes"));
        assertEquals("请进行必要的初始化配置", Sdk.toast());
    }

    @Test
    public void loginOpensTheLoginPageThenLogsTheStoredAccountInAgainByItself() throws Exception {
        Activity game = Sdk.init(skin);
        Sdk.Calls calls = new Sdk.Calls();
        SdkManager.getInstance().login(game, calls);
        SdkActivity chooser = Sdk.page();
        assertEquals(SelectModelNew.class.getName(), chooser.getIntent().getStringExtra("model"));
        assertNotNull(Sdk.text(Sdk.root(chooser), "快速体验"));

        SdkManager.getInstance().fastLogin(game, calls);
        Wait.until(() -> calls.success != null);
        String guest = SdkConfigManager.getInstance().getAccounts().getUsername();
        calls.success = null;
        SdkManager.getInstance().login(game, calls);
        SdkActivity again = Sdk.page();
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
        Sdk.page();
        // what the account page's register link calls
        AccountManager.getInstance().onAppStart(game);
        SdkActivity register = Sdk.page();
        String name = "a" + System.nanoTime();
        Sdk.fill(Sdk.root(register), name, "secret123");
        Sdk.click(Sdk.root(register), "注册并登录");
        Wait.until(() -> calls.success != null);
        assertEquals(name, SdkConfigManager.getInstance().getAccounts().getUsername());

        SdkManager.getInstance().changeAccount(game);
        assertEquals(1, calls.logouts);
        SdkManager.getInstance().login(game, calls);
        Sdk.click(Sdk.root(Sdk.page()), "使用其他账号登录");
        Sdk.click(Sdk.root(Sdk.page()), "账号");
        SdkActivity account = Sdk.page();
        calls.success = null;
        Sdk.fill(Sdk.root(account), name, "wrongpass");
        Sdk.submit(Sdk.root(account));
        Wait.until(() -> calls.failure != null);
        assertEquals("账号或密码错误", Sdk.toast());
        assertNull(calls.success);
        Sdk.fill(Sdk.root(account), name, "secret123");
        Sdk.submit(Sdk.root(account));
        Wait.until(() -> calls.success != null);
        assertEquals(name, SdkConfigManager.getInstance().getAccounts().getUsername());
        assertTrue(account.isFinishing());
    }
}
