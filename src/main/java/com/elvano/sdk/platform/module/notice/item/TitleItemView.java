/*
 * Shows a notice as a clickable bubble card. The card holds the title on top, a square thumbnail
 * at the left below it, and up to three lines of summary beside the thumbnail. initLayout builds
 * the card and its children once. bind fills the text, loads the second thumb URL, and attaches a
 * TitleClickListener to the whole card.
 */
package com.elvano.sdk.platform.module.notice.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.android.framework.BitmapUtils;
import com.elvano.android.framework.bitmap.BitmapDisplayConfig;
import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.entity.Notice;
import com.elvano.sdk.platform.module.notice.view.NoticeAdapter.OnUrlClickListener;

import org.json.JSONArray;
import org.json.JSONException;

public class TitleItemView extends BaseNoticeView {

    private TextView titleView;
    private ImageView thumbView;
    private TextView summaryView;
    private RelativeLayout container;

    /**
     * These ids are set on children inside the container and used by their RIGHT_OF and BELOW
     * rules. The container's own rules with the same ids are resolved among its siblings in this
     * view.
     */
    private static final int TITLE_ID = 1;
    private static final int IMAGE_ID = 2;

    public TitleItemView(Context context, OnUrlClickListener callback) {
        super(context, callback);
        initLayout();
    }

    private void initLayout() {
        container = new RelativeLayout(context);
        // The card is 484 by 226 units of a 600-unit screen width, which is 871 by 406 px on a
        // 1080-px screen after integer division.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((484 * screenWidth) / 600, (226 * screenWidth) / 600);
        params.addRule(RelativeLayout.RIGHT_OF, IMAGE_ID);
        params.addRule(RelativeLayout.BELOW, TITLE_ID);
        params.topMargin = verticalMargin;
        params.bottomMargin = bottomMargin;
        container.setLayoutParams(params);
        Drawable normal = DrawableUtils.loadNinePatchDrawable(context, IconPaths.getBubbleWhitePath());
        Drawable pressed = DrawableUtils.loadNinePatchDrawable(context, IconPaths.getBubbleGrayPath());
        Drawable backDrawable = DrawableUtils.createStateDrawable(normal, pressed);
        container.setBackgroundDrawable(backDrawable);
        container.setPadding(padding * 2, padding, padding, padding);
        container.setClickable(true);
        titleView = new TextView(context);
        titleView.setId(TITLE_ID);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (screenWidth * 30) / 600);
        thumbView = new ImageView(context);
        thumbView.setId(IMAGE_ID);
        // The thumbnail is a 120-unit square below the title, with 10-unit padding on top, right
        // and bottom. On a 1080-px screen that is a 216-px box with 18-px padding.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams((120 * screenWidth) / 600, (120 * screenWidth) / 600);
        params1.addRule(RelativeLayout.BELOW, TITLE_ID);
        thumbView.setLayoutParams(params1);
        int padding1 = (10 * screenWidth) / 600;
        thumbView.setPadding(0, padding1, padding1, padding1);
        summaryView = new TextView(context);
        // The summary fills the width right of the thumbnail and matches its height.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (120 * screenWidth) / 600);
        params2.addRule(RelativeLayout.BELOW, TITLE_ID);
        params2.addRule(RelativeLayout.RIGHT_OF, IMAGE_ID);
        summaryView.setLayoutParams(params2);
        summaryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (screenWidth * 26) / 600);
        summaryView.setTextColor(0xff707070);
        // Three fixed lines with an end ellipsis keep long summaries within the card.
        summaryView.setEllipsize(TextUtils.TruncateAt.END);
        summaryView.setLines(3);
        container.addView(titleView);
        container.addView(thumbView);
        container.addView(summaryView);
        addView(container);
    }

    @Override
    public void bind(Notice notice) {

        super.bind(notice);

        titleView.setText(notice.getTitle());
        summaryView.setText(notice.getSummary());

        try {
            JSONArray json = new JSONArray(notice.getThumb());
            BitmapDisplayConfig config = new BitmapDisplayConfig();
            config.setLoadingDrawable(DrawableUtils.loadDrawable(context, IconPaths.getPerchSquarePath()));
            config.setLoadFailedDrawable(DrawableUtils.loadDrawable(context, IconPaths.getPerchSquarePath()));
            // Unlike the image item, this uses element 1, so the array needs at least two entries.
            // For example, ["a","b"] shows "b", while a one-entry array passes a null URL.
            if (json.length() < 2) {
                new BitmapUtils(context).display(thumbView, null, config);
            } else {
                new BitmapUtils(context).display(thumbView, json.getString(1), config);
            }
        } catch (JSONException e) {
            // On a malformed thumb string the square placeholder is set directly, without the
            // image loader.
            e.printStackTrace();
            thumbView.setImageDrawable(DrawableUtils.loadDrawable(context, IconPaths.getPerchSquarePath()));
        }
        // This sits outside the try, so the card gets a new listener on every bind even when the
        // thumb fails to parse.
        container.setOnClickListener(new TitleClickListener(this, notice));

    }
}
