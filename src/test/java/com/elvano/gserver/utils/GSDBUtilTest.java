/*
 * Checks GSDBUtil's role store and server-list cache on one instance built from the Robolectric
 * application. Role writes are not awaited directly: flush saves a server-list row under a new key
 * and waits until that row reads back, which means the earlier role writes have landed too. The
 * test then checks three things. A save with true counts as legal. A later, lower-level save with
 * false doesn't overwrite a stored legal role. clearRoles keeps only the roles passed to it.
 */
package com.elvano.gserver.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elvano.gserver.entity.GSDBRole;
import com.elvano.gserver.entity.GSDBServerResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Wait;

@RunWith(RobolectricTestRunner.class)
public class GSDBUtilTest {

    private final GSDBUtil db = GSDBUtil.getInstance(RuntimeEnvironment.getApplication());

    /**
     * Every role shares game "g1", user "u1", server "s1" and "o1", the same keys stored and the
     * queries use, so roles differ only by id, level and name.
     */
    private static GSDBRole role(String roleId, int level, String name) {
        GSDBRole role = new GSDBRole("g1", "u1", "s1", roleId, "o1");
        role.setRoleLevel(level);
        role.setRoleName(name);
        return role;
    }

    /**
     * Scans queryAllData with the same keys and false; returns null when no role has the id, which
     * the check after clearRoles relies on.
     */
    private GSDBRole stored(String roleId) {
        for (GSDBRole role : db.queryAllData("g1", "o1", "u1", false)) {
            if (role.getRoleId().equals(roleId)) return role;
        }
        return null;
    }

    /** The writes go to CustomExecutor's one thread, so a server list saved after them is stored after them. */
    private void flush(String key) throws Exception {
        GSDBServerResult servers = new GSDBServerResult();
        servers.queryMd5 = key;
        servers.result = "[{\"server_id\":\"s1\"}]";
        db.saveOrUpdateServerResult(servers, RuntimeEnvironment.getApplication());
        Wait.until(() -> db.queryServerResult(key) != null);
    }

    @Test
    public void savesMergesAndClearsRolesAndCachesServerLists() throws Exception {
        db.saveOrUpdate(role("r1", 5, "Ann"), false);
        db.saveOrUpdate(role("r2", 1, "Bob"), true);
        flush("q1");
        // Only r2 was saved with true, so exactly one legal row is expected.
        assertEquals(1, db.queryLegalData("g1", "o1", "u1", false).size());

        db.saveOrUpdate(role("r1", 7, "Anna"), true);
        flush("q2");
        // Level 3 is below the stored 7 and the flag is false; the assertions below expect r1 to
        // keep level 7, name "Anna" and its legal flag.
        db.saveOrUpdate(role("r1", 3, "Older"), false);
        flush("q3");
        assertEquals(7, stored("r1").getRoleLevel());
        assertEquals("Anna", stored("r1").getRoleName());
        assertTrue(stored("r1").isLegal());
        assertEquals("[{\"server_id\":\"s1\"}]", db.queryServerResult("q3").result);
        // No server list was saved under q4, so the lookup gives null.
        assertNull(db.queryServerResult("q4"));

        // r2 is the only role in the keep list, so r1 is removed and one role remains.
        db.clearRoles("g1", "o1", "u1", false, java.util.Collections.singletonList(role("r2", 1, "Bob")));
        assertNull(stored("r1"));
        assertEquals(1, db.queryAllData("g1", "o1", "u1", false).size());
    }
}
