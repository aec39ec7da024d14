/*
 * Turns the notice list's refresh and load-more requests into page loads, with mode 1 for refresh
 * and mode 2 for loading more.
 */
package com.elvano.sdk.platform.module.notice;

import com.elvano.sdk.platform.module.notice.view.NoticeRefreshLayout;

class NoticeCallbackAdapter implements NoticeRefreshLayout.OnLoadListener {

    final NoticeModel model;

    NoticeCallbackAdapter(NoticeModel model) {
        this.model = model;
    }

    @Override
    public void onRefreshRequested(int id) {
        model.loadPage(id, 1);
    }

    @Override
    public void onLoadMore(int id) {
        // Stays off until NoticePageCallback turns it back on, so a pending load-more is not fired
        // again.
        NoticeRefreshLayout.autoLoadEnabled = false;
        model.loadPage(id, 2);
    }
}
