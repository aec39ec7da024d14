/*
 * Robolectric test of the permission flow around an ad open event. With Constants.isCheckPA on, an
 * ad_open event is logged once. PermissionActivity then opens a hint page and, once the hint is
 * confirmed, requests READ_PHONE_STATE. When the permission is granted it finishes with result
 * 200. A lifecycle result for the original request code then makes the open event go out a second
 * time. withText searches the view tree for a TextView with exactly the given text.
 */
package com.elvano.adsdk;

import static com.elvano.adsdk.PluginImplAdsTest.event;
import static com.elvano.adsdk.PluginImplAdsTest.logged;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellerel.openapi.MelleRel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import standin.Wait;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    @After
    public void settle() throws Exception {
        Wait.settled();
    }

    private static View withText(View view, String text) {
        // Checks the view itself first, then its children in order, returning the first match or
        // null; for a view that is not a ViewGroup the loop condition fails at once.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void hintThenPermissionRequestThenAdOpenIsSentAgain() throws Exception {
        StandInServer.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MelleRel.init(host, (module, func, result) -> { });
        // isCheckPA is a static flag shared with PluginImplAdsTest, whose setUp clears it, so this
        // test sets it explicitly before tracking.
        Constants.isCheckPA = true;
        MelleRel.invoke("ad", "track", event("eventId", "ad_open"));
        // The open event must be logged exactly once before the permission flow starts, so the
        // final count of 2 proves exactly one extra send.
        Wait.until(() -> logged("GDTAction", "logAction START_APP") == 1);

        // This request code is the one later passed to MelleRel.lifecycle.onActivityResult, which
        // ties the second send to this request.
        Intent request = new Intent(host, PermissionActivity.class).putExtra(PermissionConstant.REQUEST, 8919);
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, request).setup().get();
        Intent hint = shadowOf(permission).getNextStartedActivityForResult().intent;
        assertEquals(Constants.PERMISSIONS_SD_HINT_MODEL, hint.getStringExtra(AdSdkActivity.MODEL_NAME));
        AdSdkActivity hintPage = Robolectric.buildActivity(AdSdkActivity.class, hint).setup().get();
        assertTrue(withText(hintPage.getWindow().getDecorView(), "权限申请") != null);
        // Clicking the confirm text must close the hint page with result 0x195, the value
        // PermissionActivity receives next.
        withText(hintPage.getWindow().getDecorView(), "确认").performClick();
        assertEquals(0x195, shadowOf(hintPage).getResultCode());

        // Feeding the hint page's result back into PermissionActivity must make it request
        // READ_PHONE_STATE and nothing else.
        shadowOf(permission).receiveResult(hint, 0x195, null);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                shadowOf(permission).getLastRequestedPermission().requestedPermissions);
        permission.onRequestPermissionsResult(PermissionConstant.READ_PHONE_STATE,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(200, shadowOf(permission).getResultCode());
        assertTrue(permission.isFinishing());

        // Result 200 for the same request code, delivered through the lifecycle, is what the final
        // count of 2 depends on.
        MelleRel.lifecycle.onActivityResult(8919, 200, null);
        assertEquals(2, logged("GDTAction", "logAction START_APP"));
    }
}
