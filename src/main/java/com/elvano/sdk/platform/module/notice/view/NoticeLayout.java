/*
 * Lays out one notice screen in a RelativeLayout. A header with id kind sits at the top, and below
 * it are a pull-to-refresh list, a web view and an error page, each full size and anchored under
 * the header, plus a centered icon. Only the list and the icon start visible, and the getters let
 * outside code switch between the views. Children are added as header, list, web, error, icon, so
 * later ones draw over earlier ones.
 */
package com.elvano.sdk.platform.module.notice.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class NoticeLayout extends RelativeLayout {
	private ImageView icon;
	private ErrorPageView errorView;

	private NoticeRefreshLayout listView;

	private NoticeWebView webView;
	private NoticeHeaderView header;
	/**
	 * This is the header's view id. The BELOW rules of the list, web view and error page all point
	 * to it.
	 */
	private final int kind = 1;
	public NoticeLayout(Context context, String title) {
		super(context);
		initViews(context,title);
	}

	private NoticeRefreshLayout createListView(Context context){
		NoticeRefreshLayout layout=new NoticeRefreshLayout(context);
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.BELOW,kind);
		layout.setLayoutParams(params);
		return layout;
	}

	private void initViews(Context context,String title) {
		header = new NoticeHeaderView(context, title);
		header.setId(kind);

		icon=createIconView(context);
		errorView = createErrorView(context);
		listView=createListView(context);
		webView=createWebView(context);
		this.addView(header);
		this.addView(listView);
		this.addView(webView);
		this.addView(errorView);
		// The icon is added last, so it draws on top of every other child.
		this.addView(icon);
		this.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	private NoticeWebView createWebView(Context context) {
		NoticeWebView view = new NoticeWebView(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.BELOW, kind);
		view.setLayoutParams(params);
		view.setVisibility(View.GONE);
		return view;
	}

	private ErrorPageView createErrorView(Context context) {
		ErrorPageView view = new ErrorPageView(context);
		view.setVisibility(View.GONE);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.BELOW, kind);
		view.setLayoutParams(params);
		return view;
	}

	private ImageView createIconView(Context context){
		ImageView imageView=new ImageView(context);
		// Wrap content means the icon takes the size of whatever drawable is later set through
		// getIcon.
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		imageView.setLayoutParams(params);
		return imageView;
	}

	public ImageView getIcon() {
		return icon;
	}

	public ErrorPageView getErrorView() {
		return errorView;
	}

	public NoticeRefreshLayout getListView() {
		return listView;
	}

	public NoticeWebView getWebView() {
		return webView;
	}

	public NoticeHeaderView getHeader() {
		return header;
	}

}
