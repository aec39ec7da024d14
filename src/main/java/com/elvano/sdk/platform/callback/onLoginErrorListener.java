/*
 * Error-only callback that carries an int errcode and a message string err.
 */
package com.elvano.sdk.platform.callback;

public interface onLoginErrorListener {

	public void onError(int errcode,String err);
}
