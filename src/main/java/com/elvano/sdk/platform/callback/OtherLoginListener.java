/*
 * No-op base class; override onClick to react to the boolean flag passed.
 */
package com.elvano.sdk.platform.callback;

public class OtherLoginListener{
	public void onClick(boolean flag){
	}
}
