package standin;

/**
 * Stand-in for the account server's real-name state: the names of accounts that have no real name
 * on file yet are stored under "no real name"; chkRealName answers is_real 0 for them until a real
 * name is submitted (V4s/setRealName, PayServer).
 */
final class RealNameServer {

    private RealNameServer() {
    }

    /** Whether the account has its real name on file, or was never asked for one. */
    static boolean isReal(AccountServer.Account account) {
        return account.realName != null || !StandInServer.stored("no real name").contains(account.username);
    }
}
