package com.yz.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.webkit.WebView;

import com.yz.template.utils.JSWebObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
public class MainActivityTest {

    private MainActivity activity;
    private ShadowWebView webView;
    private JSWebObject h5sdk;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = shadowOf((WebView) activity.findViewById(R.id.content_webView));
        h5sdk = (JSWebObject) webView.getJavascriptInterface("H5SDK");
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private int splashPixel() {
        Drawable background = activity.findViewById(R.id.content_splash).getBackground();
        Bitmap bitmap = ((BitmapDrawable) background).getBitmap();
        return bitmap.getPixel(0, 0);
    }

    @Test
    public void splashShowsEachImageTwoSecondsAndStopsAtTheFirstMissing() {
        assertEquals(0xFF14285A, splashPixel());
        idle(2);
        assertEquals(0xFF5A1428, splashPixel());
        Drawable last = activity.findViewById(R.id.content_splash).getBackground();
        idle(10);
        assertSame(last, activity.findViewById(R.id.content_splash).getBackground());
        assertNull(webView.getLastLoadedUrl());
    }

    @Test
    public void bridgeCallsReachMelleRelOnTheMainThreadAndAnswerThePage() {
        String before = webView.getLastEvaluatedJavascript();
        h5sdk.invokeString("{\"moduleName\":\"m\",\"funcName\":\"f\",\"parameters\":{\"a\":1}}", null);
        assertEquals(before, webView.getLastEvaluatedJavascript());
        idle(0);
        assertEquals("javascript:invokeString(\"m\", \"f\", \"{\\\"a\\\":1}\", null)", webView.getLastEvaluatedJavascript());
        h5sdk.invokeInt("{\"moduleName\":\"m\",\"funcName\":\"g\"}", null);
        idle(0);
        assertEquals("javascript:invokeInt(\"m\", \"g\", \"\", 0)", webView.getLastEvaluatedJavascript());
        h5sdk.invokeBool("not json", null);
        idle(0);
        assertEquals("javascript:invokeBool(\"\", \"\", \"\", false)", webView.getLastEvaluatedJavascript());
        h5sdk.invokeFloat("{\"moduleName\":\"m\",\"funcName\":\"h\"}", null);
        idle(0);
        assertEquals("javascript:invokeFloat(\"m\", \"h\", \"\", null)", webView.getLastEvaluatedJavascript());
    }

    @Test
    public void screenSizeAnswersFromTheScreen() {
        assertEquals(800, h5sdk.getScreenWidth());
        assertEquals(1600, h5sdk.getScreenHeight());
        assertEquals(0, h5sdk.getNotchSize());
    }
}
