/*
 * Exercises OkhttpNetCheckOld's post, get, getImage and parameterless get against StandInServer,
 * checking each reply arrives on the main thread. The form post gets a JSON body. The query get
 * gets certificate text, and getImage gets the same certificate as raw bytes. An unknown path gets
 * a failure. Each call is awaited before the next, so the results list fills in call order.
 */
package com.prinodor.gnms.fuction.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.prinodor.gnms.callback.BaseHttpCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;
import standin.Wait;

@RunWith(RobolectricTestRunner.class)
public class OkhttpNetCheckOldTest {

    @Test
    public void getAndPostAnswerTheirCallbackOnTheMainThread() throws Exception {
        StandInServer.start();
        List<String> results = new ArrayList<>();
        BaseHttpCallback<String> callback = new BaseHttpCallback<String>() {
            public void onSuccess(String result) {
                // Each result is prefixed with whether the callback ran on the main looper, so one
                // string carries both the thread and the body.
                results.add((Looper.myLooper() == Looper.getMainLooper()) + " " + result);
            }

            public void onRequestFailed(Exception e) {
                results.add((Looper.myLooper() == Looper.getMainLooper()) + " failed " + e);
            }
        };
        Map<String, Object> form = new HashMap<>();
        // The four fields all get the value "1", and package_name gets its own value next.
        for (String field : new String[]{"game_id", "config_id", "current_time", "sign"}) form.put(field, "1");
        form.put("package_name", "com.gnms.check");
        OkhttpNetCheckOld.getInstance().post("https://api.example/Api/Api/GetOaid", form, callback);
        // Wait.until runs the main looper in 50 ms steps, which lets the callback posted to it
        // run.
        Wait.until(() -> results.size() == 1);
        assertTrue(results.get(0), results.get(0).startsWith("true {\"status\":\"1\""));

        Map<String, Object> query = new HashMap<>();
        query.put("package_name", "com.gnms.check");
        OkhttpNetCheckOld.getInstance().get("https://api.example/Api/Api/OaidCert", query, callback);
        Wait.until(() -> results.size() == 2);
        assertTrue(results.get(1), results.get(1).startsWith("true -----BEGIN CERTIFICATE-----"));
        List<byte[]> bodies = new ArrayList<>();
        // getImage hands the body over as bytes rather than text; decoded, it matches the
        // certificate text that the get returned.
        OkhttpNetCheckOld.getInstance().getImage("https://api.example/Api/Api/OaidCert", query, new BaseHttpCallback<byte[]>() {
            public void onSuccess(byte[] body) {
                bodies.add(body);
            }

            public void onRequestFailed(Exception e) {
            }
        });
        Wait.until(() -> bodies.size() == 1);
        assertTrue(new String(bodies.get(0)).startsWith("-----BEGIN CERTIFICATE-----"));

        // The overload without a query map, aimed at a path that answers with failure.
        OkhttpNetCheckOld.getInstance().get("https://api.example/Api/Api/none", callback);
        Wait.until(() -> results.size() == 3);
        // The failure reaches onRequestFailed with a null exception, still on the main thread.
        assertEquals("true failed null", results.get(2));
    }
}
