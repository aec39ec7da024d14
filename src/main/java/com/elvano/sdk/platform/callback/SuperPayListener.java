/*
 * The SDK passes order, product and role details to the host's payment code, which answers through
 * PayCallback.
 */
package com.elvano.sdk.platform.callback;

/**
 * 由宿主实现的支付通道，结果交给 callback
 */
public interface SuperPayListener {
    void pay(String superOrderId, String productId, String productName, String superAmount, String superCurrency,
             String serverId, int roleLv, String roleId, String roleName, String superCallbackUrl, String token,
             PayCallback callback);
}
