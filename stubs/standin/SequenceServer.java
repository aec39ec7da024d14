package standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the sequence id server (bcore.example/Api/Platform/BindSequenceid, the host the
 * base_config.json asset names). The ids the game issued are stored under "sequence ids"; binding
 * one to the session's account answers status 1, an id never issued 53, one already bound 54.
 */
final class SequenceServer {

    /** Sequence id to the uuid of the account it is bound to. */
    private static final Map<String, String> bound = new ConcurrentHashMap<>();

    private SequenceServer() {
    }

    static void install() {
        StandInServer.on("bcore.example/Api/Platform/BindSequenceid", SequenceServer::bind);
    }

    static String bind(StandInServer.Call call) throws Exception {
        AccountServer.Login login = AccountServer.session(call);
        String id = String.valueOf(call.params.get("sequence_id"));
        if (!AccountServer.signed(call) || login == null) {
            return AccountServer.refused(AccountServer.EXPIRED, "session expired");
        } else if (!StandInServer.stored("sequence ids").contains(id)) {
            return AccountServer.refused(GiftcodeServer.NO_SUCH_CODE, "no such sequence id");
        } else if (bound.putIfAbsent(id, login.account.uuid) != null) {
            return AccountServer.refused(GiftcodeServer.USED_CODE, "sequence id already bound");
        }
        return AccountServer.answer(1, "bound", null);
    }
}
