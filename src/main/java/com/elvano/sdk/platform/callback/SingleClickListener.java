/*
 * Minimal no-argument click callback for implementers that need no data.
 */
package com.elvano.sdk.platform.callback;

public interface SingleClickListener  {
    void onClick();
}
