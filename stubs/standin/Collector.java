package standin;

import org.json.JSONObject;

/**
 * Stand-in for the event tracker's collectors (collector-*.example/v2/upload_event): takes the
 * form field "data" (one event bundle as JSON), stores it under host + path and accepts it with
 * status 0; a bundle without data is refused with status 1.
 */
final class Collector {

    private Collector() {
    }

    static String uploadEvent(StandInServer.Call call) throws Exception {
        JSONObject event = new JSONObject(call.params.containsKey("data") ? call.params.get("data") : "{}");
        if (event.optJSONArray("data") == null || event.optJSONArray("data").length() == 0) {
            return "{\"status\":1,\"msg\":\"no data\"}";
        }
        StandInServer.stored(call.host + call.path).add(event.toString());
        return "{\"status\":0,\"msg\":\"ok\"}";
    }
}
