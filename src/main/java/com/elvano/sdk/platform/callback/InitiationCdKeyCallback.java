/*
 * One callback that carries an int, an extend string and a cdKey string together.
 */
package com.elvano.sdk.platform.callback;

public interface InitiationCdKeyCallback {

    void onInitiationCdKey(int i, String extend, String cdKey);
}
