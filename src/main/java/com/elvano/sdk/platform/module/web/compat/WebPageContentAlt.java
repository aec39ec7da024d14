/*
 * Hosts a WebView in a base panel with a centred loading animation on top, while keeping the title
 * bar out of sight. createCustomView builds a TitleBarView but never adds it to the returned
 * layout, and marks it GONE. Every title-bar method of WebPageControl then acts on that detached
 * bar, and several pass false in place of the caller's arguments. The three view fields stay null
 * until createCustomView runs, so the control methods need it to have been called first.
 */
package com.elvano.sdk.platform.module.web.compat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elvano.sdk.platform.common.view.agreement.BasePanelView;
import com.elvano.sdk.platform.module.loading.light.LoadingAnimator;
import com.elvano.sdk.platform.module.web.TitleBarView;
import com.elvano.sdk.platform.module.web.control.WebPageControl;

/**
 * 不显示标题栏的 Web 面板
 */
public class WebPageContentAlt extends BasePanelView implements WebPageControl {

    private TitleBarView titleBar;
    private WebView webView;
    private ImageView actionView;

    /**
     * Id given to the title bar and named by the WebView's BELOW rule.
     */
    private final int flag = 1;

    public WebPageContentAlt(Context context) {
        super(context);
    }

    @Override
    public View createCustomView(Context context, String... args) {
        setShown(false);

        RelativeLayout layout = new RelativeLayout(context);
        titleBar = createContainer(context);
        titleBar.setId(flag);
        titleBar.setVisibility(View.GONE);
        webView = createWebView(context);
        actionView = createActionView(context);

        // The bar is left out of this layout, so the BELOW rule finds no sibling and the WebView
        // starts at the top. The loading view is added last so it draws over the page.
        layout.addView(webView);
        layout.addView(actionView);

        layout.setBackgroundColor(Color.WHITE);
        return layout;
    }

    public TitleBarView createContainer(Context context) {
        return new TitleBarView(context);
    }

    @Override
    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    @Override
    public void setIcon(Drawable resId, boolean visibility) {
        // The drawable is handed on, but visibility is always passed as false, so the icon stays
        // hidden whatever the caller asks.
        titleBar.setRightIcon(resId, false);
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
        // As with setIcon, the text reaches the bar but is passed as hidden.
        titleBar.setRightText(label, false);
    }

    @Override
    public void setActionVisible(boolean turnOn) {
        actionView.setVisibility(turnOn ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCloseAndBackVisible(boolean close, boolean back) {
        // Both arguments are ignored; close and back are always set hidden.
        titleBar.setCloseVisible(false);
        titleBar.setBackVisible(false);
    }

    public WebView createWebView(Context context) {
        WebView webView = new WebView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, flag);
        webView.setLayoutParams(params);
        return webView;
    }

    @Override
    public ImageView getIconView() {
        return titleBar.getRightIcon();
    }

    @Override
    public void setTitle(String label) {
        titleBar.setHeadBackground(label);
    }

    @Override
    public void setBarVisible(boolean visibility) {
        // Ignores the argument and keeps the bar GONE.
        titleBar.setVisibility(View.GONE);
    }

    @Override
    public void setBarVisibility(boolean backVisibility, boolean closeVisibility) {
        // Both flags are passed as false regardless of the arguments.
        titleBar.setRightVisibility(false, false);
    }

    public ImageView createActionView(Context context) {
        ImageView actionView = new ImageView(context);
        // The animator from the loading.light package is started on the new image view here. The
        // view stays visible until setActionVisible(false) hides it.
        LoadingAnimator.playLoadingFrames(context, actionView);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        actionView.setLayoutParams(params);

        return actionView;
    }

    public void setOffset(int y) {
    }

    @Override
    public boolean performLeftClick() {
        // The result comes from the detached bar's own state, not from anything the user can see.
        return titleBar.performLeftClick();
    }

    @Override
    public WebView getWebView() {
        return webView;
    }
}
