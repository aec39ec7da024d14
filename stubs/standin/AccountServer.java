package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the account server (sdk.&lt;domain&gt;/V4s/...) and for the checks every login passes
 * through: chkRealName, the anti-addiction info (fcm.&lt;domain&gt;/fcm/v2/get/info), the activation
 * check (giftcode.&lt;domain&gt;/api/activation/check) and the abnormal-login notice (home.&lt;domain&gt;).
 * Accounts, sessions and SMS codes live from request to request. Each request's "sign" is checked
 * as the SDK makes it: MD5 of the body's k=v pairs but sign in key order joined by '&amp;', followed by
 * the app id or by the session key of the request's session. A code sent by SMS is stored under
 * "sms &lt;mobile&gt;" (StandInServer.stored) for a test to read, as a user reads the message.
 */
final class AccountServer {

    static final String[] DOMAINS = {"platform-one.example", "platform-two.example", "platform-three.example",
            "platform-four.example"};

    static final int WRONG_SIGN = 1, EXISTS = 2, WRONG_PASSWORD = 3, WRONG_CODE = 4, EXPIRED = 18, UNKNOWN = 298;

    static final class Account {
        String uuid, username, password, mobile, realName, card;
        int type;
    }

    static final class Login {
        Account account;
        String sessionId, sessionKey, token, device;
        int sequence;
        long time;
    }

    static final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private static final Map<String, Login> sessions = new ConcurrentHashMap<>();
    static final Map<String, String> codes = new ConcurrentHashMap<>();
    static final Map<String, String> codeKeys = new ConcurrentHashMap<>();
    private static final AtomicInteger ids = new AtomicInteger(100000);

    private AccountServer() {
    }

    static void install() {
        for (String domain : DOMAINS) {
            String sdk = "sdk." + domain + "/V4s/";
            StandInServer.on(sdk + "config", AccountServer::config);
            StandInServer.on(sdk + "register", AccountServer::register);
            StandInServer.on(sdk + "tLogin", AccountServer::tLogin);
            StandInServer.on(sdk + "loginGT", AccountServer::loginGT);
            StandInServer.on(sdk + "verify", AccountServer::verify);
            StandInServer.on(sdk + "chkRealName", AccountServer::chkRealName);
            StandInServer.on(sdk + "checkAccount", AccountServer::checkAccount);
            StandInServer.on(sdk + "sendCodeGT", AccountServer::sendCode);
            StandInServer.on(sdk + "checkCode", AccountServer::checkCode);
            StandInServer.on(sdk + "setNewPassword", AccountServer::setNewPassword);
            StandInServer.on(sdk + "loginLog", AccountServer::loginLog);
            StandInServer.on(sdk + "logoutAll", AccountServer::logoutAll);
            StandInServer.on("fcm." + domain + "/fcm/v2/get/info", AccountServer::fcmInfo);
            StandInServer.on("giftcode." + domain + "/api/activation/check", AccountServer::giftcodeCheck);
            StandInServer.on("home." + domain + "/api/abnormal-login", AccountServer::abnormalLogin);
        }
    }

    // ---------------------------------------------------------------- helpers

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    /** The session the request names (sessionId or session_id), or null. */
    static Login session(StandInServer.Call call) {
        String id = call.params.containsKey("sessionId") ? call.params.get("sessionId") : call.params.get("session_id");
        return id == null ? null : sessions.get(id);
    }

    /** Whether "sign" is right with the app id or with the named session's key. */
    static boolean signed(StandInServer.Call call) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(call.params).entrySet()) {
            if (!"sign".equals(entry.getKey())) {
                text.append(text.length() > 0 ? "&" : "").append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        String sign = call.params.get("sign");
        Login login = session(call);
        return sign != null && (sign.equals(md5(text + call.params.get("app_id")))
                || login != null && sign.equals(md5(text + login.sessionKey)));
    }

    static String answer(int status, String desc, Object data) throws Exception {
        JSONObject json = new JSONObject().put("status", status).put("desc", desc);
        return (data == null ? json : json.put("data", data)).toString();
    }

    static String refused(int status, String desc) throws Exception {
        return answer(status, desc, null);
    }

    static Account account(StandInServer.Call call) {
        String username = call.params.get("username");
        return username == null ? null : accounts.get(username);
    }

    static Account create(String username, String password, int type) {
        Account account = new Account();
        account.uuid = String.valueOf(ids.incrementAndGet());
        account.username = username;
        account.password = password;
        account.type = type;
        accounts.put(username, account);
        return account;
    }

    /** A new session for the account, as the login endpoints give it in "data". */
    static String login(Account account, int sequence) throws Exception {
        return login(null, account, sequence);
    }

    static String login(StandInServer.Call call, Account account, int sequence) throws Exception {
        String coolingOff = DeleteServer.coolingOff(account);
        if (coolingOff != null) {
            return coolingOff;
        }
        Login login = new Login();
        login.device = call == null ? null : call.params.get("device_id");
        login.time = System.currentTimeMillis() / 1000;
        login.account = account;
        login.sessionId = UUID.randomUUID().toString().replace("-", "");
        login.sessionKey = UUID.randomUUID().toString().replace("-", "");
        login.token = UUID.randomUUID().toString().replace("-", "");
        login.sequence = sequence;
        sessions.put(login.sessionId, login);
        JSONObject data = new JSONObject().put("uuid", account.uuid).put("username", account.username)
                .put("session_id", login.sessionId).put("session_key", login.sessionKey).put("token", login.token)
                .put("sequence", sequence).put("login_ts", String.valueOf(System.currentTimeMillis() / 1000))
                .put("type", account.type).put("action", 0);
        return answer(0, "登录成功", data);
    }

    // ---------------------------------------------------------------- endpoints

    /** The settings of the game's SDK, addresses on the asked domain. */
    static String config(StandInServer.Call call) throws Exception {
        if (!signed(call)) {
            return refused(WRONG_SIGN, "签名错误");
        }
        String base = "https://" + call.host + "/";
        String appId = "?app_id=" + call.params.get("app_id");
        JSONArray data = new JSONArray();
        String[][] settings = {
                {"elvanoLogin", "账号登录", "1"},
                {"isMobLogin", "本机号码登录", "1"},
                {"perferLoginType", "首选登录方式", "mobSecVerify"},
                {"captchaStatus", "验证码状态", "0"},
                {"contractUrl", "用户协议", base + "contract" + appId},
                {"userPrivacy", "隐私政策", base + "privacy" + appId},
                {"DelAccountInstructions", "注销说明", base + "account/delete" + appId},
                {"weixin", "微信登录", "{\"app_id\":\"wx" + call.params.get("app_id") + "\"}"},
                {"qq", "QQ登录", "{\"app_id\":\"" + call.params.get("app_id") + "\"}"},
                {"taptap", "TapTap登录", "{\"client_id\":\"tap" + call.params.get("app_id") + "\"}"},
        };
        for (int i = 0; i < settings.length; i++) {
            data.put(new JSONObject().put("key", settings[i][0]).put("name", settings[i][1])
                    .put("value", settings[i][2]).put("sort", i + 1));
        }
        // Settings the game's operator added, stored as "key=value" under "config"
        for (String setting : StandInServer.stored("config")) {
            String[] pair = setting.split("=", 2);
            data.put(new JSONObject().put("key", pair[0]).put("name", pair[0]).put("value", pair[1]).put("sort", data.length() + 1));
        }
        return answer(0, "", data);
    }

    /**
     * type 6: a new guest with a made-up name and password; type 2: the given account and the MD5 of
     * its password; type 10: the phone number an SMS code was checked for, with a made-up password
     * (kept as its MD5, as the client logs in with it).
     */
    static String register(StandInServer.Call call) throws Exception {
        if (!signed(call)) {
            return refused(WRONG_SIGN, "签名错误");
        }
        String type = call.params.get("type");
        Account account;
        if ("6".equals(type)) {
            String id = String.valueOf(ids.incrementAndGet());
            account = create("g" + id, md5(id + System.nanoTime()).substring(0, 12), 6);
        } else if ("2".equals(type)) {
            if (account(call) != null) {
                return refused(EXISTS, "该账号已被注册");
            }
            account = create(call.params.get("username"), call.params.get("password"), 2);
        } else if ("10".equals(type)) {
            String mobile = codeKeys.remove(String.valueOf(call.params.get("mobile_code_key")));
            if (mobile == null || !mobile.equals(call.params.get("username"))) {
                return refused(WRONG_CODE, "验证码已失效，请重新获取");
            } else if (accounts.containsKey(mobile)) {
                return refused(EXISTS, "该手机号已注册");
            }
            String password = md5(mobile + System.nanoTime()).substring(0, 12);
            account = create(mobile, md5(password), 10);
            account.mobile = mobile;
            return answer(0, "注册成功", new JSONObject().put("username", mobile).put("password", password));
        } else {
            return refused(WRONG_CODE, "不支持的注册方式");
        }
        return answer(0, "注册成功", new JSONObject().put("username", account.username).put("password", account.password));
    }

    /** Guest login with the name and password register gave. */
    static String tLogin(StandInServer.Call call) throws Exception {
        Account account = account(call);
        if (!signed(call)) {
            return refused(WRONG_SIGN, "签名错误");
        } else if (account == null) {
            return refused(UNKNOWN, "账号不存在");
        } else if (!account.password.equals(call.params.get("password"))) {
            return refused(WRONG_PASSWORD, "账号或密码错误");
        }
        return login(call, account, 1);
    }

    /** Account login with the password's MD5, or a phone's login with the key of its checked SMS code. */
    static String loginGT(StandInServer.Call call) throws Exception {
        Account account = account(call);
        if (!signed(call)) {
            return refused(WRONG_SIGN, "签名错误");
        } else if (CaptchaServer.asks(call, call.params.get("username"))) {
            return refused(CaptchaServer.NEED_CAPTCHA, "请完成安全验证");
        } else if (call.params.containsKey("mobile_code_key")) {
            String mobile = codeKeys.remove(call.params.get("mobile_code_key"));
            if (account == null || mobile == null || !mobile.equals(account.mobile)) {
                return refused(WRONG_CODE, "验证码已失效，请重新获取");
            }
        } else if (account == null || !account.password.equals(call.params.get("password"))) {
            return refused(WRONG_PASSWORD, "账号或密码错误");
        }
        return login(call, account, 1);
    }

    /** Login again with a stored session: the session's token must match; it gives way to a new one. */
    static String verify(StandInServer.Call call) throws Exception {
        Login login = session(call);
        if (!signed(call)) {
            return refused(WRONG_SIGN, "签名错误");
        } else if (login == null || !login.token.equals(call.params.get("token"))) {
            return refused(EXPIRED, "登录状态已过期");
        }
        sessions.remove(login.sessionId);
        return login(call, login.account, login.sequence + 1);
    }

    /** Whether the name is taken, and the phone bound to it. */
    static String checkAccount(StandInServer.Call call) throws Exception {
        if (!signed(call)) {
            return refused(WRONG_SIGN, "签名错误");
        }
        Account account = byName(call.params.get("username"));
        JSONObject data = new JSONObject().put("exist", account == null ? 0 : 1)
                .put("type", account == null ? 0 : account.type)
                .put("mobile", account == null || account.mobile == null ? "" : account.mobile)
                .put("isMobile", account != null && account.mobile != null ? 1 : 0)
                .put("isBind", account != null && account.mobile != null ? 1 : 0);
        return answer(0, "", data);
    }

    /** The account of that name, or the one bound to that phone, or the one of that uuid. */
    static Account byName(String name) {
        if (name == null) {
            return null;
        }
        Account account = accounts.get(name);
        for (Account each : accounts.values()) {
            account = account == null && (name.equals(each.mobile) || name.equals(each.uuid)) ? each : account;
        }
        return account;
    }

    /** Sends a new SMS code to the phone: stored under "sms <mobile>" for the reader; a session id for the steps after it. */
    static String sendCode(StandInServer.Call call) throws Exception {
        String mobile = call.params.get("mobile");
        if (!signed(call)) {
            return refused(WRONG_SIGN, "签名错误");
        } else if (mobile == null || !mobile.matches("1\\d{10}")) {
            return refused(WRONG_CODE, "手机号格式错误");
        } else if (CaptchaServer.asks(call, mobile)) {
            return refused(CaptchaServer.NEED_CAPTCHA, "请完成安全验证");
        }
        String code = String.valueOf(100000 + (int) (Math.random() * 900000));
        codes.put(mobile, code);
        StandInServer.stored("sms " + mobile).add(code);
        return answer(0, "短信已发送", new JSONObject().put("session_id", UUID.randomUUID().toString().replace("-", "")));
    }

    /** Checks the phone's last code; the right one is used up and gives a key for the next step. */
    static String checkCode(StandInServer.Call call) throws Exception {
        String mobile = call.params.get("mobile");
        if (!signed(call)) {
            return refused(WRONG_SIGN, "签名错误");
        } else if (mobile == null || !codes.remove(mobile, call.params.get("code"))) {
            return refused(WRONG_CODE, "验证码错误");
        }
        String key = UUID.randomUUID().toString().replace("-", "");
        codeKeys.put(key, mobile);
        return answer(0, "", new JSONObject().put("mobile_code_key", key));
    }

    /** A new password (its MD5) for the account bound to the phone whose code was checked. */
    static String setNewPassword(StandInServer.Call call) throws Exception {
        String mobile = codeKeys.remove(String.valueOf(call.params.get("mobile_code_key")));
        Account account = byName(call.params.get("username"));
        if (!signed(call)) {
            return refused(WRONG_SIGN, "签名错误");
        } else if (mobile == null || account == null || !mobile.equals(account.mobile)) {
            return refused(WRONG_CODE, "验证码已失效，请重新获取");
        }
        account.password = call.params.get("new_password");
        return refused(0, "密码修改成功");
    }

    /** The devices the session's account is logged in on. */
    static String loginLog(StandInServer.Call call) throws Exception {
        Login current = session(call);
        if (!signed(call) || current == null) {
            return refused(EXPIRED, "登录状态已过期");
        }
        JSONArray data = new JSONArray();
        for (Login login : sessions.values()) {
            if (login.account == current.account) {
                data.put(new JSONObject().put("fingerprint", login.device).put("ip", "127.0.0.1")
                        .put("login_time", login.time).put("device_type", "Android").put("city", ""));
            }
        }
        return answer(0, "", data);
    }

    /** Logs the session's account out everywhere, after a code checked for its phone. */
    static String logoutAll(StandInServer.Call call) throws Exception {
        Login current = session(call);
        String mobile = codeKeys.remove(String.valueOf(call.params.get("mobile_code_key")));
        if (!signed(call) || current == null) {
            return refused(EXPIRED, "登录状态已过期");
        } else if ((mobile == null || !mobile.equals(current.account.mobile)) && !RealNameServer.keyed(call, current.account)) {
            return refused(WRONG_CODE, "验证码已失效，请重新获取");
        }
        sessions.values().removeIf(login -> login.account == current.account);
        return refused(0, "重置登录成功");
    }

    /** Real-name state of the session's account (RealNameServer). */
    static String chkRealName(StandInServer.Call call) throws Exception {
        Login login = session(call);
        if (!signed(call) || login == null) {
            return refused(EXPIRED, "登录状态已过期");
        }
        Account account = login.account;
        JSONObject data = new JSONObject().put("session_id", login.sessionId).put("is_real", RealNameServer.isReal(account) ? 1 : 0)
                .put("real_name", account.realName == null ? "" : account.realName)
                .put("card", account.card == null ? "" : account.card).put("is_charge", 1).put("is_ad_device", 0);
        return answer(0, "", data);
    }

    /** Anti-addiction info of the session's account (FcmServer). */
    static String fcmInfo(StandInServer.Call call) throws Exception {
        Login login = session(call);
        if (!signed(call) || login == null) {
            return new JSONObject().put("code", 30101).put("msg", "登录状态已过期").toString();
        }
        JSONObject status = new JSONObject().put("account", login.account.username).put("is_adult", FcmServer.adult(login.account) ? 1 : 0)
                .put("is_fcm", FcmServer.held(login.account) ? 1 : 0).put("fcm_status", 0).put("remaining_time", 0).put("game_time", 0).put("is_warning", 0);
        return new JSONObject().put("code", 30100).put("msg", "ok").put("data", new JSONArray().put(status)).toString();
    }

    /** Activation check: code 0 when the session's account may play without an activation code. */
    static String giftcodeCheck(StandInServer.Call call) throws Exception {
        Login login = session(call);
        return new JSONObject().put("code", signed(call) && login != null ? GiftcodeServer.check(login.account) : 1).toString();
    }

    /** Abnormal-login notice: status 2 when the account comes from a device it never used before. */
    static String abnormalLogin(StandInServer.Call call) throws Exception {
        if (!signed(call)) {
            return refused(WRONG_SIGN, "签名错误");
        }
        List<String> devices = StandInServer.stored("devices " + call.params.get("uuid"));
        String device = call.params.get("device_id");
        if (devices.contains(device)) {
            return refused(0, "");
        }
        devices.add(device);
        return devices.size() > 1 ? refused(2, "您的账号在新设备上登录") : refused(0, "");
    }
}
