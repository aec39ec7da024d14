/*
 * Handles a tap on an image notice item. If the owning ImageItemView has a callback, the notice
 * URL is passed to it. An analytics event with the notice id and title is reported whether or not
 * a callback is set.
 */
package com.elvano.sdk.platform.module.notice.item;

import android.view.View;

import com.elvano.sdk.platform.common.util.AnalysisReporter2;
import com.elvano.sdk.platform.entity.Notice;

class ImageClickListener implements View.OnClickListener {
    final ImageItemView owner;
    final Notice notice;

    ImageClickListener(ImageItemView view, Notice notice) {
        this.owner = view;
        this.notice = notice;
    }

    @Override
    public void onClick(View v) {
        if (owner.callback != null) {
            owner.callback.onUrlClick(notice.getUrl());
        }
        AnalysisReporter2.reportEventWithIdTitle(
                owner.getContext(),
                "YZSDK_ClickNoteDetail",
                "点击公告详情",
                notice.getId(),
                notice.getTitle()
        );
    }
}
