package standin;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the face check server (yoface.&lt;domain&gt;/sdk/...). face_validate: the names of
 * accounts the risk control wants a face check from are stored under "face check"; for them it
 * answers code 1002 with a new order (face_id, order_no, uid, nonce, sdk_sign), else 1000 (no check).
 * face_report: the order's result; each reported order is stored under "face report" as
 * "order_no type", and the check it asked for is done.
 */
final class FaceServer {

    private static final Map<String, AccountServer.Account> orders = new ConcurrentHashMap<>();

    private FaceServer() {
    }

    static void install() {
        for (String domain : AccountServer.DOMAINS) {
            StandInServer.on("yoface." + domain + "/sdk/face_validate", FaceServer::validate);
            StandInServer.on("yoface." + domain + "/sdk/face_report", FaceServer::report);
        }
    }

    private static String answer(boolean success, int code, String message, String data) throws Exception {
        return new JSONObject().put("success", success).put("code", code).put("message", message).put("data", data).toString();
    }

    static String validate(StandInServer.Call call) throws Exception {
        AccountServer.Login login = AccountServer.session(call);
        if (!AccountServer.signed(call) || login == null) {
            return answer(false, AccountServer.EXPIRED, "登录状态已过期", "");
        } else if (!StandInServer.stored("face check").contains(login.account.username)) {
            return answer(true, 1000, "ok", "");
        }
        String order = UUID.randomUUID().toString().replace("-", "");
        orders.put(order, login.account);
        JSONObject data = new JSONObject().put("face_id", "face" + order).put("order_no", order)
                .put("uid", login.account.uuid).put("nonce", UUID.randomUUID().toString().replace("-", ""))
                .put("sdk_sign", AccountServer.md5(order + login.account.uuid));
        return answer(true, 1002, "ok", data.toString());
    }

    static String report(StandInServer.Call call) throws Exception {
        AccountServer.Account account = orders.remove(String.valueOf(call.params.get("order_no")));
        if (!AccountServer.signed(call) || account == null || !account.uuid.equals(call.params.get("uuid"))) {
            return answer(false, AccountServer.WRONG_CODE, "订单不存在", "");
        }
        StandInServer.stored("face report").add(call.params.get("order_no") + " " + call.params.get("type"));
        StandInServer.stored("face check").remove(account.username);
        return answer(true, 0, "ok", "");
    }
}
