/*
 * Handles a tap on a title notice card. It sends the notice URL to the owner's callback when one
 * is set. It then reports the notice-detail analytics event with the notice id and title in every
 * case.
 */
package com.elvano.sdk.platform.module.notice.item;

import android.view.View;

import com.elvano.sdk.platform.common.util.AnalysisReporter2;
import com.elvano.sdk.platform.entity.Notice;

class TitleClickListener implements View.OnClickListener {
	final TitleItemView owner;
	final Notice notice;

	TitleClickListener(TitleItemView view, Notice notice) {
		this.owner = view;
		this.notice = notice;
	}

	@Override
	public void onClick(View v) {
		if (owner.callback != null) {
			owner.callback.onUrlClick(notice.getUrl());
		}
		AnalysisReporter2.reportEventWithIdTitle(owner.getContext(),
				"YZSDK_ClickNoteDetail", "点击公告详情",
				notice.getId(), notice.getTitle());
	}
}
