/*
 * No-op base class; onClick takes name, an int cardType and idCard, and ignores them unless
 * overridden.
 */
package com.elvano.sdk.platform.callback;

public class SubRealListener {

    public void onClick(String name, int cardType, String idCard) {

    }
}
