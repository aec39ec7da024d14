/*
 * Checks that CREATE_ROLE and ENTER_GAME submissions reach DataHandler's buffer as CPS_178 records
 * while reporting is enabled. Two ENTER_GAME calls leave one enter_game record, and a CREATE_ROLE
 * made while reporting is disabled leaves none. buffered counts matching records by tag, event id
 * and a substring of the record's extra data.
 */
package com.elvano.sdk.platform;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.elvano.analysis.internal.DataHandler;
import com.elvano.analysis.internal.InternalInfo;
import com.elvano.sdk.platform.common.util.YZLogType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import standin.Wait;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @After
    public void settle() throws Exception {
        Wait.settled();
    }

    /** Buffered CPS reports of that event whose data holds text. */
    static int buffered(String eventId, String text) {
        int count = 0;
        for (InternalInfo info : DataHandler.getInstance().queryDatas()) {
            // text is matched as a substring of extra; for example, "\"role_id\":\"r7\"" matches
            // any create_role record that holds that pair.
            if ("CPS_178".equals(info.tag) && eventId.equals(info.eventId) && info.extra.contains(text)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void createRoleAndOncePerDayEnterGameReachTheBufferWhileReportingIsOn() throws Exception {
        Activity game = Sdk.init(Sdk.YZ6);
        Sdk.Calls calls = new Sdk.Calls();
        SdkManager.getInstance().guestLogin(game, calls);
        Wait.until(() -> calls.success != null);
        DataHandler.getInstance().setCOUNT(30);
        Map<String, String> data = new HashMap<>();
        data.put("server_id", "s9");
        data.put("role_id", "r7");

        SdkManager.getInstance().setReportEnable(true);
        SdkManager.getInstance().submitExtendData(game, YZLogType.ENTER_GAME, data);
        // The repeated ENTER_GAME is why exactly one enter_game record carrying the guest's
        // user_id is expected.
        SdkManager.getInstance().submitExtendData(game, YZLogType.ENTER_GAME, data);
        SdkManager.getInstance().submitExtendData(game, YZLogType.CREATE_ROLE, data);
        Wait.until(() -> buffered("create_role", "\"role_id\":\"r7\"") == 1);
        assertEquals(1, buffered("enter_game", "\"user_id\":\"" + calls.success.getUuid() + "\""));

        SdkManager.getInstance().setReportEnable(false);
        // The same map is reused, so role_id is changed before each submit. Waiting for r9, which
        // is submitted after r8, comes before the check that r8 left no record.
        data.put("role_id", "r8");
        SdkManager.getInstance().submitExtendData(game, YZLogType.CREATE_ROLE, data);
        SdkManager.getInstance().setReportEnable(true);
        data.put("role_id", "r9");
        SdkManager.getInstance().submitExtendData(game, YZLogType.CREATE_ROLE, data);
        Wait.until(() -> buffered("create_role", "\"role_id\":\"r9\"") == 1);
        assertEquals(0, buffered("create_role", "\"role_id\":\"r8\""));
    }
}
