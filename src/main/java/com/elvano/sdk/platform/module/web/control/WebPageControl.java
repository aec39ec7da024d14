package com.elvano.sdk.platform.module.web.control;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

/**
 * Web Page 交互的接口
 */
public interface WebPageControl {
    /**
     * 隐藏 标题栏
     */
    void hideTitleBar();

    /**
     * 设置右边 Icon
     *
     * @param resId 图标
     * @param visibility visibility
     */
    void setIcon(Drawable resId, boolean visibility);

    /**
     * 设置 图标的 点击事件
     * 
     * @param onClickListener
     *        OnClickListener
     */
    void setClickListener(View.OnClickListener onClickListener);

    /**
     * 设置 返回和关闭的 点击事件
     *
     * @param back OnClickListener
     * @param close OnClickListener
     */
    void setClickListeners(View.OnClickListener back, View.OnClickListener close);

    /**
     * 设置右边的label
     * 
     * @param label
     *        label
     * @param visibility
     *        visibility
     */
    void setLabel(String label, boolean visibility);

    /**
     * 显示和隐藏中央的 处理状态
     * 
     * @param visible boolean
     */
    void setActionVisible(boolean visible);

    /**
     * 设置 返回和关闭的显示和隐藏
     *
     * @param close boolean
     * @param back boolean
     */
    void setCloseAndBackVisible(boolean close, boolean back);

    /**
     * 获取 图标
     * 
     * @return ImageView
     */
    ImageView getIconView();

    /**
     * 设置标题栏 标签
     * 
     * @param label
     *        label
     */
    void setTitle(String label);

    /**
     * 控制标题栏显示和隐藏
     *
     * @param visibility boolean
     */
    void setBarVisible(boolean visibility);

    /**
     * 设置 标题栏右侧的 显示和隐藏
     *
     * @param backVisibility boolean
     * @param closeVisibility boolean
     */
    void setBarVisibility(boolean backVisibility, boolean closeVisibility);

    /**
     * Clicks the title bar's shown left icon, as TitleBarView.performLeftClick does, and returns
     * false when neither icon is shown.
     */
    boolean performLeftClick();

    /**
     * 获取 WebView
     * 
     * @return WebView
     */
    WebView getWebView();
}
