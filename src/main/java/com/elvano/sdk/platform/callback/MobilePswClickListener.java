/*
 * Single callback that passes three strings, the last named sendCode, to the implementer.
 */
package com.elvano.sdk.platform.callback;

	public interface MobilePswClickListener{
		public void onClick(String s, String n,String sendCode);
	}
