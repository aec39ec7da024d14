/*
 * One-method callback that receives a single string named fenqu on click.
 */
package com.elvano.sdk.platform.callback;

public interface ClickCallResultListener{
	public void onClick(String fenqu);
}
