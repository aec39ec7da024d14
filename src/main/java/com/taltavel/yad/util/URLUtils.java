/*
 * Splits a URL's query string into an insertion-ordered map from decoded names to decoded values,
 * returning an empty map when there is no query.
 */
package com.taltavel.yad.util;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class URLUtils {

    /**
     * 解析 URL 的查询参数（已解码）
     */
    public static Map<String, String> splitQuery(URL url) throws UnsupportedEncodingException {
        Map<String, String> query = new LinkedHashMap<String, String>();
        if (url.getQuery() == null) {
            return query;
        }
        // For a=1&b, b maps to an empty string; a repeated name keeps only its last value; x=1=2
        // splits at the first '=' into name x and value 1=2; and '+' decodes to a space.
        for (String pair : url.getQuery().split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return query;
    }
}
