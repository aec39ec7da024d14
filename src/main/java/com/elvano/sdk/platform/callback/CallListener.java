/*
 * Base class whose onClick does nothing, so a subclass overrides only what it needs.
 */
package com.elvano.sdk.platform.callback;

public class CallListener{
	public void onClick(){
	}
}
