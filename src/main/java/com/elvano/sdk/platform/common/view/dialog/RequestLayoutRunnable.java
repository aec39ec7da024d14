/*
 * Wraps a requestLayout call on the list view in a Runnable so it can be run later.
 */
package com.elvano.sdk.platform.common.view.dialog;

class RequestLayoutRunnable implements Runnable {

    final HorizontalListView listView;

    RequestLayoutRunnable(HorizontalListView horizontalList) {
        listView = horizontalList;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }
}
