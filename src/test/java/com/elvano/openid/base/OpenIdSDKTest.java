package com.elvano.openid.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OpenIdSDKTest {

    @Test
    public void returnsTheShumeiIdItStoredAndEmptyIdsWithoutTheOptionalModules() {
        Context context = RuntimeEnvironment.getApplication();
        OpenIdSDK sdk = OpenIdSDK.getInstance();
        assertEquals("", sdk.getShumeiId(context));
        sdk.initShumeiId(context, "1001");
        String id = sdk.getShumeiId(context);
        assertTrue(id.startsWith("sm"));
        assertEquals(id, context.getSharedPreferences("elvano_device_id_sp_name", Context.MODE_PRIVATE).getString("shumei_id", ""));
        sdk.initOAID(context, false);
        assertEquals("", sdk.getOaid(context, false));
        sdk.initElvanoId(context, false);
        assertEquals("", sdk.getElvanoId(context));
    }
}
