/*
 * Inits SdkConfigManager with each sdkType in turn and checks the three things the type decides:
 * the server domain in the verify URL, the icon folder, and which of two values
 * DeviceUtils.pickColor returns.
 */
package com.elvano.sdk.platform.common.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.DeviceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkTypeTest {

    /**
     * pickColor(1, 2) returns 2 for the skins using yzsdk6.0 icons and 1 for those using qzsdk
     * icons. This lets a single call show which of its two arguments a type picks.
     */
    private static void check(String sdkType, String domain, String iconFolder, int color) {
        GameConfig config = new GameConfig();
        config.setSdkType(sdkType);
        SdkConfigManager.getInstance().init(config, RuntimeEnvironment.getApplication());
        assertEquals("https://sdk." + domain + "/V4s/verify", ServerUrls.getVerifyUrl());
        assertTrue(IconPaths.getClosePath().startsWith(iconFolder));
        assertEquals(color, DeviceUtils.pickColor(1, 2));
    }

    @Test
    public void sdkTypeChoosesTheSkinAndTheServerDomain() {
        check("ElvaNo6.0", "platform-one.example", "yzsdk6.0_icon/", 2);
        check("QiZ", "platform-two.example", "qzsdk_icon/", 1);
        check("YQX", "platform-three.example", "yzsdk6.0_icon/", 2);
        check("DS", "platform-four.example", "qzsdk_icon/", 1);
    }
}
