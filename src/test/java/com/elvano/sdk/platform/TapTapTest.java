/*
 * Drives the TapTap entry points of SdkManager against an SDK inited with the YZ6 skin and checks
 * what each one reports. The update and review calls are asserted right after they return, so both
 * callbacks must have run by then. checkTapTapUpdate is judged by the activity Robolectric records
 * as started, and showTapitk by hasTapitk before and after the call.
 */
package com.elvano.sdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.elvano.sdk.platform.callback.TapTapOpenReviewCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.Wait;

@RunWith(RobolectricTestRunner.class)
public class TapTapTest {

    @After
    public void settle() throws Exception {
        Wait.settled();
    }

    @Test
    public void eachTapTapCallReachesItsCallbackThroughTheStandIns() throws Exception {
        Activity game = Sdk.init(Sdk.YZ6);
        List<String> heard = new ArrayList<>();
        // The expected list holds both callbacks in call order: the update prompt reports a cancel
        // and the review area reports a failure, which gives "[update cancelled, review not
        // opened]".
        SdkManager.getInstance().tapTapUpdateGame(game, () -> heard.add("update cancelled"));
        SdkManager.getInstance().openTapTapCommentArea("1001", new TapTapOpenReviewCallback() {
            @Override
            public void onOpenSuccess() {
                heard.add("review opened");
            }

            @Override
            public void onOpenFailed() {
                heard.add("review not opened");
            }
        });
        assertEquals("[update cancelled, review not opened]", heard.toString());

        Uri page = Uri.parse("https://www.taptap.example/app/1001");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // A browser that resolves ACTION_VIEW for exactly this URL is registered, so the package
        // manager has an activity to offer. checkTapTapUpdate is then expected to start a view
        // intent whose data equals the page URI.
        shadowOf(game.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser);
        SdkManager.getInstance().checkTapTapUpdate(page.toString());
        assertEquals(page, shadowOf(game).getNextStartedActivity().getData());

        assertFalse(SdkManager.getInstance().hasTapitk());
        // showTapitk is called while hasTapitk reports false, and the state must stay false
        // afterwards.
        SdkManager.getInstance().showTapitk(game);
        assertFalse(SdkManager.getInstance().hasTapitk());
    }
}
