/*
 * Builds a full-screen web page layout of a title bar, a WebView beneath it and a centred loading
 * animation over them, then routes each WebPageControl call to one of those children. setupViews,
 * reached from either constructor, creates the children via the public create methods. It gives
 * the bar the id that the WebView's BELOW rule targets and adds the children bottom to top.
 * Visibility flags from callers reach the bar as given, and the loading animation comes from the
 * loading.dark package.
 */
package com.elvano.sdk.platform.module.web.page;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elvano.sdk.platform.module.loading.dark.LoadingAnimator;
import com.elvano.sdk.platform.module.web.TitleBarView;
import com.elvano.sdk.platform.module.web.control.WebPageControl;

public class WebPageLayout extends RelativeLayout implements WebPageControl {
    /** 标题栏控件 */
    private TitleBarView titleBar;
    /** WebView 控件 */
    private WebView webView;
    /** 动态刷新View */
    private ImageView actionView;

    /** 标题栏的 id，WebView 位于其下方 */
    private final int flag = 1;

    public WebPageLayout(Context context) {
        super(context);
        // Defaults inMainThread to false for the TitleBarView.
        setupViews(context, false);
    }

    public WebPageLayout(Context context, boolean inMainThread) {
        super(context);
        setupViews(context, inMainThread);
    }

    private void setupViews(Context context, boolean inMainThread) {

        titleBar = createTitleBar(context, inMainThread);
        // Must match flag, the anchor id that createWebView's BELOW rule uses.
        titleBar.setId(flag);
        webView = createWebView(context);
        actionView = createActionView(context);

        // Later children draw above earlier ones, which puts the loading view over the page.
        addView(titleBar);
        addView(webView);
        addView(actionView);

        setBackgroundColor(Color.WHITE);
        // These params apply to this view itself and are replaced if a parent adds it with
        // different ones.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebView createWebView(Context context) {
        WebView webView = new WebView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // A GONE anchor is skipped by RelativeLayout, so once the bar is hidden the WebView starts
        // at the top and gets the full height.
        params.addRule(RelativeLayout.BELOW, flag);
        webView.setLayoutParams(params);
        return webView;
    }

    public TitleBarView createTitleBar(Context context, boolean inMainThread) {
        return new TitleBarView(context, inMainThread);
    }

    @Override
    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    public void setOffset(int y) {
    }

    @Override
    public void setIcon(Drawable resId, boolean visibility) {
        titleBar.setRightIcon(resId, visibility);
    }

    @Override
    public void setClickListener(View.OnClickListener onClickListener) {
        titleBar.setRightClickListener(onClickListener);
    }

    @Override
    public void setClickListeners(View.OnClickListener back, View.OnClickListener close) {
        titleBar.setLeftClickListeners(back, close);
    }

    public void setTitleLabel(String label) {
        titleBar.setTitleLabel(label);
    }

    @Override
    public void setLabel(String label, boolean visibility) {
        titleBar.setRightText(label, visibility);
    }

    @Override
    public void setActionVisible(boolean turnOn) {
        actionView.setVisibility(turnOn ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCloseAndBackVisible(boolean close, boolean back) {
        titleBar.setCloseVisible(close);
        titleBar.setBackVisible(back);
    }

    @Override
    public ImageView getIconView() {
        return titleBar.getRightIcon();
    }

    public ImageView createActionView(Context context) {
        ImageView actionView = new ImageView(context);
        // The animation starts at creation, so the view is visible until setActionVisible(false).
        LoadingAnimator.playLoadingFrames(context, actionView);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        actionView.setLayoutParams(params);

        return actionView;
    }

    @Override
    public void setTitle(String label) {
        titleBar.setHeadBackground(label);
    }

    @Override
    public void setBarVisible(boolean visibility) {
        // false makes the bar GONE, freeing its height for the WebView.
        titleBar.setVisibility(visibility ? VISIBLE : GONE);
    }

    @Override
    public void setBarVisibility(boolean backVisibility, boolean closeVisibility) {
        // Both flags go to the bar as received, so the right side can be shown or hidden per call.
        titleBar.setRightVisibility(backVisibility, closeVisibility);
    }

    @Override
    public boolean performLeftClick() {
        return titleBar.performLeftClick();
    }

    @Override
    public WebView getWebView() {
        return webView;
    }
}
