/*
 * Checks DensityUtil conversions on a 360x640 dp screen at xxhdpi, where density and scaled
 * density are both 3.
 */
package com.elvano.sdk.platform.common.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DensityUtilTest {

    @Test
    public void dpAndSpToPxAtDensityThree() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(30, DensityUtil.dpToPx(context, 10));
        // A dp value of 10.4 gives 31.2 px, which is expected to come out as 31.
        assertEquals(31, DensityUtil.dip2px(context, 10.4f));
        assertEquals(30f, DensityUtil.dpToPxFloat(context, 10), 0f);
        assertEquals(42f, DensityUtil.spToPx(context, 14f), 0f);
        assertEquals(14f, DensityUtil.pxToSp(context, 42f), 0f);
        assertEquals(1080, DensityUtil.getScreenWidth(context));
        // A screen 360 dp wide is 1080 px, and scaleToScreen maps 625 to that same 1080.
        assertEquals(1080, DensityUtil.scaleToScreen(context, 625));
    }
}
