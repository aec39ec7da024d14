/*
 * Scrolls adapter views sideways using two positions: nextX, where the next layout should be, and
 * currentX, where the last layout left off. handleFling starts the Scroller and handleDown stops
 * it. Each onLayout clamps nextX to 0..maxX and takes dx = currentX - nextX. It then recycles the
 * children that dx pushes off screen, fills both edges from the adapter (reusing recycled views)
 * and lays the row out from displayOffset. While the Scroller still runs, onLayout posts a
 * RequestLayoutRunnable to continue.
 */
package com.elvano.sdk.platform.common.view.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Horizontally scrolling list of adapter views. Scrolling and flinging move nextX; each layout pass
 * drops the children that left the screen, adds the ones that came in and places them.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    ListAdapter adapter;
    /**
     * When set, the next onLayout drops every child and rebuilds the row from item 0, shifted to
     * the old scroll position, and then clears the flag.
     */
    boolean dataChanged = false;
    OnItemClickListener itemClickListener;
    OnItemLongClickListener itemLongClickListener;
    OnItemSelectedListener itemSelectedListener;
    /**
     * Adapter position of the next item to add at the left edge; -1 means no item is left to add
     * there.
     */
    int leftViewIndex = -1;
    int nextX;

    /**
     * Adapter position of the next item to add at the right edge; it equals getCount() once the
     * last item is attached.
     */
    private int rightViewIndex = 0;
    private int currentX;
    /**
     * Largest scroll position; it stays Integer.MAX_VALUE until fillList attaches the last item.
     */
    private int maxX = Integer.MAX_VALUE;
    /**
     * Left edge of the first child in view coordinates; positionItems starts the row here.
     */
    private int displayOffset = 0;
    private Scroller scroller;
    private GestureDetector gesture;
    private final Queue<View> removedViews = new LinkedList<View>();
    private final AdapterDataObserver dataObserver = new AdapterDataObserver(this);

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private synchronized void initView() {
        leftViewIndex = -1;
        rightViewIndex = 0;
        displayOffset = 0;
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
        scroller = new Scroller(getContext());
        gesture = new GestureDetector(getContext(), new GestureListener(this));
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        // Unregistering first keeps changes in the old adapter from reaching this view.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        adapter.registerDataSetObserver(dataObserver);
        reset();
    }

    synchronized void reset() {
        initView();
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * A viewPos of -1 appends the child at the right and 0 inserts it at the left; measuring with
     * AT_MOST caps each child at the list's size.
     */
    private void addAndMeasureChild(View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, viewPos, params, true);
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            // initView zeroes currentX, so nextX takes the old value and this pass scrolls the
            // fresh row back to where it was.
            int oldCurrentX = currentX;
            initView();
            removeAllViewsInLayout();
            nextX = oldCurrentX;
            dataChanged = false;
        }
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        if (nextX <= 0) {
            nextX = 0;
            scroller.forceFinished(true);
        }
        if (nextX >= maxX) {
            nextX = maxX;
            scroller.forceFinished(true);
        }
        // Example: currentX 100 and nextX 130 give dx -30, which moves every child 30 px left.
        int dx = currentX - nextX;
        // Removal runs first so recycled views are ready for fillList; both steps work from edges
        // shifted by dx before positionItems applies it.
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        currentX = nextX;
        if (!scroller.isFinished()) {
            post(new RequestLayoutRunnable(this));
        }
    }

    private void fillList(int dx) {
        int edge = 0;
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight();
        }
        // Adds items at the right while the shifted right edge is inside the width. On the last
        // item, maxX = currentX + edge - width; currentX 200, edge 900 and width 500 give 600, and
        // a row narrower than the view gives 0.
        while (edge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
            child = adapter.getView(rightViewIndex, removedViews.poll(), this);
            addAndMeasureChild(child, -1);
            edge += child.getMeasuredWidth();
            if (rightViewIndex == adapter.getCount() - 1) {
                maxX = currentX + edge - getWidth();
            }
            if (maxX < 0) {
                maxX = 0;
            }
            rightViewIndex++;
        }
        edge = 0;
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft();
        }
        // Adds items at the left while the shifted left edge is still past 0; displayOffset moves
        // left by each width so positionItems starts earlier.
        while (edge + dx > 0 && leftViewIndex >= 0) {
            child = adapter.getView(leftViewIndex, removedViews.poll(), this);
            addAndMeasureChild(child, 0);
            edge -= child.getMeasuredWidth();
            leftViewIndex--;
            displayOffset -= child.getMeasuredWidth();
        }
    }

    private void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        // Drops children whose right edge, after dx, is at or left of 0; displayOffset grows by
        // their width so the remaining children keep their places.
        while (child != null && child.getRight() + dx <= 0) {
            displayOffset += child.getMeasuredWidth();
            removedViews.offer(child);
            removeViewInLayout(child);
            leftViewIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        while (child != null && child.getLeft() + dx >= getWidth()) {
            removedViews.offer(child);
            removeViewInLayout(child);
            rightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(int dx) {
        if (getChildCount() > 0) {
            displayOffset += dx;
            int left = displayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
                left += childWidth + child.getPaddingRight();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= gesture.onTouchEvent(ev);
        return handled;
    }

    boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized (this) {
            // Velocity is negated because a leftward swipe, with a negative velocityX, must raise
            // the scroll position; the fling stays within 0..maxX.
            scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        }
        requestLayout();
        return true;
    }

    boolean handleDown(MotionEvent e) {
        scroller.forceFinished(true);
        return true;
    }
}
