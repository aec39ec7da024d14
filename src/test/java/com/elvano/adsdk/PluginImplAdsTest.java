/*
 * Robolectric tests of PluginImplAds, which passes tracked ad events on to several ad networks;
 * every check counts log lines through logged. setUp starts StandInServer, clears the
 * sPluginImplAds singleton by reflection, resets Constants.isCheckPA and initialises MelleRel with
 * a new activity. That initialisation alone creates the configured networks, as the first test
 * shows. event and values turn alternating key and value arguments into maps, for MelleRel.invoke
 * and for direct track calls respectively.
 */
package com.elvano.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.elvano.adsdk.oaid.OaIdManager;
import com.elvano.adsdk.util.AdLog;
import com.mellerel.openapi.MelleRel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;
import standin.Wait;

@RunWith(RobolectricTestRunner.class)
public class PluginImplAdsTest {

    private Activity activity;

    @After
    public void settle() throws Exception {
        Wait.settled();
    }

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        // Clearing the static singleton makes getInstance build a new instance in this test
        // instead of returning one configured by an earlier test.
        Field instance = PluginImplAds.class.getDeclaredField("sPluginImplAds");
        instance.setAccessible(true);
        instance.set(null, null);
        // The flag is static and shared with PermissionActivityTest, so it is reset before
        // MelleRel.init runs.
        Constants.isCheckPA = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MelleRel.init(activity, (module, func, result) -> { });
    }

    /**
     * Counts entries under exactly this tag whose message contains text as a substring, so
     * "onCreateRole sdk1" would also match a message with "onCreateRole sdk10".
     */
    static int logged(String tag, String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) count++;
        }
        return count;
    }

    static Map<String, Object> event(String... pairs) {
        Map<String, Object> map = new HashMap<>();
        // Arguments are read two at a time, so an odd count throws ArrayIndexOutOfBoundsException
        // on the last key, and a repeated key keeps its last value.
        for (int i = 0; i < pairs.length; i += 2) map.put(pairs[i], pairs[i + 1]);
        return map;
    }

    private static Map<String, String> values(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put(pairs[i], pairs[i + 1]);
        return map;
    }

    private SharedPreferences prefs(String name) {
        return activity.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void startCreatesEveryConfiguredNetworkAndSkipsAnUnknownClass() {
        // Each network class configured during setUp logs its init success exactly once.
        for (String network : new String[]{"GdtImplAd", "JrttImplAd", "KuaishouImplAd", "RyImplAd", "UCImplAd", "YadImplAd"}) {
            assertEquals(network, 1, logged(AdLog.TAG + network, network + " init success"));
        }
        // The list starts with a class that does not exist; the single onPageResume line after
        // resume shows the Kuaishou entry after it was still handled.
        PluginImplAds.getInstance().init(activity, "[{\"jar_name\":\"com.elvano.adsdkover.none.NoneImplAd\",\"extr\":{}},"
                + "{\"jar_name\":\"com.elvano.adsdkover.kuaishou.KuaishouImplAd\",\"extr\":{}}]");
        MelleRel.lifecycle.onResume();
        assertEquals(1, logged("TurboAgent", "onPageResume"));
    }

    @Test
    public void consentFetchesTheCertificateStoresTheOaidAndStartsEveryNetwork() throws Exception {
        // The certificate endpoint fails first, so OaIdManager reports onDownloadFailed. It is
        // then restored, so that the consent event ad_checkpa_open can fetch the certificate
        // successfully.
        StandInServer.failing("api.example/Api/Api/OaidCert", true);
        OaIdManager.getInstance().init(activity);
        Wait.until(() -> logged(AdLog.TAG + "SuperSDKAD_OaIdManager", "onDownloadFailed") == 1);
        StandInServer.failing("api.example/Api/Api/OaidCert", false);
        MelleRel.invoke("ad", "track", event("eventId", "ad_checkpa_open"));
        // Success is observed through preferences: the stored certificate text, an expire time
        // equal to the one StandInServer recorded, and an OAID of 36 characters.
        Wait.until(() -> prefs("oa_id_update").getString("oa_id_file_content", "").startsWith("-----BEGIN CERTIFICATE-----"));
        assertEquals(1, StandInServer.stored("oaid expire_time com.yz.template").size());
        assertEquals(prefs("oa_id_update").getString("oa_id_expire_time", ""), StandInServer.stored("oaid expire_time com.yz.template").get(0));
        assertEquals(36, prefs("yz_oaid_sp_name").getString("elvano_oaid", "").length());
        // After consent, each network's init call logs its configured ids, and YadImplAd logs its
        // checkPA init, exactly once.
        assertEquals(1, logged("GDTAction", "init 1100001 1"));
        assertEquals(1, logged("AppLog", "init appId=200001"));
        assertEquals(1, logged("TurboAgent", "init 300001 Security"));
        assertEquals(1, logged("Tracking", "initWithKeyAndChannelId ry-app-key 1"));
        assertEquals(1, logged("GismSDK", "init 400001 Security 1"));
        assertEquals(1, logged(AdLog.TAG + "YadImplAd", "YadImplAd checkPAInit success"));
    }

    @Test
    public void trackingHandsEachNetworkTheValuesOfTheMap() throws Exception {
        // With isCheckPA on, track events reach the networks; the test waits only for the register
        // event, sent last, so the other assertions assume events are handled in order.
        Constants.isCheckPA = true;
        MelleRel.invoke("ad", "track", event("eventId", "ad_login", "osdk_user_id", "u1"));
        MelleRel.invoke("ad", "track", event("eventId", "ad_createrole", "roleId", "r7"));
        MelleRel.invoke("ad", "track", event("eventId", "ad_levelup", "level", "9"));
        // An amount of 6 is logged as 600 (6 × 100) by one network and as 6 or 6.0 by the others,
        // so each network converts the amount in its own way.
        MelleRel.invoke("ad", "track", event("eventId", "ad_pay", "amount", "6", "orderId", "o1", "productId", "p1", "productName", "Gems"));
        MelleRel.invoke("ad", "track", event("eventId", "ad_register", "osdk_user_id", "u1"));
        Wait.until(() -> logged("Tracking", "setRegisterWithAccountID u1") == 1);
        assertEquals(1, logged("GDTAction", "setUserUniqueId u1"));
        assertEquals(1, logged("Tracking", "setLoginSuccessBusiness u1"));
        assertEquals(1, logged("GismSDK", "ad_login {user_id=u1}"));
        assertEquals(1, logged("GDTAction", "onCreateRole r7"));
        assertEquals(1, logged("AppLog", "onEventCreateGameRole r7"));
        assertEquals(1, logged("TurboAgent", "onGameCreateRole r7"));
        assertEquals(1, logged("GDTAction", "onUpdateLevel 9"));
        assertEquals(1, logged("GismSDK", "upgrade {level=9}"));
        assertEquals(1, logged("GDTAction", "onPurchase pay Gems p1 1 elvano CNY 600 true"));
        assertEquals(1, logged("AppLog", "onEventPurchase gift Gems p1 1 elvano RMB true 6"));
        assertEquals(1, logged("Tracking", "setPayment o1 youzupay CNY 6"));
        assertEquals(1, logged("TurboAgent", "onPay 6.0"));
        assertEquals(1, logged("TurboAgent", "onRegister"));
    }

    @Test
    public void superSdkTrackAdLetsOnlyTaggedEventsPassAndOtherwiseOnlyUntaggedOnes() throws Exception {
        Constants.isCheckPA = true;
        PluginImplAds ads = PluginImplAds.getInstance();
        // Under the networks configured in setUp, the untagged game0 event passes and sdk0, tagged
        // with mellerelAdKey, is dropped, as the counts at the end confirm.
        ads.track("ad_createrole", values("roleId", "game0"));
        ads.track("ad_createrole", values("roleId", "sdk0", "mellerelAdKey", "mellerel"));
        Wait.until(() -> logged("GDTAction", "onCreateRole game0") == 1);
        // Re-initialising with supersdktrackad set to 1 reverses the rule: only events tagged with
        // mellerelAdKey now pass, so sdk1 is logged and game1 is not.
        ads.init(activity, "[{\"jar_name\":\"com.elvano.adsdk.gdt.GdtImplAd\",\"extr\":{\"supersdktrackad\":\"1\","
                + "\"useractionsetid\":\"1\",\"appsecretkey\":\"k\",\"channelid\":\"1\"}}]");
        ads.track("ad_createrole", values("roleId", "game1"));
        ads.track("ad_createrole", values("roleId", "sdk1", "mellerelAdKey", "mellerel"));
        Wait.until(() -> logged("GDTAction", "onCreateRole sdk1") == 1);
        assertEquals(0, logged("GDTAction", "onCreateRole sdk0"));
        assertEquals(0, logged("GDTAction", "onCreateRole game1"));
    }
}
