/*
 * Holds the title-bar settings of a web page: title text, head flag, header colour, and left and
 * right buttons, with JSON keys left_button and right_button for the buttons. Fields start with
 * defaults, so a fresh WebTitle has a left button but no right button until one is set. The url is
 * kept apart from those settings and is the only field equals compares.
 */
package com.elvano.sdk.platform.module.web;

import com.elvano.android.framework.json.annotation.JSONField;

public class WebTitle {
    public static final String DEFAULT_TITLE = "示例游戏";
    private String title = DEFAULT_TITLE;
    private int head = 1;
    private String headBgColor = "#FF680F";
    private transient String url;
    @JSONField(name = "left_button")
    private LeftButton leftButton = new LeftButton();
    @JSONField(name = "right_button")
    private RightButton rightButton;

    public WebTitle(){

    }

    public WebTitle(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object object) {
        // Two WebTitles are equal when both urls are null or the urls match. Any other object
        // falls back to identity through Object.equals.
        if (object instanceof WebTitle) {
            WebTitle temp = (WebTitle) object;
            return url == null ? temp.url == null : url.equals(temp.url);
        }
        return super.equals(object);
    }

    public int getHead() {
        return head;
    }

    public String getHeadBgColor() {
        return headBgColor;
    }

    public LeftButton getLeftButton() {
        return leftButton;
    }

    public RightButton getRightButton() {
        return rightButton;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setHead(int head) {
        this.head = head;
    }

    public void setHeadBgColor(String headBgColor) {
        this.headBgColor = headBgColor;
    }

    public void setLeftButton(LeftButton leftButton) {
        this.leftButton = leftButton;
    }

    public void setRightButton(RightButton rightButton) {
        this.rightButton = rightButton;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
