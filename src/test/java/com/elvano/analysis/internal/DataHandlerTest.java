/*
 * Robolectric test of the DataHandler singleton's event store. It first drains rows left by
 * earlier tests, then saves three events. It checks that queryDatas with COUNT 2 returns the
 * newest rows first and that delete removes exactly the rows passed in. Saves and deletes show up
 * only after a delay, so every check after a change polls with Wait.until.
 */
package com.elvano.analysis.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.Wait;

@RunWith(RobolectricTestRunner.class)
public class DataHandlerTest {

    @Test
    public void storesCountsAndDeletesRows() throws Exception {
        DataHandler handler = DataHandler.getInstance();
        assertTrue(handler.init(RuntimeEnvironment.getApplication(), false));
        // Rows the SDK queued in earlier tests of this process go first.
        Wait.until(() -> {
            List<InternalInfo> queued = handler.queryDatas();
            if (queued != null && !queued.isEmpty()) handler.delete(queued);
            return !handler.hasData();
        });
        for (String id : new String[]{"e1", "e2", "e3"}) {
            InternalInfo info = new InternalInfo();
            info.eventId = id;
            handler.save(info);
        }
        Wait.until(() -> handler.queryDatas() != null && handler.queryDatas().size() == 3);
        // With e1, e2 and e3 stored, a limit of 2 yields e3 then e2, so rows come back newest
        // first and e1 remains for the next query.
        handler.setCOUNT(2);
        List<InternalInfo> newest = handler.queryDatas();
        assertEquals("e3", newest.get(0).eventId);
        assertEquals("e2", newest.get(1).eventId);
        handler.delete(newest);
        Wait.until(() -> handler.queryDatas().size() == 1);
        assertEquals("e1", handler.queryDatas().get(0).eventId);
        handler.delete(handler.queryDatas());
        Wait.until(() -> !handler.hasData());
        assertFalse(handler.hasData());
    }
}
