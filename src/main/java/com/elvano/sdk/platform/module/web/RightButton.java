/*
 * JSON model of the title bar's right button: a style code, label text, image address, an action
 * and a flag marking that action as a local function.
 */
package com.elvano.sdk.platform.module.web;

import com.elvano.android.framework.json.annotation.JSONField;

/**
 * 页面标题栏右侧按钮：0 无，1 更多，2 文字，3 网络图片，4 充值，5 分享
 */
public class RightButton {
    /**
     * Boxed, so a reply without a style leaves it null, apart from 0.
     */
    private Integer style;
    private String text;
    private String image;
    /**
     * 加载的地址，本地功能时为 "x:tel:号码"
     */
    private String action;
    /**
     * The only field here with an explicit JSON name; text, image and action have no annotation.
     */
    @JSONField(name = "local_function")
    private boolean localFunction;

    public Integer getStyle() {
        return style;
    }

    public void setStyle(Integer style) {
        this.style = style;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public String getAction() {
        return action;
    }

    public boolean isLocalFunction() {
        return localFunction;
    }
}
