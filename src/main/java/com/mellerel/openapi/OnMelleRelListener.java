/*
 * Receives each module result posted by MelleRel.callback.
 */
package com.mellerel.openapi;

/**
 * 模块结果回调，在主线程调用
 */
public interface OnMelleRelListener {

    void onMelleRel(String moduleName, String funcName, String result);
}
