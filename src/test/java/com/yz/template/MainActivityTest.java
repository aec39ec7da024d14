/*
 * Drives MainActivity under Robolectric on a fixed 400x800 dp xhdpi screen, reaching the page's
 * H5SDK bridge object through the shadow WebView. Tests step the main looper's clock to walk
 * through the splash images and the init answer, and call the bridge as the page would. They read
 * the effects from SdkConfigManager's game config and from the shadow log, where each javascript:
 * call sent to the page appears with a "jsCode = " prefix.
 */
package com.yz.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.config.SdkConfigManager;

import com.yz.template.utils.JSWebObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import standin.Wait;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
public class MainActivityTest {

    private MainActivity activity;
    private ShadowWebView webView;
    private JSWebObject h5sdk;

    /**
     * Waits for pending requests and posted answers to finish so they cannot spill into the next
     * test.
     */
    @After
    public void settle() throws Exception {
        Wait.settled();
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = shadowOf((WebView) activity.findViewById(R.id.content_webView));
        // The bridge object the page sees under the name H5SDK, called directly to act as the
        // page.
        h5sdk = (JSWebObject) webView.getJavascriptInterface("H5SDK");
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Reads the top-left pixel of the splash view's bitmap background to tell the splash images
     * apart.
     */
    private int splashPixel() {
        Drawable background = activity.findViewById(R.id.content_splash).getBackground();
        Bitmap bitmap = ((BitmapDrawable) background).getBitmap();
        return bitmap.getPixel(0, 0);
    }

    @Test
    public void splashShowsEachImageTwoSecondsThenInitDoneTheGamePageLoads() throws Exception {
        // The first splash image shows right after setup.
        assertEquals(0xFF14285A, splashPixel());
        // Two seconds on the looper clock move the splash to its next image.
        idle(2);
        assertEquals(0xFF5A1428, splashPixel());
        // No page is loaded while the splash still shows.
        assertNull(webView.getLastLoadedUrl());
        Drawable last = activity.findViewById(R.id.content_splash).getBackground();
        idle(10);
        // Ten more seconds leave the background unchanged, so the second image is the last one.
        assertSame(last, activity.findViewById(R.id.content_splash).getBackground());
        // Init's answer comes from a background request, so the test waits in real time as well as
        // looper time for its javascript call.
        Wait.until(() -> sentToPage("javascript:commonProtocol(\"platform\", \"init\", \"{\\\"msg\\\":\\\"init success\\\",\\\"code\\\":1}\")"));
        // By then the game page's URL has been loaded.
        assertEquals(Constants.LOAD_URL, webView.getLastLoadedUrl());
    }

    @Test
    public void roleReportsFromThePageReachTheSdkAndTheAdModule() {
        // Five seconds of looper time get past the splash before the page calls in.
        idle(5);
        // A createRole call as the page sends it: module, function and role fields in one JSON
        // string.
        h5sdk.commonProtocol("{\"moduleName\":\"platform\",\"funcName\":\"createRole\",\"parameters\":"
                + "{\"role_id\":\"r7\",\"role_name\":\"Ann\",\"level\":\"3\",\"server_id\":\"s2\"}}", null);
        idle(3);
        GameConfig gameConfig = SdkConfigManager.getInstance().getGameConfig();
        // The role id and level land in the SDK's game config, with the level read back as grade.
        assertEquals("r7", gameConfig.getRoleId());
        assertEquals("3", gameConfig.getGrade());
        assertTrue(sentToPage("javascript:commonProtocol(\"platform\", \"createRole\", \"{\\\"msg\\\":\\\"createRole\\\",\\\"code\\\":1}\")"));
        // The ad module's report of the same event shows in the log with its event id and key.
        assertTrue(logged("eventId=ad_createrole") && logged("mellerelAdKey=mellerel"));
    }

    @Test
    public void backKeyShowsTheExitDialogAndConfirmingExits() {
        idle(5);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The exit dialog shows once the looper has run a second after the key-down.
        idle(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The confirm click calls System.exit, which would end the test JVM. A SecurityManager
        // that turns exit into an exception is installed for the click, and the previous one is
        // restored afterwards.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            // Every other permission is allowed, so only exit is blocked.
            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            clickText(dialog.getWindow().getDecorView(), "确认");
            idle(1);
            // Reached only if neither the click nor a second of looper time called exit.
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // Code after the blocked exit never ran, so this call was sent to the page before exit.
        assertTrue(sentToPage("javascript:commonProtocol(\"platform\", \"exit\", \"{\\\"msg\\\":\\\"exit\\\",\\\"code\\\":1}\")"));
    }

    /**
     * Searches the view tree depth-first for a TextView whose text equals the given text and
     * clicks it. performClick returns false when no click handler ran, and the search then goes on
     * to later views.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Null messages are skipped; any message containing the text counts.
            if (item.msg != null && item.msg.contains(text)) return true;
        }
        return false;
    }

    /** Every javascript: call the app sent to the page (MainActivity logs each one). */
    private static boolean sentToPage(String js) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The match is exact against the whole logged line, so the expected js must be spelled
            // out down to its last escape.
            if (("jsCode = " + js).equals(item.msg)) return true;
        }
        return false;
    }

    @Test
    public void bridgeCallsReachMelleRelOnTheMainThreadAndAnswerThePage() throws Exception {
        // init's answer comes from a background request; it must not land between a call and its answer
        Wait.until(() -> sentToPage("javascript:commonProtocol(\"platform\", \"init\", \"{\\\"msg\\\":\\\"init success\\\",\\\"code\\\":1}\")"));
        // Taken before the call so the next assert can show that the bridge did not answer
        // synchronously.
        String before = webView.getLastEvaluatedJavascript();
        h5sdk.invokeString("{\"moduleName\":\"m\",\"funcName\":\"f\",\"parameters\":{\"a\":1}}", null);
        // The bridge call returns before answering, because the answer is posted to the main
        // looper.
        assertEquals(before, webView.getLastEvaluatedJavascript());
        // idle(0) runs what is already due on the main looper without moving its clock.
        idle(0);
        assertEquals("javascript:invokeString(\"m\", \"f\", \"{\\\"a\\\":1}\", null)", webView.getLastEvaluatedJavascript());
        h5sdk.invokeInt("{\"moduleName\":\"m\",\"funcName\":\"g\"}", null);
        idle(0);
        // With no parameters, the page gets an empty parameter string and 0 as the value.
        assertEquals("javascript:invokeInt(\"m\", \"g\", \"\", 0)", webView.getLastEvaluatedJavascript());
        h5sdk.invokeBool("not json", null);
        idle(0);
        // Input that is not JSON still gets an answer: empty module, function and parameters, and
        // false.
        assertEquals("javascript:invokeBool(\"\", \"\", \"\", false)", webView.getLastEvaluatedJavascript());
        h5sdk.invokeFloat("{\"moduleName\":\"m\",\"funcName\":\"h\"}", null);
        idle(0);
        // A float call answers with null as its value.
        assertEquals("javascript:invokeFloat(\"m\", \"h\", \"\", null)", webView.getLastEvaluatedJavascript());
    }

    @Test
    public void screenSizeAnswersFromTheScreen() {
        assertEquals(800, h5sdk.getScreenWidth());
        // A height of 800 dp at density 2 gives 1600 pixels.
        assertEquals(1600, h5sdk.getScreenHeight());
        assertEquals(0, h5sdk.getNotchSize());
    }
}
