package standin;

/**
 * Stand-in for the account server's phone binding (sdk.&lt;domain&gt;/V4s/...): changeAccount upgrades
 * the session's guest to an account of the phone (type 10) or of a name and password, bindMobile
 * binds a phone to the session's account, changeMobile moves it to a new phone. Each phone step
 * needs the key of an SMS code checked for that phone (checkCode); changeMobile needs the old
 * phone's key and the new phone's code.
 */
final class BindServer {

    private BindServer() {
    }

    static void install() {
        for (String domain : AccountServer.DOMAINS) {
            String sdk = "sdk." + domain + "/V4s/";
            StandInServer.on(sdk + "changeAccount", BindServer::changeAccount);
            StandInServer.on(sdk + "bindMobile", BindServer::bindMobile);
            StandInServer.on(sdk + "changeMobile", BindServer::changeMobile);
        }
    }

    /** The phone whose checked code the key stands for, used up; null for none. */
    private static String keyed(StandInServer.Call call) {
        return AccountServer.codeKeys.remove(String.valueOf(call.params.get("mobile_code_key")));
    }

    static String changeAccount(StandInServer.Call call) throws Exception {
        AccountServer.Login login = AccountServer.session(call);
        String username = String.valueOf(call.params.get("username"));
        boolean phone = "10".equals(call.params.get("type"));
        String mobile = keyed(call);
        if (!AccountServer.signed(call) || login == null) {
            return AccountServer.refused(AccountServer.EXPIRED, "登录状态已过期");
        } else if (phone && !username.equals(mobile)) {
            return AccountServer.refused(AccountServer.WRONG_CODE, "验证码已失效，请重新获取");
        } else if (AccountServer.byName(username) != null) {
            return AccountServer.refused(AccountServer.EXISTS, "该账号已被注册");
        }
        AccountServer.Account account = login.account;
        AccountServer.accounts.remove(account.username);
        account.username = username;
        account.password = call.params.get("password");
        account.type = phone ? 10 : 2;
        account.mobile = phone ? mobile : account.mobile;
        AccountServer.accounts.put(username, account);
        return AccountServer.refused(0, "升级成功");
    }

    static String bindMobile(StandInServer.Call call) throws Exception {
        AccountServer.Login login = AccountServer.session(call);
        String mobile = keyed(call);
        if (!AccountServer.signed(call) || login == null) {
            return AccountServer.refused(AccountServer.EXPIRED, "登录状态已过期");
        } else if (mobile == null || !mobile.equals(call.params.get("mobile"))) {
            return AccountServer.refused(AccountServer.WRONG_CODE, "验证码已失效，请重新获取");
        } else if (AccountServer.byName(mobile) != null) {
            return AccountServer.refused(AccountServer.EXISTS, "该手机号已绑定其他账号");
        }
        login.account.mobile = mobile;
        return AccountServer.refused(0, "绑定成功");
    }

    static String changeMobile(StandInServer.Call call) throws Exception {
        AccountServer.Login login = AccountServer.session(call);
        String old = keyed(call);
        String mobile = String.valueOf(call.params.get("mobile"));
        if (!AccountServer.signed(call) || login == null) {
            return AccountServer.refused(AccountServer.EXPIRED, "登录状态已过期");
        } else if (old == null || !old.equals(login.account.mobile)
                || !AccountServer.codes.remove(mobile, String.valueOf(call.params.get("code")))) {
            return AccountServer.refused(AccountServer.WRONG_CODE, "验证码错误");
        } else if (AccountServer.byName(mobile) != null) {
            return AccountServer.refused(AccountServer.EXISTS, "该手机号已绑定其他账号");
        }
        login.account.mobile = mobile;
        return AccountServer.refused(0, "换绑成功");
    }
}
