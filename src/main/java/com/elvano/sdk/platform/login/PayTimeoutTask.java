/*
 * Posted with a delay by startAlipay; it clears PayManager.alipayTask so another Alipay payment
 * can start.
 */
package com.elvano.sdk.platform.login;

class PayTimeoutTask implements Runnable {
    @Override
    public void run() {
        PayManager.alipayTask = null;
    }
}
