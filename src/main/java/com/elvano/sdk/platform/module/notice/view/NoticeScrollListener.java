/*
 * Starts paging when the list comes to rest. On entering the idle state it checks that the last
 * row (the footer) is visible, a listener is set, the adapter reports more pages and
 * autoLoadEnabled is true. It then calls onLoadMore with the count of notices received so far.
 */
package com.elvano.sdk.platform.module.notice.view;

import android.widget.AbsListView;

class NoticeScrollListener implements AbsListView.OnScrollListener {
    final NoticeRefreshLayout owner;

    NoticeScrollListener(NoticeRefreshLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                if (owner.listView.getLastVisiblePosition() == owner.listView.getCount() - 1
                        && owner.loadListener != null
                        && owner.adapter.hasMore()
                        && NoticeRefreshLayout.autoLoadEnabled) {
                    owner.loadListener.onLoadMore(owner.adapter.getTotalCount());
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }
}
