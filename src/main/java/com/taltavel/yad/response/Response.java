/*
 * All fields are public and start as 0, null and null.
 */
package com.taltavel.yad.response;

/**
 * HTTP 响应：状态码、状态信息和响应体（仅 200 时有）
 */
public class Response {
    public int statusCode;
    public String strMessage;
    public String strResponseBody;
}
