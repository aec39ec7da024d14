package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;

/**
 * Stand-in for the pay side of the product's servers: the game's pay, notice, service and gift
 * settings added to the SDK config (sdk.&lt;domain&gt;/V4s/config), and the anti-addiction pay check
 * (fcm.&lt;domain&gt;/payment/get/info), which limits a minor by the age of the ID card on file: under 8
 * no pay (status 1), under 16 at most 50 a payment (status 2), under 18 at most 100 (status 4).
 * The card comes from the real-name submission (sdk.&lt;domain&gt;/V4s/setRealName).
 */
final class PayServer {

    private PayServer() {
    }

    static void install() {
        for (String domain : AccountServer.DOMAINS) {
            StandInServer.on("sdk." + domain + "/V4s/config", PayServer::config);
            StandInServer.on("fcm." + domain + "/payment/get/info", PayServer::paymentInfo);
            StandInServer.on("sdk." + domain + "/V4s/setRealName", PayServer::setRealName);
        }
    }

    /** The account server's config plus the game's pay page, notices, message polling, service and gift pages. */
    static String config(StandInServer.Call call) throws Exception {
        JSONObject answer = new JSONObject(AccountServer.config(call));
        JSONArray data = answer.optJSONArray("data");
        if (data == null) {
            return answer.toString();
        }
        String base = "https://" + call.host + "/";
        String appId = call.params.get("app_id");
        String notes = new JSONObject().put("site_id", appId).put("url", base + "notice").put("name", "公告").toString();
        String[][] settings = {
                {"authenticate", "实名认证", "1", ""},
                {"gameChargeUrl", "充值", base + "pay/charge", ""},
                {"notes", "公告", notes, "menu"},
                {"portalWebsite", "官网", base + "portal", "menu"},
                {"openMenuMsg", "消息提醒", "1", ""},
                {"serviceSdkUrl", "客服", base + "service", ""},
                {"giftpackcenter", "礼包中心", base + "gift", ""},
        };
        for (String[] setting : settings) {
            data.put(new JSONObject().put("key", setting[0]).put("name", setting[1]).put("value", setting[2])
                    .put("category", setting[3]).put("sort", data.length() + 1));
        }
        return answer.toString();
    }

    /** Puts the name and the 18-digit ID card on the session's account. */
    static String setRealName(StandInServer.Call call) throws Exception {
        AccountServer.Login login = AccountServer.session(call);
        String card = call.params.get("id_card");
        if (!AccountServer.signed(call) || login == null) {
            return AccountServer.refused(AccountServer.EXPIRED, "登录状态已过期");
        } else if (card == null || !card.matches("\\d{17}[\\dX]")) {
            return AccountServer.refused(AccountServer.WRONG_CODE, "身份证号码格式错误");
        }
        login.account.realName = call.params.get("real_name");
        login.account.card = card;
        return AccountServer.refused(0, "实名认证成功");
    }

    /** Whether the session's account may pay the amount now. */
    static String paymentInfo(StandInServer.Call call) throws Exception {
        AccountServer.Login login = AccountServer.session(call);
        if (!AccountServer.signed(call) || login == null) {
            return new JSONObject().put("code", 30101).put("msg", "登录状态已过期").toString();
        }
        int status = 0;
        String card = login.account.card;
        if (card != null && card.length() == 18) {
            int age = Period.between(LocalDate.parse(card.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE),
                    LocalDate.now()).getYears();
            double amount = Double.parseDouble(call.params.get("amount"));
            status = age < 8 ? 1 : age < 16 && amount > 50 ? 2 : age < 18 && amount > 100 ? 4 : 0;
        }
        JSONObject data = new JSONObject().put("is_forbid", status == 0 ? 0 : 1).put("forbid_status", status);
        return new JSONObject().put("code", 30100).put("msg", "ok").put("data", data).toString();
    }
}
