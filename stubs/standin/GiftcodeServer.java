package standin;

import org.json.JSONObject;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the activation-code server (giftcode.&lt;domain&gt;/api/activation/...). The codes the
 * game issued are stored under "cdkeys"; while there are any, an account plays only after using
 * one (check answers code 1 until then). use answers 0, or 53 for a code never issued, 54 for a
 * used one.
 */
final class GiftcodeServer {

    static final int NO_SUCH_CODE = 53, USED_CODE = 54;

    private static final Set<String> activated = ConcurrentHashMap.newKeySet();
    private static final Set<String> used = ConcurrentHashMap.newKeySet();

    private GiftcodeServer() {
    }

    static void install() {
        for (String domain : AccountServer.DOMAINS) {
            StandInServer.on("giftcode." + domain + "/api/activation/use", GiftcodeServer::use);
        }
    }

    /** 0 when the account may play, 1 while it still needs an activation code. */
    static int check(AccountServer.Account account) {
        return StandInServer.stored("cdkeys").isEmpty() || activated.contains(account.uuid) ? 0 : 1;
    }

    static String use(StandInServer.Call call) throws Exception {
        AccountServer.Login login = AccountServer.session(call);
        String code = String.valueOf(call.params.get("code"));
        int answer;
        if (!AccountServer.signed(call) || login == null) {
            answer = AccountServer.EXPIRED;
        } else if (used.contains(code)) {
            answer = USED_CODE;
        } else if (!StandInServer.stored("cdkeys").contains(code)) {
            answer = NO_SUCH_CODE;
        } else {
            used.add(code);
            activated.add(login.account.uuid);
            answer = 0;
        }
        return new JSONObject().put("code", answer).toString();
    }
}
