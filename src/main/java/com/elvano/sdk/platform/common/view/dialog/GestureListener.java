/*
 * Turns touch gestures into HorizontalListView behaviour. Down and fling events go to the view's
 * own handlers. Scrolls add to nextX and request a layout. Taps and long presses are hit-tested
 * against the visible children, and the item listeners get the adapter position of the child that
 * was hit.
 */
package com.elvano.sdk.platform.common.view.dialog;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

class GestureListener extends GestureDetector.SimpleOnGestureListener {

    final HorizontalListView listView;

    GestureListener(
            HorizontalListView horizontalList) {
        listView = horizontalList;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return listView.handleDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {
        return listView.handleFling(e1, e2, velocityX,
                velocityY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        int childCount = listView.getChildCount();
        // Only the first child whose on-screen bounds contain the press gets the long-click,
        // because the loop breaks after the first hit.
        for (int i = 0; i < childCount; i++) {
            View child = listView.getChildAt(i);
            if (isTouchInView(e, child)) {
                if (listView.itemLongClickListener != null) {
                    AdapterView.OnItemLongClickListener listener = listView.itemLongClickListener;
                    // Adapter position is leftViewIndex + 1 + i. For example, with leftViewIndex
                    // 4, the first visible child (i 0) is item 5.
                    listener
                            .onItemLongClick(listView,
                                    child,
                                    listView.leftViewIndex + 1 + i,
                                    listView.adapter
                                            .getItemId(listView.leftViewIndex + 1 + i));
                }
                break;
            }
        }
    }

    private boolean isTouchInView(MotionEvent ev, View child) {
        // Builds the child's rectangle from its on-screen location and tests it against the
        // event's raw coordinates. Both are screen-based, so the test still holds after the list
        // scrolls.
        Rect r = new Rect();
        int[] location = new int[2];
        child.getLocationOnScreen(location);
        int left = location[0];
        int right = left + child.getWidth();
        int top = location[1];
        int bottom = top + child.getHeight();
        r.set(left, top, right, bottom);
        return r.contains((int) ev.getRawX(), (int) ev.getRawY());
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {
        synchronized (listView) {
            // distanceX is positive when the finger moves left, so nextX grows. The value is
            // truncated to int on each event, so fractional movement is dropped.
            listView.nextX += (int) distanceX;
        }
        listView.requestLayout();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            if (isTouchInView(e, child)) {
                if (listView.itemClickListener != null) {
                    listView.itemClickListener
                            .onItemClick(listView,
                                    child,
                                    listView.leftViewIndex + 1 + i,
                                    listView.adapter
                                            .getItemId(listView.leftViewIndex + 1 + i));
                }
                // A tap that hits a child fires the click listener and then the selected listener,
                // each with the same position and id.
                if (listView.itemSelectedListener != null) {
                    listView.itemSelectedListener.onItemSelected(
                            listView,
                            child,
                            listView.leftViewIndex + 1 + i,
                            listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
                }
                break;
            }
        }
        // Returns true even when no child was hit, so the tap counts as consumed.
        return true;
    }

}
