package standin;

import org.json.JSONObject;

import java.util.Base64;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the OAID certificate host (api.example): GetOaid takes the signed form of
 * OaIdManager and answers with the certificate's download address and expiry time, the same
 * expiry for the same package until it passes; OaidCert hands out the certificate of a package
 * that asked before.
 */
final class OaidCert {

    private static final String[] FIELDS = {"game_id", "package_name", "config_id", "current_time", "sign"};

    private OaidCert() {
    }

    static String getOaid(StandInServer.Call call) throws Exception {
        for (String field : FIELDS) {
            if (!call.params.containsKey(field)) {
                return new JSONObject().put("status", "0").put("msg", "missing " + field).toString();
            }
        }
        String pkg = call.params.get("package_name");
        List<String> expiry = StandInServer.stored("oaid expire_time " + pkg);
        synchronized (expiry) {
            if (expiry.isEmpty() || Long.parseLong(expiry.get(0)) < System.currentTimeMillis()) {
                expiry.clear();
                expiry.add(String.valueOf(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(365)));
            }
        }
        JSONObject data = new JSONObject()
                .put("oaid", "https://" + call.host + "/Api/Api/OaidCert?package_name=" + pkg)
                .put("expire_time", expiry.get(0));
        return new JSONObject().put("status", "1").put("msg", "ok").put("data", data).toString();
    }

    static String cert(StandInServer.Call call) throws Exception {
        if (StandInServer.stored("oaid expire_time " + call.params.get("package_name")).isEmpty()) {
            call.status = 404;
            return "unknown package";
        }
        return "-----BEGIN CERTIFICATE-----\n"
                + Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(StandInServer.certificate.getEncoded())
                + "\n-----END CERTIFICATE-----\n";
    }
}
