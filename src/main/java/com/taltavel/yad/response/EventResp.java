package com.taltavel.yad.response;

/**
 * 上报接口的返回，status 为 0 表示已接收
 */
public class EventResp {
    public int status = -1;
}
