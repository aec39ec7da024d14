/*
 * Checks that a PlatformModule built from a config it cannot read still answers MelleRel's
 * listener. It reports platform.init with a config-unreadable message and code 0.
 */
package com.mellerel.openapi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.Wait;

@RunWith(RobolectricTestRunner.class)
public class PlatformModuleTest {

    @After
    public void settle() throws Exception {
        // Waits for background pools and posted answers to drain, so nothing from this test lands
        // in the next one.
        Wait.settled();
    }

    @Test
    public void unreadableConfigAnswersInitWithAFailureCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> results = new ArrayList<>();
        MelleRel.init(activity, new OnMelleRelListener() {
            @Override
            public void onMelleRel(String moduleName, String funcName, String result) {
                results.add(moduleName + "." + funcName + " " + result);
            }
        });
        // The single entry carries only a jar_name, which the module cannot read as its config;
        // construction alone leads to the failure answer.
        new PlatformModule(activity, "[{\"jar_name\":\"no extr\"}]");
        // The answer only reaches the listener once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.contains("platform.init {\"msg\":\"config unreadable\",\"code\":0}"));
    }
}
