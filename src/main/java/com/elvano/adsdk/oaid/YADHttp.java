/*
 * HttpUtils subclass whose send always registers the target URL through addRetryUrl before
 * delegating. The no-argument constructor passes 5000 to HttpUtils.
 */
package com.elvano.adsdk.oaid;

import com.elvano.android.framework.HttpUtils;
import com.elvano.android.framework.http.HttpHandler;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.http.client.HttpRequest;

public class YADHttp extends HttpUtils {
	public long beginTime = 0L;
	public long endTime = 0L;

	public YADHttp(int timeout) {
		super(timeout);
	}

	public YADHttp() {
		super(5000);
	}

	@Override
	public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
		// Null params are replaced with a new object so that addRetryUrl has somewhere to record
		// the URL.
		if (params == null) {
			params = new RequestParams();
		}
		params.addRetryUrl(url);
		return super.send(method, url, params, callBack);
	}
}
