/*
 * Runs the app as a console session rather than a check: it asserts nothing, and what it prints is
 * its output. Each step of run idles the looper, launches recorded activity starts, and then
 * builds a one-line screen summary. The summary is printed only when it changes, so the console
 * shows each change once plus every new call to the page.
 */
package com.yz.template;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application.ActivityLifecycleCallbacks;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.yz.template.utils.JSWebObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): launches MainActivity in Robolectric, delivers the bridge calls of the
 * file named by -Dcalls (one "method json" a line; default start-calls.txt on the test class path)
 * through the page's H5SDK object, runs the main looper, and prints what the app shows and every
 * javascript: call it sends to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Index of the next shadow-log entry to examine, so each page call is printed only once across
     * report calls.
     */
    private int logsSeen;
    /**
     * The last summary printed. It starts empty and every summary begins with "screen: ", so the
     * first report always prints.
     */
    private String shown = "";
    /**
     * The activity last resumed and not since destroyed, kept by the lifecycle callbacks; it is
     * null before any activity resumes.
     */
    private Activity top;

    @Test
    public void start() throws Exception {
        standin.StandInServer.start();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity activity) { top = activity; }
            public void onActivityCreated(Activity activity, Bundle state) {}
            public void onActivityStarted(Activity activity) {}
            public void onActivityPaused(Activity activity) {}
            public void onActivityStopped(Activity activity) {}
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
            // Clears top only if the destroyed activity is the one held, so destroying a
            // background activity leaves the resumed one in place.
            public void onActivityDestroyed(Activity activity) { if (top == activity) top = null; }
        });
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.content_webView);
        JSWebObject h5sdk = (JSWebObject) shadowOf(webView).getJavascriptInterface("H5SDK");
        // Five seconds of stepping before the first call is delivered.
        run(5);
        String file = System.getProperty("calls");
        // An empty -Dcalls counts as unset.
        BufferedReader reader = file == null || file.isEmpty()
                ? new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("/start-calls.txt"), "UTF-8"))
                : new BufferedReader(new FileReader(file));
        for (String line; (line = reader.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            // The method name is the first whitespace-separated word. For a line such as invokeInt
            // {"moduleName":"m"}, it is invokeInt, and the rest, trimmed, is the JSON content.
            String method = line.split("\\s+", 2)[0];
            String content = line.substring(method.length()).trim();
            System.out.println("page > H5SDK." + method + "(" + content + ")");
            // Names starting with getScreen, and getNotchSize, take no arguments, so they are
            // called bare and their answer printed. Any other name must be a JSWebObject method
            // taking two Strings, or getMethod throws and the session stops.
            if (method.startsWith("getScreen") || method.equals("getNotchSize")) {
                System.out.println("page < " + JSWebObject.class.getMethod(method).invoke(h5sdk));
            } else {
                // The second String argument is passed as null, as the tests do.
                JSWebObject.class.getMethod(method, String.class, String.class).invoke(h5sdk, content, null);
            }
            // Three seconds after each call let its answer and any screen change print before the
            // next line runs.
            run(3);
        }
    }

    private void run(int seconds) throws InterruptedException {
        // Each step idles 100 ms of looper time and then sleeps 20 ms of real time so background
        // threads can post answers. For example, run(5) is 50 steps.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            // Started activities are launched before reporting, so the summary shows the screen
            // they open.
            launchStartedActivities();
            report();
        }
    }

    /** Robolectric only records startActivity; the start runs each started activity as the system would. */
    private static void launchStartedActivities() {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            try {
                // A component that cannot be loaded or is not an Activity is printed instead of
                // stopping the session.
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println("app starts " + type.getSimpleName());
                // setup drives create, start and resume, so the lifecycle callback makes the new
                // activity top.
                Robolectric.buildActivity(type, intent).setup();
            } catch (Exception e) {
                System.out.println("app starts " + intent + ": " + e);
            }
        }
    }

    private void report() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // logsSeen persists across calls, so only entries added since the last report are scanned.
        for (; logsSeen < logs.size(); logsSeen++) {
            String msg = logs.get(logsSeen).msg;
            // Cuts the 9-character "jsCode = " prefix, leaving the javascript: call.
            if (msg != null && msg.startsWith("jsCode = ")) System.out.println("app > page: " + msg.substring(9));
        }
        StringBuilder now = new StringBuilder("screen: ").append(top == null ? "-" : top.getClass().getSimpleName());
        if (top instanceof MainActivity) {
            View splash = top.findViewById(R.id.content_splash);
            if (splash.getVisibility() != View.VISIBLE) {
                now.append(", splash hidden");
            } else if (splash.getBackground() instanceof BitmapDrawable) {
                Bitmap image = ((BitmapDrawable) splash.getBackground()).getBitmap();
                now.append(String.format(", splash %dx%d #%06X", image.getWidth(), image.getHeight(), image.getPixel(0, 0) & 0xFFFFFF));
            }
            // The URL last loaded into the WebView, or null before any load.
            now.append(", page ").append(shadowOf((WebView) top.findViewById(R.id.content_webView)).getLastLoadedUrl());
        } else if (top != null) {
            // Any other top activity is described by the visible texts of its window.
            now.append(" ").append(texts(top.getWindow().getDecorView(), new ArrayList<>()));
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is read, and only while it is showing.
        if (dialog != null && dialog.isShowing()) {
            now.append(", dialog ").append(texts(dialog.getWindow().getDecorView(), new ArrayList<>()));
        }
        // The shadow keeps the latest toast, so once shown it appears in every later summary.
        if (ShadowToast.getTextOfLatestToast() != null) now.append(", toast \"").append(ShadowToast.getTextOfLatestToast()).append('"');
        if (!now.toString().equals(shown)) {
            shown = now.toString();
            System.out.println(shown);
        }
    }

    /**
     * Collects non-empty TextView texts depth-first in view order. Any view that is not VISIBLE is
     * skipped together with its whole subtree.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
