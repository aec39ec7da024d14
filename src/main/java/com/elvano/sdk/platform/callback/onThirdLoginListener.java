/*
 * Bare success and failure callback pair; neither method passes any data.
 */
package com.elvano.sdk.platform.callback;

public interface onThirdLoginListener {

	public void onSuccess();

	public void onFail();

}
