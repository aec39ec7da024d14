/*
 * Wraps a ListView backed by a NoticeAdapter in a swipe-to-refresh container. A pull calls
 * onRefresh, which passes the adapter's first notice id to the OnLoadListener. Reaching the end of
 * the list is handled by NoticeScrollListener, which reads the adapter, listView and loadListener
 * fields directly.
 */
package com.elvano.sdk.platform.module.notice.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

public class NoticeRefreshLayout extends SwipeRefreshLayout implements
		SwipeRefreshLayout.OnRefreshListener {

	NoticeAdapter adapter;

	ListView listView;

	OnLoadListener loadListener;

	public NoticeAdapter getAdapter() {
		return adapter;
	}

	public NoticeRefreshLayout(Context context) {
		super(context);
		this.initView(context);
	}

	public interface OnLoadListener {
		void onLoadMore(int count);

		void onRefreshRequested(int firstNoticeId);
	}

	public void initView(Context context) {
		this.setColorSchemeColors(0xffffa72b);
		this.setDistanceToTriggerSync(100);
		this.setSize(SwipeRefreshLayout.DEFAULT);
		this.setBackgroundColor(0xffebebeb);
		
		// The layout is its own refresh listener, so a pull gesture ends in onRefresh.
		this.setOnRefreshListener(this);
		listView = new ListView(context);
		adapter = new NoticeAdapter(context);
		listView.setAdapter(adapter);
		listView.setDivider(null);
		listView.setBackgroundColor(Color.TRANSPARENT);

		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setClickable(false);
		listView.setFocusable(false);
		addView(listView);
		listView.setOnScrollListener(new NoticeScrollListener(this));
	}

	public static final int MODE_FIRST = 1;
	public static final int MODE_SECOND = 2;

	/**
	 * This flag is static, so it is shared by all instances. NoticeScrollListener checks it before
	 * loading more.
	 */
	public static boolean autoLoadEnabled = true;

	public void setLoadListener(OnLoadListener loadListener) {
		this.loadListener = loadListener;
	}


	@Override
	public void onRefresh() {
		if(loadListener!=null){
			// The id is 0 when the list holds no real notice yet.
			loadListener.onRefreshRequested(adapter.getFirstNoticeId());
		}
	}
}
