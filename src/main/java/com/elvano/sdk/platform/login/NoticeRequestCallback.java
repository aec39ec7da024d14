/*
 * Turns a message poll response into the NewNoticeManager flag. A record counts only if its menu
 * is "ulinkMenu" and its num is positive. After updating the flag, it posts a NoticeUiUpdater to
 * the UI thread when the polling task's context is an Activity.
 */
package com.elvano.sdk.platform.login;

import android.app.Activity;

import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.entity.MessageBean;
import com.elvano.sdk.platform.entity.MessageResponse;

class NoticeRequestCallback extends RequestCallBack{
	final NoticeTimerTask task;
	
	NoticeRequestCallback(NoticeTimerTask task) {
		this.task = task;
	}


	public void handleNotices(MessageResponse messageResponse) {
		super.onSuccess(messageResponse);
		// A null response, or a response with null data, leaves the flag unchanged.
		if (messageResponse == null){
			return;
		}
		String json = null;
		try {
			if (messageResponse.getData() != null) {
				json = messageResponse.getData().toString();
				Logger.debug("NewNoticeManager json: " + json);

				// When the total num is positive, the flag is first cleared and then set by any
				// qualifying record. For example, num 3 with records only for other menus ends
				// false.
				if (messageResponse.getData().getNum() > 0) {
					task.manager.setHasNewNotice(false);
					if (messageResponse.getData().getDetail().size() > 0) {
						for (MessageBean.DetailBean noticeBean : messageResponse.getData().getDetail()) {
							if (noticeBean == null)
								continue;
							if ("ulinkMenu".equals(noticeBean.getMenu()) && noticeBean.getNum() > 0){
								task.manager.setHasNewNotice(true);
							}
 						}
					}
				}else{
					task.manager.setHasNewNotice(false);
				}
				if (task.context != null && task.context instanceof Activity){
					((Activity) task.context).runOnUiThread(new NoticeUiUpdater(this));
				}
			}
		} catch (Exception e) {
			Logger.debug("NewNoticeManager error: " + e.getMessage());
		}
	}

	@Override
	public void onSuccess(Object obj) {
		MessageResponse messageResponse = (MessageResponse) obj;
		handleNotices(messageResponse);
	}
}
