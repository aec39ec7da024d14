/*
 * Handles the results of refresh (mode 1) and load-more (mode 2) requests for the notice list.
 */
package com.elvano.sdk.platform.module.notice;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.callback.onRequestListCallback;
import com.elvano.sdk.platform.entity.Notice;
import com.elvano.sdk.platform.module.notice.view.NoticeRefreshLayout;

import java.util.List;

class NoticePageCallback implements onRequestListCallback {

    final NoticeModel model;
    final int mode;

    NoticePageCallback(NoticeModel model, int mode) {
        this.model = model;
        this.mode = mode;
    }

    @Override
    public void onFailed(HttpException e, String errorString) {
        // A failure changes no content: refresh only stops its spinner, and load-more turns auto
        // loading back on so it can be tried again.
        if (1 == mode) {
            model.listView.setRefreshing(false);
        } else if (2 == mode) {
            NoticeRefreshLayout.autoLoadEnabled = true;
        }
    }

    @Override
    public void onSuccess(List<Notice> notices) {
        // Refresh replaces the notices and load-more appends them; any other mode does nothing.
        if (1 == mode) {
            model.listView.setRefreshing(false);
            model.noticeAdapter.replaceNotices(notices);
        } else if (2 == mode) {
            model.noticeAdapter.appendNotices(notices);
            NoticeRefreshLayout.autoLoadEnabled = true;
        }
    }
}
