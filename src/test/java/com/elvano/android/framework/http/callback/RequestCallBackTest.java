/*
 * Checks how RequestCallBack.getClz picks the response class: a concrete type argument wins; for a
 * raw subclass the parameter type of handleResponse is used; with neither it falls back to String.
 */
package com.elvano.android.framework.http.callback;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.List;

public class RequestCallBackTest {

    static class Generic<T> extends RequestCallBack<T> {
    }

    static class Handled extends Generic {
        public void handleResponse(Long response) {
        }
    }

    static class Plain extends Generic {
    }

    @Test
    public void getClzFollowsTypeArgumentThenHandlerThenString() {
        // The anonymous subclass keeps List<String> in its generic superclass, and getClz reports
        // the raw List.
        assertEquals(List.class, new Generic<List<String>>() {
        }.getClz());
        assertEquals(Integer.class, new RequestCallBack<Integer>() {
        }.getClz());
        assertEquals(Long.class, new Handled().getClz());
        assertEquals(String.class, new Plain().getClz());
    }
}
