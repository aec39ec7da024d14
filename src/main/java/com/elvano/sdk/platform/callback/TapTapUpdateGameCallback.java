/*
 * Single argument-free callback with no success counterpart declared.
 */
package com.elvano.sdk.platform.callback;

public interface TapTapUpdateGameCallback {

    void onCancelCallback();  // TapTap 检查更新取消时回调
}
