/*
 * No-op base class; its onDelete takes no data and does nothing unless overridden.
 */
package com.elvano.sdk.platform.callback;

public class DeleteFillListener{
	public void onDelete(){
	}
}
