/*
 * Reports a payment outcome as a numeric code and message, with the order id.
 */
package com.elvano.sdk.platform.callback;

/**
 * 支付结果回调，orderId 可能为 null
 */
public interface PayCallback {
    void payResult(int code, String msg, String orderId);
}
