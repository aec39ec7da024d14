/*
 * JSON model of the title bar's left button, holding a style code, back and close flags, and an
 * optional confirmation whose title and message go with the close action.
 */
package com.elvano.sdk.platform.module.web;

import com.elvano.android.framework.json.annotation.JSONField;

/**
 * 页面标题栏左侧按钮：-1 跟随历史，0 不显示，1 返回，2 关闭，3 返回和关闭
 */
public class LeftButton {
    /**
     * Boxed, so a reply without a style leaves it null, apart from 0.
     */
    private Integer style;
    @JSONField(name = "show_back")
    private boolean showBack;
    @JSONField(name = "show_close")
    private boolean showClose;
    /**
     * Read through needConfirm(); closeTitle and closeMessage hold the confirmation text that goes
     * with it.
     */
    @JSONField(name = "need_confirm")
    private boolean needConfirm;
    @JSONField(name = "close_title")
    private String closeTitle;
    @JSONField(name = "close_message")
    private String closeMessage;

    public Integer getStyle() {
        return style;
    }

    public void setStyle(Integer style) {
        this.style = style;
    }

    public void setShowBack(boolean showBack) {
        this.showBack = showBack;
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    public boolean needConfirm() {
        return needConfirm;
    }

    public String getCloseTitle() {
        return closeTitle;
    }

    public String getCloseMessage() {
        return closeMessage;
    }
}
