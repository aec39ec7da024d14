/*
 * Delivers one page of the announcement list to the caller's onRequestListCallback.
 * AnnouncementManager.requestNoticeList creates this callback with the refresh mode and page
 * number it used to build the request. A non-200 status or a transport failure ends in onFailed.
 * Otherwise the list is passed to onSuccess, and in refresh mode it may first be replaced by null.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.sdk.platform.callback.onRequestListCallback;
import com.elvano.sdk.platform.entity.AnnounResponse;
import com.elvano.sdk.platform.entity.Notice;

import java.util.List;

class AnnouncementListCallback extends RequestCallBack{

	final AnnouncementManager manager;
	final onRequestListCallback callback;
	final int refreshMode;
	final Context context;
	/**
	 * Holds the pageNumber given to requestNoticeList. It is also the id threshold passed to
	 * filterNewNotices in refresh mode.
	 */
	final int offset;
	
	AnnouncementListCallback(AnnouncementManager manager,onRequestListCallback callback, int refreshMode, Context context,int offset) {
		this.manager = manager;
		this.callback = callback;
		this.refreshMode = refreshMode;
		this.context = context;
		this.offset = offset;
	}
	
	public void handleListResult(AnnounResponse result) {
		super.onSuccess(result);
		if (result.getStatus() != 200){
			callback.onFailed(null, "获取数据失败");
			return;
		}
		
		List<Notice> list = result.getDatas();
		// Refresh mode 1 sends null when the first item's id is at or below offset. For example, a
		// first id of 5 with offset 7 yields null plus a toast.
		if (1 == refreshMode) {
			list = manager.filterNewNotices(context, list, offset);
			callback.onSuccess(list);
		}else{
			callback.onSuccess(list);
		}
	}
	@Override
	public void onSuccess(Object obj) {
		AnnounResponse response = (AnnounResponse) obj;
		handleListResult(response);
	}
	
	@Override
	public void onFailure(HttpException e, String body) {
		super.onFailure(e, body);
		callback.onFailed(e, body);
	}
}
