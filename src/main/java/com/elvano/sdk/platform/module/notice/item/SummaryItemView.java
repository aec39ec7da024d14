/*
 * Shows a notice as one block of summary text inside a bubble background. initLayout builds the
 * text view once with its size, position and pressed-state background. bind copies the notice
 * summary into it after the base class binds. Web addresses in the text become links through the
 * view's autolink mask.
 */
package com.elvano.sdk.platform.module.notice.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.entity.Notice;
import com.elvano.sdk.platform.module.notice.view.NoticeAdapter.OnUrlClickListener;

public class SummaryItemView extends BaseNoticeView {

    private TextView summaryView;

    public SummaryItemView(Context context, OnUrlClickListener callback) {
        super(context, callback);
        initLayout();
    }

    private void initLayout() {
        summaryView = new TextView(context);
        summaryView.setTextColor(Color.BLACK);
        // Text size is set in raw pixels at 30/600 of the screen width, which is 54 px on a
        // 1080-px screen. The width is 484/600, about 81% of the screen.
        summaryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (screenWidth * 30) / 600);
        summaryView.setAutoLinkMask(Linkify.WEB_URLS);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((484 * screenWidth) / 600, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The view is placed right of the sibling with id 2 and below the one with id 1, using the
        // base class's margins.
        params.addRule(RelativeLayout.RIGHT_OF, 2);
        params.addRule(RelativeLayout.BELOW, 1);
        params.topMargin = verticalMargin;
        params.bottomMargin = bottomMargin;
        summaryView.setLayoutParams(params);
        Drawable normal = DrawableUtils.loadNinePatchDrawable(context, IconPaths.getBubbleWhitePath());
        Drawable pressed = DrawableUtils.loadNinePatchDrawable(context, IconPaths.getBubbleGrayPath());
        Drawable backDrawable = DrawableUtils.createStateDrawable(normal, pressed);
        summaryView.setBackgroundDrawable(backDrawable);
        summaryView.setPadding(padding * 2, padding, padding, padding);
        // Making the view clickable lets it enter the pressed state, so the state drawable can
        // show the gray bubble on touch.
        summaryView.setClickable(true);
        addView(summaryView);
    }

    @Override
    public void bind(Notice notice) {
        super.bind(notice);
        summaryView.setText(notice.getSummary());
    }

}
