/*
 * Camera auto-focus callback that forwards each focus result to a Handler message one second
 * later. setHandler must be called again before each focus cycle, because the handler is dropped
 * after one delivery.
 */
package com.elvano.sdk.platform.third.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import com.elvano.sdk.platform.common.util.Logger;

public final class AutoFocusHandler implements Camera.AutoFocusCallback {

	private static final String TAG = "a";
	private static final long AUTO_FOCUS_DELAY_MS = 1000;

	private Handler handler;
	private int message;

	public void setHandler(Handler handler, int message) {
		this.handler = handler;
		this.message = message;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		if (handler != null) {
			// The message's obj is the boxed success flag.
			Message m = handler.obtainMessage(message, success);
			// Deliver the focus result after AUTO_FOCUS_DELAY_MS; the handler is used only once.
			handler.sendMessageDelayed(m, AUTO_FOCUS_DELAY_MS);
			handler = null;
		} else {
			Logger.debug(TAG + "Got auto-focus callback, but no handler for it");
		}
	}

}
