/*
 * Single callback that passes account, pass, repeat and agent strings in that order.
 */
package com.elvano.sdk.platform.callback;

public interface RegisterListener{
	public void onClick(String account,String pass,String repeat,String agent);
}
