/*
 * Turns EventData into EventFormedRequest objects that POST to the "v2/upload_event" command on
 * the host held in EVENTCOLLECTOR_HOST. The list form splits data into bundles of at most
 * Config.MAX_BUNDLE_DATA_SIZE items, each in a fresh Event from EventBuilder. initUrl chooses the
 * host from a type code.
 */
package com.taltavel.yad.core;

import android.text.TextUtils;

import com.taltavel.yad.model.Event;
import com.taltavel.yad.model.EventData;
import com.taltavel.yad.request.EventFormedRequest;
import com.taltavel.yad.request.Request;

import java.util.ArrayList;
import java.util.List;

public class RequestBuilder {
    private static final String TAG = RequestBuilder.class.getSimpleName();
    public static final String EVENTCOLLECTOR_CMD = "v2/upload_event";
    public static final Request.Method EVENTCOLLECTOR_METHOD = Request.Method.POST;
    public static final String EVENTCOLLECTOR_ELVANO = "https://collector-default.example/";
    public static final String EVENTCOLLECTOR_AIMUYI = "https://collector-a.example/";
    public static final String EVENTCOLLECTOR_DUSHANG = "https://collector-b.example/";
    public static final String EVENTCOLLECTOR_YQX = "https://collector-c.example/";
    /**
     * Mutable and read each time a request is built, so initUrl only affects requests built after
     * it runs.
     */
    public static String EVENTCOLLECTOR_HOST = "https://collector-default.example/";

    public static void initUrl(String type) {
        // Only "1", "2" and "3" choose another host; null, empty or any other value resets to the
        // default host.
        if (!TextUtils.isEmpty(type) && type.equals("1")) {
            EVENTCOLLECTOR_HOST = EVENTCOLLECTOR_AIMUYI;
        } else if (!TextUtils.isEmpty(type) && type.equals("2")) {
            EVENTCOLLECTOR_HOST = EVENTCOLLECTOR_DUSHANG;
        } else if (!TextUtils.isEmpty(type) && type.equals("3")) {
            EVENTCOLLECTOR_HOST = EVENTCOLLECTOR_YQX;
        } else {
            EVENTCOLLECTOR_HOST = EVENTCOLLECTOR_ELVANO;
        }
    }

    public static EventFormedRequest buildEventCollect(EventData eventData) {
        // The single-item form puts exactly one EventData into its Event.
        Event event = EventBuilder.getInstance().buildEvent();
        event.addData(eventData);

        EventFormedRequest formedRequest = EventFormedRequest
                .buildFormed(EVENTCOLLECTOR_METHOD,
                EVENTCOLLECTOR_HOST,
                        EVENTCOLLECTOR_CMD, null, null, event);
        return formedRequest;
    }

    public static List<EventFormedRequest> buildEventCollect(List<EventData> eventDataList) {
        List<EventFormedRequest> eventFormedRequests = new ArrayList<EventFormedRequest>();
        // Ceiling division: with a bundle size of 20 and 45 items, 45 / 20 gives 2, and the
        // remainder of 5 adds a third bundle, giving 20, 20 and 5 items. An empty list gives no
        // requests.
        int iBundleNumber = eventDataList.size() / Config.MAX_BUNDLE_DATA_SIZE;
        if (eventDataList.size() % Config.MAX_BUNDLE_DATA_SIZE != 0) {
            iBundleNumber++;
        }
        for (int i = 0; i < iBundleNumber; ++i) {
            Event bundledEvent = EventBuilder.getInstance().buildEvent();
            // The second condition stops the last, shorter bundle at the end of the list.
            for (int j = 0; j < Config.MAX_BUNDLE_DATA_SIZE && Config.MAX_BUNDLE_DATA_SIZE * i + j < eventDataList.size(); ++j) {
                EventData d = eventDataList.get(Config.MAX_BUNDLE_DATA_SIZE * i + j);
                bundledEvent.addData(d);
            }
            EventFormedRequest formedRequest = EventFormedRequest.buildFormed(EVENTCOLLECTOR_METHOD,
                    EVENTCOLLECTOR_HOST,
                    EVENTCOLLECTOR_CMD,
                    null,
                    null,
                    bundledEvent);
            eventFormedRequests.add(formedRequest);
        }
        return eventFormedRequests;
    }
}
