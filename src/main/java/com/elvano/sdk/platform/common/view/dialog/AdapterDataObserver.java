/*
 * Passes adapter change notifications on to HorizontalListView. A content change sets dataChanged
 * while holding the view's lock, and an invalidation resets the view. Both then redraw and request
 * a new layout.
 */
package com.elvano.sdk.platform.common.view.dialog;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver {

    final HorizontalListView listView;

    AdapterDataObserver(HorizontalListView horizontalList) {
        listView = horizontalList;
    }

    @Override
    public void onChanged() {
        synchronized (listView) {
            listView.dataChanged = true;
        }
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        listView.reset();
        listView.invalidate();
        listView.requestLayout();
    }
}
