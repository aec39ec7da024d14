/*
 * Row that shows a notice's summary as black text in a bubble to the right of the avatar column.
 * The bubble's background is built by DrawableUtils.createStateDrawable from two nine-patch
 * images. bind sets the text and installs a TextNoticeClickListener for this notice, replacing any
 * listener from an earlier bind.
 */
package com.elvano.sdk.platform.module.notice.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.entity.Notice;
import com.elvano.sdk.platform.module.notice.view.NoticeAdapter.OnUrlClickListener;

/**
 * 展示文本的消息单项布局
 */
public class TextNoticeView extends BaseNoticeView {

    private TextView textView;

    public TextNoticeView(Context context,
            OnUrlClickListener callback) {
        super(context, callback);
        initLayout();
    }

    private void initLayout() {
        textView = new TextView(context);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                screenWidth * 30 / 600);
        // Fixed width of 484/600 of the screen, for example 580 px at screenWidth 720, with the
        // height following the text.
        RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(
                screenWidth * 484 / 600,
                LayoutParams.WRAP_CONTENT);
        textViewParams.addRule(RelativeLayout.RIGHT_OF, 2);
        textViewParams.addRule(RelativeLayout.BELOW, 1);
        textViewParams.topMargin = verticalMargin;
        textViewParams.bottomMargin = bottomMargin;
        textView.setLayoutParams(textViewParams);
        Drawable raw = DrawableUtils.loadNinePatchDrawable(
                context, IconPaths.getBubbleWhitePath());
        Drawable pressed = DrawableUtils.loadNinePatchDrawable(
                context, IconPaths.getBubbleGrayPath());
        textView.setBackgroundDrawable(DrawableUtils
                .createStateDrawable(raw, pressed));
        // Left padding is twice the others: at screenWidth 600 that is 40 px on the left and 20 px
        // on the other sides.
        textView.setPadding(padding * 2, padding, padding,
                padding);
        addView(textView);
    }

    @Override
    public void bind(final Notice notice) {
        super.bind(notice);
        // The summary, not the title, is shown; the title is used only in the click event report.
        textView.setText(notice.getSummary());
        textView.setOnClickListener(new TextNoticeClickListener(this,
                notice));
    }
}
