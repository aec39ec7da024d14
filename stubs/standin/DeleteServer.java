package standin;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the account server's deletion cooling-off. Accounts whose deletion was asked for are
 * stored under "deleting" as "username=days left"; their logins are answered with status 21, a
 * restore_token and end_time (the days left). sdk.&lt;domain&gt;/V4s/accountRestore takes the token
 * back, ends the deletion and logs the account in (data.login_data).
 */
final class DeleteServer {

    static final int ACCOUNT_DELETE = 21;

    private static final Map<String, AccountServer.Account> restoring = new ConcurrentHashMap<>();

    private DeleteServer() {
    }

    static void install() {
        for (String domain : AccountServer.DOMAINS) {
            StandInServer.on("sdk." + domain + "/V4s/accountRestore", DeleteServer::accountRestore);
        }
    }

    /** The cooling-off answer to a login of the account, or null when it is not being deleted. */
    static String coolingOff(AccountServer.Account account) throws Exception {
        for (String deleting : StandInServer.stored("deleting")) {
            if (deleting.startsWith(account.username + "=")) {
                String token = UUID.randomUUID().toString().replace("-", "");
                restoring.put(token, account);
                return AccountServer.answer(ACCOUNT_DELETE, "账号处于删除冷静期", new JSONObject().put("username", account.username)
                        .put("restore_token", token).put("end_time", deleting.substring(deleting.indexOf('=') + 1)));
            }
        }
        return null;
    }

    static String accountRestore(StandInServer.Call call) throws Exception {
        AccountServer.Account account = restoring.remove(String.valueOf(call.params.get("restore_token")));
        if (!AccountServer.signed(call)) {
            return AccountServer.refused(AccountServer.WRONG_SIGN, "签名错误");
        } else if (account == null) {
            return AccountServer.refused(AccountServer.EXPIRED, "登录状态已过期");
        }
        StandInServer.stored("deleting").removeIf(deleting -> deleting.startsWith(account.username + "="));
        JSONObject login = new JSONObject(AccountServer.login(call, account, 1));
        login.put("data", new JSONObject().put("login_data", login.getJSONObject("data")));
        return login.toString();
    }
}
