/*
 * One-method callback that hands the implementer a single string named number.
 */
package com.elvano.sdk.platform.callback;

public interface SingleDataClickListener {
    public void onClick(String number);
}
