package standin;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the account server's third-party and one-tap sign-in. sdk.&lt;domain&gt;/sdk/open: a
 * WeChat "code" or a QQ / TapTap "access_token" names the user at that platform; its first sign-in
 * makes an account of type 11, each later one logs that account in again. Each request's
 * account_type is stored under "sdk/open". V4s/loginMob: the one-tap token carries the phone number
 * (as the operator's gateway would give it); that phone's account logs in, made on its first sign-in.
 */
final class ThirdPartyServer {

    private static final Map<String, AccountServer.Account> users = new ConcurrentHashMap<>();

    private ThirdPartyServer() {
    }

    static void install() {
        for (String domain : AccountServer.DOMAINS) {
            StandInServer.on("sdk." + domain + "/sdk/open", ThirdPartyServer::open);
            StandInServer.on("sdk." + domain + "/V4s/loginMob", ThirdPartyServer::loginMob);
        }
    }

    static String open(StandInServer.Call call) throws Exception {
        String type = call.params.get("account_type");
        String user = call.params.containsKey("code") ? call.params.get("code") : call.params.get("access_token");
        if (!AccountServer.signed(call)) {
            return AccountServer.refused(AccountServer.WRONG_SIGN, "签名错误");
        } else if (type == null || user == null || user.isEmpty()) {
            return AccountServer.refused(AccountServer.WRONG_CODE, "授权失败");
        }
        StandInServer.stored("sdk/open").add(type);
        String nickname = AccountServer.md5(type + user).substring(0, 8);
        AccountServer.Account account = users.computeIfAbsent(type + user,
                key -> AccountServer.create(type + nickname, "", 11));
        JSONObject answer = new JSONObject(AccountServer.login(call, account, 1));
        answer.getJSONObject("data").put("nickname", nickname);
        return answer.toString();
    }

    static String loginMob(StandInServer.Call call) throws Exception {
        String mobile = new String(Base64.getDecoder().decode(String.valueOf(call.params.get("token"))), StandardCharsets.UTF_8);
        if (!AccountServer.signed(call)) {
            return AccountServer.refused(AccountServer.WRONG_SIGN, "签名错误");
        } else if (!mobile.matches("1\\d{10}") || call.params.get("opToken") == null) {
            return AccountServer.refused(AccountServer.WRONG_CODE, "本机号码认证失败");
        }
        AccountServer.Account account = AccountServer.byName(mobile);
        if (account == null) {
            account = AccountServer.create(mobile, "", 10);
            account.mobile = mobile;
        }
        return AccountServer.login(call, account, 1);
    }
}
