package com.elvano.android.framework.http;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Form body pairs, in the order added, the request headers and the fallback URLs of a request.
 */
public class RequestParams {

    private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();
    private final List<HeaderItem> headers = new ArrayList<HeaderItem>();
    private final List<String> retryUrls = new ArrayList<String>();

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new BasicNameValuePair(name, value));
    }

    /**
     * A host ("sdk.example.com") or a base URL ("https://fcm.example.com/"): a failed request is
     * sent again with its scheme and host replaced, keeping path and query. Tried in order.
     */
    public void addRetryUrl(String url) {
        retryUrls.add(url);
    }

    public List<NameValuePair> getBodyParams() {
        return bodyParams;
    }

    public List<HeaderItem> getHeaders() {
        return headers;
    }

    public List<String> getRetryUrls() {
        return retryUrls;
    }

    /**
     * The body pairs as a query string, "?name=value&name2=value2"; values are not encoded (the
     * text callers sign).
     */
    @Override
    public String toString() {
        return join("?", false);
    }

    /**
     * The body pairs as a URL's query string after the given prefix, for example "&" or "?", each
     * value URL-encoded (UTF-8).
     */
    public String toString(String prefix) {
        return join(prefix, true);
    }

    private String join(String prefix, boolean encode) {
        StringBuilder query = new StringBuilder(prefix);
        for (NameValuePair pair : bodyParams) {
            if (query.length() > prefix.length()) {
                query.append('&');
            }
            String value = pair.getValue() == null ? "" : pair.getValue();
            try {
                query.append(pair.getName()).append('=').append(encode ? URLEncoder.encode(value, "UTF-8") : value);
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return query.toString();
    }

    public static class HeaderItem {
        public Header header;
    }
}
