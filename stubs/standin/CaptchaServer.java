package standin;

import org.json.JSONObject;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the account server's risk control and GeeTest check (sdk.&lt;domain&gt;/V4s/captchaValidate).
 * Names (accounts, phones) the risk control holds are stored under "risk"; a login or SMS request for
 * one of them is answered "captcha needed" (status 10) unless it brings a verify_token that a passed
 * captcha gave. A captcha passes when its output matches its captcha id, as the GeeTest stand-in
 * makes it; each token serves one request.
 */
final class CaptchaServer {

    static final int NEED_CAPTCHA = 10, CAPTCHA_FAILED = 11;

    private static final Set<String> tokens = ConcurrentHashMap.newKeySet();

    private CaptchaServer() {
    }

    static void install() {
        for (String domain : AccountServer.DOMAINS) {
            StandInServer.on("sdk." + domain + "/V4s/captchaValidate", CaptchaServer::validate);
        }
    }

    /** Whether the request for name must first pass a captcha. */
    static boolean asks(StandInServer.Call call, String name) {
        return StandInServer.stored("risk").contains(name) && !tokens.remove(String.valueOf(call.params.get("verify_token")));
    }

    static String validate(StandInServer.Call call) throws Exception {
        String id = call.params.get("captcha_id");
        if (!AccountServer.signed(call)) {
            return AccountServer.refused(AccountServer.WRONG_SIGN, "签名错误");
        } else if (id == null || !id.equals(call.params.get("captcha_output")) || call.params.get("lot_number") == null
                || call.params.get("pass_token") == null) {
            return AccountServer.refused(CAPTCHA_FAILED, "安全验证未通过");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.add(token);
        return AccountServer.answer(0, "", new JSONObject().put("verify_token", token));
    }
}
