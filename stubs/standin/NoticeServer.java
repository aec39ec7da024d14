package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Stand-in for the notice side of the account server: sdk.&lt;domain&gt;/api/article/list gives a site's
 * notices newest first (status 200, "data" the list as JSON text, as the SDK's parser reads it), out
 * of what the publisher stored under "articles &lt;site_id&gt;" (JSON of each notice, oldest first);
 * V4s/message gives the session's unread messages per menu, out of "messages &lt;menu&gt;".
 */
final class NoticeServer {

    private NoticeServer() {
    }

    static void install() {
        for (String domain : AccountServer.DOMAINS) {
            StandInServer.on("sdk." + domain + "/api/article/list", NoticeServer::articles);
            StandInServer.on("sdk." + domain + "/V4s/message", NoticeServer::messages);
        }
    }

    static String articles(StandInServer.Call call) throws Exception {
        String query = "?cid=" + call.params.get("cid") + "&limit=" + call.params.get("limit") + "&offset="
                + call.params.get("offset") + "&site_id=" + call.params.get("site_id");
        if (!AccountServer.md5(query).equals(call.params.get("sign"))) {
            return AccountServer.refused(AccountServer.WRONG_SIGN, "签名错误");
        }
        List<String> stored = StandInServer.stored("articles " + call.params.get("site_id"));
        int offset = Integer.parseInt(call.params.get("offset"));
        JSONArray list = new JSONArray();
        for (int i = stored.size() - 1 - offset; i >= 0 && list.length() < Integer.parseInt(call.params.get("limit")); i--) {
            list.put(new JSONObject(stored.get(i)));
        }
        return AccountServer.answer(200, "", list.toString());
    }

    static String messages(StandInServer.Call call) throws Exception {
        if (!AccountServer.signed(call) || AccountServer.session(call) == null) {
            return AccountServer.refused(AccountServer.EXPIRED, "登录状态已过期");
        }
        int ulink = StandInServer.stored("messages ulinkMenu").size();
        JSONArray detail = new JSONArray().put(new JSONObject().put("menu", "ulinkMenu").put("num", ulink));
        return AccountServer.answer(0, "", new JSONObject().put("num", ulink).put("detail", detail));
    }
}
