/*
 * One-method callback that hands the implementer an account string on click.
 */
package com.elvano.sdk.platform.callback;

public interface ButtonClickListener {
	void onClick(String account);
}
