/*
 * Asks whether the announcement feed has a notice the current account has not read yet.
 * AnnouncementManager.checkNewNotice sends the request, and this callback receives the parsed
 * response. It stores the first entry's id in the shared static
 * AnnouncementManager.latestNoticeId. It sets the manager's hasNewNotice flag when that id differs
 * from the read id saved for the account.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;

import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.AnalysisReporter2;
import com.elvano.sdk.platform.entity.AnnounResponse;
import com.elvano.sdk.platform.entity.Notice;

class AnnouncementCheckCallback extends RequestCallBack{

	final AnnouncementManager manager;
	final Context context;
	
	AnnouncementCheckCallback(AnnouncementManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}
	
	/**
	 * Only a status of 200 with at least one entry changes state. A null response, any other
	 * status or an empty list leaves both the flag and latestNoticeId as they were.
	 */
	public void handleCheckResult(AnnounResponse announResponse) {
		super.onSuccess(announResponse);
		if (announResponse == null){
			return;
		}
		if (announResponse.getStatus() == 200){
			if (announResponse.getDatas().size()<1){
				return;
			}else{
				AnnouncementManager.latestNoticeId = ((Notice) announResponse.getDatas().get(0)).getId();
				// getLastReadId returns 0 when no account is signed in, but the account check here
				// still keeps the flag off in that case.
				if (AnnouncementManager.latestNoticeId != manager.getLastReadId(context) && SdkConfigManager.getInstance().getAccounts()!=null){
					manager.hasNewNotice  =true;
					AnalysisReporter2.reportEvent2(context,"YZSDK_ReceiveNewNote","收到公告新消息");
				}else{
					return;
				}
			}
		}else{
			return;
		}
	}

	@Override
	public void onSuccess(Object obj) {
		AnnounResponse response = (AnnounResponse) obj;
		handleCheckResult(response);
	}
}
