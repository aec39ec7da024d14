/*
 * Routes each HTTPS request by its Host header (port stripped) plus path to the endpoint
 * registered with on, after putting the query fields and then any form-urlencoded body fields into
 * Call.params, so a body field replaces a query field of the same name. A host + path marked
 * failing answers 503, an unregistered one 404, and an endpoint that throws answers 500. Endpoints
 * share state only through the stored lists, and start must run before any request is served.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the product's servers: one local HTTPS server. The run's hosts file
 * (-Djdk.net.hosts.file) points the host names the code writes at this machine, and the run's trust
 * store (-Djavax.net.ssl.trustStore) trusts its certificate; the build makes both (pom.xml, antrun).
 * Endpoints are registered per host + path and answer from the request and from what earlier
 * requests stored.
 */
public final class StandInServer {

    /** One request: the endpoint reads it, may set status, and returns the answer's body. */
    public static final class Call {
        public final String host;
        public final String path;
        public final String body;
        /** Query and form fields. */
        public final Map<String, String> params = new LinkedHashMap<>();
        public int status = 200;

        Call(String host, String path, String body) {
            this.host = host;
            this.path = path;
            this.body = body;
        }
    }

    public interface Endpoint {
        String answer(Call call) throws Exception;
    }

    private static final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private static final Map<String, List<String>> stored = new ConcurrentHashMap<>();
    private static final Set<String> failing = ConcurrentHashMap.newKeySet();
    private static HttpsServer server;
    static Certificate certificate;

    static {
        for (String collector : new String[]{"collector-default", "collector-a", "collector-b", "collector-c"}) {
            on(collector + ".example/v2/upload_event", Collector::uploadEvent);
        }
        on("api.example/Api/Api/GetOaid", OaidCert::getOaid);
        on("api.example/Api/Api/OaidCert", OaidCert::cert);
        AccountServer.install();
        ThirdPartyServer.install();
        CaptchaServer.install();
        BindServer.install();
        DeleteServer.install();
        GiftcodeServer.install();
        FaceServer.install();
        RealNameServer.install();
        PayServer.install();
        QrServer.install();
        NoticeServer.install();
        SequenceServer.install();
    }

    private StandInServer() {
    }

    /** Registers the endpoint for host + path, e.g. "api.example/Api/Api/GetOaid". */
    public static void on(String hostPath, Endpoint endpoint) {
        endpoints.put(hostPath, endpoint);
    }

    /** What endpoints stored under key, oldest first (a live, synchronized list). */
    public static List<String> stored(String key) {
        return stored.computeIfAbsent(key, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** While set, host + path answers 503 without reaching its endpoint. */
    public static void failing(String hostPath, boolean fail) {
        if (fail) {
            failing.add(hostPath);
        } else {
            failing.remove(hostPath);
        }
    }

    /** Starts the server once per process, on port 443 of the address the hosts file gives. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            char[] password = System.getProperty("standin.storepass", "").toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("standin.keystore"))) {
                keys.load(in, password);
            }
            certificate = keys.getCertificate("standin");
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            keyManagers.init(keys, password);
            SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
            ssl.init(keyManagers.getKeyManagers(), null, null);
            server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("api.example"), 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/", StandInServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "stand-in server");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
        } catch (Exception e) {
            server = null;
            throw new IllegalStateException("stand-in server does not start: " + e, e);
        }
    }

    private static void handle(HttpExchange exchange) {
        try {
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            String hostPath = host + exchange.getRequestURI().getPath();
            Call call = new Call(host, exchange.getRequestURI().getPath(),
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            parse(exchange.getRequestURI().getRawQuery(), call.params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(call.body, call.params);
            }
            Endpoint endpoint = endpoints.get(hostPath);
            String answer;
            if (failing.contains(hostPath)) {
                call.status = 503;
                answer = "failing";
            } else if (endpoint == null) {
                call.status = 404;
                answer = "no endpoint " + hostPath;
            } else {
                try {
                    answer = endpoint.answer(call);
                } catch (Exception e) {
                    call.status = 500;
                    answer = String.valueOf(e);
                }
            }
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(call.status, out.length == 0 ? -1 : out.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(out);
            }
        } catch (Exception e) {
            exchange.close();
        }
    }

    private static void parse(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
