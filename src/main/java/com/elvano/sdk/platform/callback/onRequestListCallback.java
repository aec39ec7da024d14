/*
 * Request outcome callback that receives a list of Notice objects on success, or the HttpException
 * and a message string on failure.
 */
package com.elvano.sdk.platform.callback;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.entity.Notice;

import java.util.List;

public interface onRequestListCallback {
	void onSuccess(List<Notice> result);

	void onFailed(HttpException e, String paramString);
}
