package standin;

import org.json.JSONObject;

/**
 * Stand-in for the QR endpoints of the account server (sdk.&lt;domain&gt;/qr/...). A scanned code's text
 * is JSON with "scan_type" and "id". qr/auth lets the session's account log in the device that shows
 * the code (stored under "qr/auth &lt;id&gt;"). qr/data gives the order a pay code stands for: the
 * order the cashier that made the code stored under "qr &lt;id&gt;". qr/CheckPay takes the pay's result
 * (stored under "qr/CheckPay &lt;id&gt;").
 */
final class QrServer {

    private QrServer() {
    }

    static void install() {
        for (String domain : AccountServer.DOMAINS) {
            StandInServer.on("sdk." + domain + "/qr/auth", QrServer::auth);
            StandInServer.on("sdk." + domain + "/qr/data", QrServer::data);
            StandInServer.on("sdk." + domain + "/qr/CheckPay", QrServer::checkPay);
        }
    }

    static String auth(StandInServer.Call call) throws Exception {
        AccountServer.Login login = AccountServer.session(call);
        if (!AccountServer.signed(call) || login == null) {
            return AccountServer.refused(AccountServer.EXPIRED, "登录状态已过期");
        }
        StandInServer.stored("qr/auth " + new JSONObject(call.params.get("qr_info")).getString("id")).add(login.account.uuid);
        return AccountServer.refused(0, "");
    }

    static String data(StandInServer.Call call) throws Exception {
        if (!AccountServer.signed(call) || AccountServer.session(call) == null) {
            return AccountServer.refused(AccountServer.EXPIRED, "登录状态已过期");
        }
        String id = new JSONObject(call.params.get("qr_info")).getString("id");
        if (StandInServer.stored("qr " + id).isEmpty()) {
            return AccountServer.refused(1, "二维码已失效");
        }
        return AccountServer.answer(0, "", StandInServer.stored("qr " + id).get(0));
    }

    static String checkPay(StandInServer.Call call) throws Exception {
        if (!AccountServer.signed(call)) {
            return AccountServer.refused(AccountServer.WRONG_SIGN, "签名错误");
        }
        StandInServer.stored("qr/CheckPay " + call.params.get("id")).add(call.params.get("status"));
        return AccountServer.refused(0, "");
    }
}
