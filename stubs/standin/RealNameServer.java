package standin;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the account server's real-name state: the names of accounts that have no real name
 * on file yet are stored under "no real name"; chkRealName answers is_real 0 for them until a real
 * name is submitted (V4s/setRealName, PayServer). V4s/verifyRealName checks a name and ID number
 * against the ones on file and gives a real_name_key that stands for the account's identity in the
 * next step (logoutAll).
 */
final class RealNameServer {

    private static final Map<String, AccountServer.Account> keys = new ConcurrentHashMap<>();

    private RealNameServer() {
    }

    static void install() {
        for (String domain : AccountServer.DOMAINS) {
            StandInServer.on("sdk." + domain + "/V4s/verifyRealName", RealNameServer::verifyRealName);
        }
    }

    /** Whether the request brings a real_name_key given for the account; the key is used up. */
    static boolean keyed(StandInServer.Call call, AccountServer.Account account) {
        return keys.remove(String.valueOf(call.params.get("real_name_key")), account);
    }

    static String verifyRealName(StandInServer.Call call) throws Exception {
        AccountServer.Login login = AccountServer.session(call);
        if (!AccountServer.signed(call) || login == null) {
            return AccountServer.refused(AccountServer.EXPIRED, "登录状态已过期");
        } else if (login.account.realName == null || !login.account.realName.equals(call.params.get("real_name"))
                || !login.account.card.equalsIgnoreCase(String.valueOf(call.params.get("id_card")))) {
            return AccountServer.refused(AccountServer.WRONG_CODE, "身份信息不匹配");
        }
        String key = UUID.randomUUID().toString().replace("-", "");
        keys.put(key, login.account);
        return AccountServer.answer(0, "", new JSONObject().put("real_name_key", key));
    }

    /** Whether the account has its real name on file, or was never asked for one. */
    static boolean isReal(AccountServer.Account account) {
        return account.realName != null || !StandInServer.stored("no real name").contains(account.username);
    }
}
