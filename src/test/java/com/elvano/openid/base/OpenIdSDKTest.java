/*
 * Checks OpenIdSDK's device identifiers under Robolectric. The id from getShumeiId starts as "".
 * After initShumeiId it begins with "sm" and equals the value in the private shared preferences.
 * The OAID from getOaid equals the one MdidSdkHelper gives its listener. getElvanoId matches
 * YZIDManager's id and stays the same after a second initElvanoId.
 */
package com.elvano.openid.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.elvano.analysis.yzid.YZIDManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OpenIdSDKTest {

    @Test
    public void returnsTheShumeiIdItStored() {
        Context context = RuntimeEnvironment.getApplication();
        OpenIdSDK sdk = OpenIdSDK.getInstance();
        // Nothing is stored before initShumeiId, so the getter yields "" rather than null.
        assertEquals("", sdk.getShumeiId(context));
        sdk.initShumeiId(context, "1001");
        String id = sdk.getShumeiId(context);
        assertTrue(id.startsWith("sm"));
        assertEquals(id, context.getSharedPreferences("elvano_device_id_sp_name", Context.MODE_PRIVATE).getString("shumei_id", ""));
    }

    @Test
    public void givesTheDevicesOaidAndOneElvanoIdThatTheReportsCarry() {
        Context context = RuntimeEnvironment.getApplication();
        OpenIdSDK.getInstance().initOAID(context, false);
        // The one-slot array lets the lambda record the OAID; it is read right after InitSdk, so
        // the listener is expected to have run by then.
        String[] msa = {null};
        MdidSdkHelper.InitSdk(context, false, true, false, false, supplier -> msa[0] = supplier.getOAID());
        assertFalse(msa[0].isEmpty());
        assertEquals(msa[0], OpenIdSDK.getInstance().getOaid(context, false));

        OpenIdSDK.getInstance().initElvanoId(context, false);
        String id = OpenIdSDK.getInstance().getElvanoId(context);
        assertFalse(id.isEmpty());
        assertEquals(id, YZIDManager.getInstance().getYZID(context));
        // A repeated init must keep the id already issued, checked on the next line.
        OpenIdSDK.getInstance().initElvanoId(context, false);
        assertEquals(id, OpenIdSDK.getInstance().getElvanoId(context));
    }
}
