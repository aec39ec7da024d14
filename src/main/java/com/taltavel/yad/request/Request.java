/*
 * Base for HTTP requests. It holds a method (POST by default), host, command path, query
 * parameters, headers and a body string. getUrl builds the address from the host, command and
 * parameters. buildBody is the public hook for the body that is actually sent.
 */
package com.taltavel.yad.request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 请求基类。状态全部是普通字段，便于用 Gson 写入队列文件再读回
 */
public abstract class Request {
    public enum Method {
        GET, POST
    }

    protected Method requestMethod = Method.POST;
    protected String strRequestHost = "";
    protected String strRequestCmd = "";
    protected ParamMap mapRequestParams = new ParamMap();
    protected HeaderMap mapRequestHeaders = new HeaderMap();
    private String strBody = "";

    /**
     * A null source keeps every default. Otherwise each field comes from the source, with new
     * ParamMap and HeaderMap objects built from its maps.
     */
    public Request(Request other) {
        if (other != null) {
            requestMethod = other.requestMethod;
            strRequestHost = other.strRequestHost;
            strRequestCmd = other.strRequestCmd;
            mapRequestParams = new ParamMap(other.mapRequestParams);
            mapRequestHeaders = new HeaderMap(other.mapRequestHeaders);
            strBody = other.strBody;
        }
    }

    public void fillBody(String body) {
        strBody = body;
    }

    public String getBody() {
        return strBody;
    }

    /**
     * 实际发送的请求体
     */
    public String buildBody() {
        // By default the stored body is sent as is.
        return strBody;
    }

    /**
     * host + cmd，有参数时拼上 URL 编码的查询串
     */
    public String getUrl() {
        // Example: host "api/", cmd "e" and {a:"x y"} give "api/e?a=x+y", because URLEncoder turns
        // spaces into +. Later parameters follow & in the map's iteration order.
        StringBuilder url = new StringBuilder(strRequestHost).append(strRequestCmd);
        char separator = '?';
        for (Map.Entry<String, String> param : mapRequestParams.entrySet()) {
            try {
                url.append(separator).append(URLEncoder.encode(param.getKey(), "utf-8"))
                        .append('=').append(URLEncoder.encode(param.getValue(), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            separator = '&';
        }
        return url.toString();
    }

    public Map<String, String> getHeaders() {
        // This returns the field itself, not a copy.
        return mapRequestHeaders;
    }

    public Method getMethod() {
        return requestMethod;
    }
}
