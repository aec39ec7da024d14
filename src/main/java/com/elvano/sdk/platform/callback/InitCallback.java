/*
 * A single notification that initialisation finished, carrying no result or error.
 */
package com.elvano.sdk.platform.callback;

/**
 * 初始化完成回调
 */
public interface InitCallback {
    void onCompleted();
}
