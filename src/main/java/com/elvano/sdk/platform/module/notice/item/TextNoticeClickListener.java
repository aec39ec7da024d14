/*
 * Handles a tap on a text notice bubble. It forwards the notice's URL to the list's
 * OnUrlClickListener when one was supplied, and it reports a notice-detail click with the notice's
 * id and title in either case.
 */
package com.elvano.sdk.platform.module.notice.item;

import android.view.View;

import com.elvano.sdk.platform.common.util.AnalysisReporter2;
import com.elvano.sdk.platform.entity.Notice;

class TextNoticeClickListener implements View.OnClickListener {
    final TextNoticeView outer;
    final Notice notice;

    TextNoticeClickListener(TextNoticeView outer, Notice notice) {
        this.outer = outer;
        this.notice = notice;
    }

    @Override
    public void onClick(View v) {
        if (outer.callback != null) {
            outer.callback.onUrlClick(notice.getUrl());
        }
        AnalysisReporter2.reportEventWithIdTitle(outer.getContext(),
                "YZSDK_ClickNoteDetail",
                "点击公告详情",
                notice.getId(), notice.getTitle());
    }
}
