/*
 * Placeholder row for the notice list: one horizontally centered gray message on the notice rows'
 * background color, with its text chosen by setEmptyType.
 */
package com.elvano.sdk.platform.module.notice.item;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DensityUtil;

public class EmptyNoticeView extends RelativeLayout {

    public static final int TYPE_NO_SYSTEM_MESSAGE = 0;
    public static final int TYPE_LOADING = 1;
    public static final int TYPE_NO_MORE_MESSAGES = 2;
    protected Context context;
    protected int screenWidth;
    protected TextView messageView;

    public EmptyNoticeView(Context context) {
        super(context);
        this.context = context;
        // Set before initMessageView, which sizes the text from it.
        screenWidth = DensityUtil.getScreenWidth(context);
        applyStyle();
        initMessageView();
    }

    public void applyStyle() {
        setBackgroundColor(0xffebebeb);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Only TYPE_NO_SYSTEM_MESSAGE and TYPE_NO_MORE_MESSAGES set text; TYPE_LOADING and any other
     * value keep the current text, which is empty on a fresh view.
     */
    public void setEmptyType(int emptyType) {
        switch (emptyType) {
        case TYPE_NO_SYSTEM_MESSAGE:
            messageView.setText("还没有系统消息哦！");
            break;
        case TYPE_NO_MORE_MESSAGES:
            messageView.setText("没有更多消息啦！");
            break;
        }
    }

    public void initMessageView() {
        messageView = new TextView(context);
        // Vertical padding is 40/600 of the screen width, for example 48 px at screenWidth 720.
        int padding = DensityUtil.getScreenWidth(context) * 40 / 600;
        messageView.setPadding(0, padding, 0, padding);
        messageView.setTextColor(0xff707070);
        messageView
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, screenWidth * 26 / 600);
        addView(messageView);
    }
}
