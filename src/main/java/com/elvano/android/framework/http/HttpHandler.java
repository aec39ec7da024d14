package com.elvano.android.framework.http;

/**
 * Handle returned for a request sent by HttpUtils.
 */
public class HttpHandler<T> {
}
