/*
 * Checks that JsonUtils maps server replies onto SessionResponse and CheckAccountResponse using
 * the server's snake_case keys. It covers a successful login, a reply flagged as an account
 * deletion, and an account check.
 */
package com.elvano.sdk.platform.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elvano.android.framework.JsonUtils;

import org.junit.Test;

public class SessionResponseTest {

    @Test
    public void loginReplyParsesWithTheServersNames() {
        SessionResponse ok = JsonUtils.parseObject("{\"status\":0,\"desc\":\"ok\",\"data\":{\"uuid\":\"u1\","
                + "\"session_id\":\"s1\",\"session_key\":\"k1\",\"sequence\":3,\"token\":\"t1\",\"login_ts\":1700000000,"
                + "\"username\":\"abc123\",\"action\":1,\"type\":2}}", SessionResponse.class);
        assertTrue(ok.isSuccess());
        Session session = ok.getSession();
        assertEquals("s1", session.getSessionId());
        assertEquals("k1", session.getSessionKey());
        assertEquals(3, session.getSequence());
        // login_ts arrives as a JSON number but is read back as a String, so the parse must turn
        // the number into its text.
        assertEquals("1700000000", session.getLoginTs());
        assertEquals(1, session.getAction());

        SessionResponse deleted = JsonUtils.parseObject("{\"status\":21,\"desc\":\"in cooling-off\",\"data\":"
                + "{\"restore_token\":\"r1\",\"end_time\":\"2030-01-01\"}}", SessionResponse.class);
        // A status-21 reply counts as failed but as an account deletion. Its data object still
        // fills getSession, here carrying only the restore token.
        assertFalse(deleted.isSuccess());
        assertTrue(deleted.isAccountDelete());
        assertEquals("r1", deleted.getSession().getRestoreToken());

        CheckAccountResponse check = JsonUtils.parseObject("{\"status\":0,\"data\":{\"exist\":1,\"mobile\":\"13812345678\"}}",
                CheckAccountResponse.class);
        assertEquals("13812345678", check.getAccountStatus().getMobile());
    }
}
