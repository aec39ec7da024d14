/*
 * Robolectric tests of HttpUtils.send against a local HttpServer, where /echo replies with the
 * method and the request body and /fail replies with status 500. send issues one request through a
 * new HttpUtils(5000). It then idles the main looper in 20 ms steps, up to 500 times, until the
 * Recorder has seen two events. Recorder stores onStart, then success with the thread it ran on or
 * failure with the exception code, as strings the tests compare.
 */
package com.elvano.android.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.http.client.HttpRequest;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 asks the system for a free port, which is read back into base after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // /echo answers with the method and the request body, /fail with a 500
        server.createContext("/echo", exchange -> reply(exchange, 200, exchange.getRequestMethod() + " " + read(exchange.getRequestBody())));
        server.createContext("/fail", exchange -> reply(exchange, 500, "oops"));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void postDeliversRawBodyOnMainThread() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("a", "1");
        params.addBodyParameter("b", "x y");
        Recorder recorder = send(HttpRequest.HttpMethod.POST, base + "/echo?q=1", params);
        // The server received POST with the form body a=1&b=x+y (the space sent as +) and the
        // callback ran on the main looper; ?q=1 stays in the URL and is not part of the body.
        assertEquals("[start, success main POST a=1&b=x+y]", recorder.events.toString());
        assertEquals(base + "/echo?q=1", recorder.getRequestUrl());
        // RequestParams.toString shows the body parameters unencoded after a leading ?, unlike the
        // form sent to the server.
        assertEquals("?a=1&b=x y", params.toString());
    }

    @Test
    public void serverErrorReachesOnFailure() {
        Recorder recorder = send(HttpRequest.HttpMethod.GET, base + "/fail", null);
        // A 500 reply reaches onFailure with the HTTP status as the exception code.
        assertEquals("failure 500", recorder.events.get(1));
        assertNotNull(recorder.message);
    }

    @Test
    public void refusedConnectionReachesOnFailureThenRetryUrlIsTaken() throws Exception {
        // Binding and then closing a socket yields a port with nothing listening, so connecting to
        // it is refused.
        ServerSocket socket = new ServerSocket(0);
        String deadUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/echo?q=2";
        socket.close();

        Recorder refused = send(HttpRequest.HttpMethod.GET, deadUrl, new RequestParams());
        // A refused connection has no HTTP status, so its exception code is 0.
        assertEquals("failure 0", refused.events.get(1));
        assertNotNull(refused.message);

        RequestParams params = new RequestParams();
        // The retry host replaces the host and port of the dead URL but keeps the path and query,
        // so the request reaches /echo?q=2 on the live server.
        params.addRetryUrl("127.0.0.1:" + server.getAddress().getPort());
        Recorder retried = send(HttpRequest.HttpMethod.GET, deadUrl, params);
        // A GET carries no body, so the echo is the method followed by a single space.
        assertEquals("success main GET ", retried.events.get(1));
        assertEquals(base + "/echo?q=2", retried.getRequestUrl());
    }

    private static Recorder send(HttpRequest.HttpMethod method, String url, RequestParams params) {
        Recorder recorder = new Recorder();
        new HttpUtils(5000).send(method, url, params, recorder);
        // Polling stops once two events have arrived or after about 10 seconds (500 × 20 ms);
        // fewer events fail the assertion below, which lists the events received.
        for (int i = 0; i < 500 && recorder.events.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(recorder.events.toString(), recorder.events.size() == 2);
        return recorder;
    }

    private static class Recorder extends RequestCallBack<String> {
        final List<String> events = new ArrayList<>();
        String message;

        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onSuccess(String result) {
            // The prefix records whether onSuccess ran on the main looper, which
            // postDeliversRawBodyOnMainThread asserts.
            events.add("success " + (Looper.myLooper() == Looper.getMainLooper() ? "main " : "other ") + result);
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            events.add("failure " + error.getExceptionCode());
            message = error.getMessage();
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads one byte at a time until end of stream and decodes the whole body at once, so a
        // multi-byte UTF-8 character is never split.
        for (int b; (b = in.read()) != -1; ) {
            out.write(b);
        }
        return out.toString("UTF-8");
    }

    private static void reply(HttpExchange exchange, int code, String body) throws java.io.IOException {
        byte[] data = body.getBytes("UTF-8");
        // The exact byte length is sent as the content length before the body is written, and
        // close ends the exchange.
        exchange.sendResponseHeaders(code, data.length);
        exchange.getResponseBody().write(data);
        exchange.close();
    }
}
