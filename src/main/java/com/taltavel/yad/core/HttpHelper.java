/*
 * Sends one Request over HttpURLConnection and wraps the status code, message and, for HTTP 200,
 * the body in a Response. Both sender classes call it and treat a null Response, a non-200 code or
 * any thrown exception as a failed send.
 */
package com.taltavel.yad.core;

import com.taltavel.yad.request.Request;
import com.taltavel.yad.response.Response;
import com.taltavel.yad.util.DebugUtils;
import com.taltavel.yad.util.MiscUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpHelper {
    public static Boolean DEBUG = false;

    public static Response sendRequest(Request request) throws IOException {
        // A request without a URL or body is rejected with an unchecked IllegalArgumentException.
        // The callers' catch of Exception also handles it as a send failure.
        if (request == null || MiscUtils.isEmpty(request.getUrl()) || MiscUtils.isEmpty(request.getBody())) {
            throw new IllegalArgumentException(
                    "invalid argument! request: " + request + " url: " + request.getUrl() + " json: " + request.getBody());
        }

        if (DEBUG) {
            String headers = "[";
            // Null header values are logged as empty text.
            for (Map.Entry<String, String> iterator : request.getHeaders().entrySet()) {
                headers += " " + iterator.getKey() + ":" + (iterator.getValue() == null ? "" : iterator.getValue());
            }
            headers += " ]";
            DebugUtils.println("--->>> method: " + request.getMethod() + " url: " + request.getUrl() + " body: "
                    + request.getBody() + " header: " + headers);
        }

        StringBuffer sb = new StringBuffer("");
        URL url = new URL(request.getUrl());
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            // Ten-second connect and read timeouts, so a collector that never answers ends in an
            // IOException instead of holding the sender thread.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // The HTTP method is the enum constant's name, such as POST.
            conn.setRequestMethod(request.getMethod().name());
            Map<String, String> headers = request.getHeaders();
            for (Map.Entry<String, String> params : headers.entrySet()) {
                conn.setRequestProperty(params.getKey(), params.getValue());
            }
            conn.setDoOutput(true);
            // The emptiness check above uses getBody, but the bytes written come from buildBody,
            // encoded as UTF-8.
            byte[] bytes = request.buildBody().getBytes("UTF-8");
            OutputStream output = conn.getOutputStream();
            output.write(bytes);
            output.close();
            conn.connect();
            InputStream is = conn.getInputStream();
            try {
                int responseCode = conn.getResponseCode();
                Response response = new Response();
                response.statusCode = responseCode;
                response.strMessage = conn.getResponseMessage();
                if (responseCode == 200) {
                    // The reader uses the platform default charset, and readLine drops line
                    // breaks, so a multi-line body comes back joined into one line.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    String strRead = null;
                    while ((strRead = reader.readLine()) != null) {
                        sb.append(strRead);
                    }

                    if (DEBUG) {
                        DebugUtils.println("<<<--- " + conn.getResponseCode() + " response: " + sb);
                    }

                    response.strResponseBody = sb.toString();
                } else {
                    // For non-200 codes the body is not read and strResponseBody is left unset.
                    if (DEBUG) {
                        DebugUtils.println("<<<--- !!! " + conn.getResponseCode());
                    }
                }
                return response;
            } finally {
                // The stream is closed and the connection is disconnected on every path, including
                // when reading fails.
                is.close();
            }
        } finally {
            conn.disconnect();
        }
    }
}
