/*
 * Tests YAD's event path end to end. Events sent after init reach the collector path on
 * StandInServer. While that path fails, an event waits in EventCollectorCore's QueueFile until a
 * QueueFileSender resends it. A send to a socket that accepts but never answers ends in a
 * SocketTimeoutException.
 */
package com.taltavel.yad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.squareup.tape.QueueFile;
import com.taltavel.yad.core.Config;
import com.taltavel.yad.core.EventCollectorCore;
import com.taltavel.yad.core.HttpHelper;
import com.taltavel.yad.core.QueueFileSender;
import com.taltavel.yad.model.Event;
import com.taltavel.yad.model.Identity;
import com.taltavel.yad.request.EventFormedRequest;
import com.taltavel.yad.request.Request;
import com.taltavel.yad.response.Response;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;
import standin.Wait;

@RunWith(RobolectricTestRunner.class)
public class YADTest {

    /**
     * Host and path under which StandInServer keeps the bodies posted to the collector.
     */
    private static final String COLLECTOR = "collector-default.example/v2/upload_event";

    private static boolean arrived(String text) {
        List<String> stored = StandInServer.stored(COLLECTOR);
        // The scan holds the stored list's lock, as the server adds to the list from its own
        // thread while the test reads it.
        synchronized (stored) {
            for (String event : stored) if (event.contains(text)) return true;
        }
        return false;
    }

    @Test
    public void eventsReachTheCollectorAndWaitInTheQueueFileWhileItFails() throws Exception {
        StandInServer.start();
        // A resend delay of 1 keeps retries quick enough for the 20 s waits below.
        Config.BADNETWORK_RESEND_DELAY = 1;
        YAD.init(RuntimeEnvironment.getApplication(), 1001, 1, "1.0", "0", "");
        YAD.loginEvent(new Identity("acc1", "s1", 3, "r1"), Collections.singletonMap("channel", "c1"));
        Wait.until(() -> arrived("\"account\":\"acc1\""));
        assertTrue(arrived("\"eid\":\"login\""));

        // From here on the collector fails, so the level event cannot be delivered and has to land
        // in the queue file.
        StandInServer.failing(COLLECTOR, true);
        YAD.levelEvent(new Identity("acc2", "s1", 4, "r2"), null);
        QueueFile queue = EventCollectorCore.getInstance().getQueueFileCache();
        Wait.until(() -> queue.size() > 0);
        // Taken after the event is queued, so a resent event whose ts is later than this shows it
        // was stamped at resend time.
        long queued = System.currentTimeMillis();
        HttpHelper.DEBUG = true;
        // The sender is built after DEBUG is turned on and polls the queue every second. Its first
        // attempt meets the failing collector, and the wait below looks for that failure in the
        // YAD log tag.
        new QueueFileSender(queue, 1L, TimeUnit.SECONDS);
        Wait.until(() -> ShadowLog.getLogsForTag("YAD").stream().anyMatch(log -> log.msg.startsWith("Exception got during sending")));
        // The collector recovers only after a failed send is logged, which proves the event
        // survives a failed attempt.
        StandInServer.failing(COLLECTOR, false);
        Wait.until(() -> arrived("\"account\":\"acc2\""));
        // A delivered event is removed from the queue file.
        assertEquals(0, queue.size());
        // the resent event carries the time it was resent
        for (String event : StandInServer.stored(COLLECTOR)) {
            if (event.contains("\"account\":\"acc2\"")) assertTrue(new JSONObject(event).getLong("ts") > queued);
        }
    }

    @Test
    public void aSendToACollectorThatNeverAnswersEndsInATimeout() throws Exception {
        // Backlog 1 on loopback: the connection is taken into the backlog, but nothing ever reads
        // from it or answers.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Request request = EventFormedRequest.buildFormed(Request.Method.POST, "http://127.0.0.1:" + silent.getLocalPort(),
                    "/v2/upload_event", null, null, new Event());
            // The send runs on another thread, so a hang is bounded by the 30 s get below instead
            // of blocking the test.
            Future<Response> send = Executors.newSingleThreadExecutor().submit(() -> HttpHelper.sendRequest(request));
            try {
                send.get(30, TimeUnit.SECONDS);
                // Reaching here means the send returned a response even though nothing answered.
                fail();
            } catch (ExecutionException e) {
                // The timeout surfaces as the cause of the ExecutionException thrown by the
                // future.
                assertTrue(e.getCause() instanceof SocketTimeoutException);
            }
        }
    }
}
