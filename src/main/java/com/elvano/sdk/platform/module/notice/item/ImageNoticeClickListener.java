/*
 * Opens a tapped image notice full screen. It builds a black ZoomImageView, loads the first
 * thumbnail URL into it, adds it as a window through the row's WindowManager, and reports a
 * notice-detail click event with the notice's id and title. Key events on the viewer go to a
 * ZoomImageKeyListener given this listener and the view.
 */
package com.elvano.sdk.platform.module.notice.item;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.elvano.android.framework.BitmapUtils;
import com.elvano.android.framework.bitmap.BitmapDisplayConfig;
import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.AnalysisReporter2;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.entity.Notice;
import com.elvano.sdk.platform.module.notice.widget.ZoomImageView;

import org.json.JSONArray;
import org.json.JSONException;

class ImageNoticeClickListener implements View.OnClickListener {
    final ImageNoticeView outer;
    final JSONArray thumbs;
    final Notice notice;

    ImageNoticeClickListener(ImageNoticeView outer, JSONArray thumbs,
            Notice notice) {
        this.outer = outer;
        this.thumbs = thumbs;
        this.notice = notice;
    }

    @Override
    public void onClick(View v) {
        final ZoomImageView imageView = new ZoomImageView(
                outer.context);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT));
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setOnKeyListener(new ZoomImageKeyListener(this,
                imageView));

        try {

            BitmapDisplayConfig config = new BitmapDisplayConfig();
            config.setLoadingDrawable(DrawableUtils.loadDrawable(
                    outer.context,
                    IconPaths.getPerchImagePath()));
            config.setLoadFailedDrawable(DrawableUtils.loadDrawable(
                    outer.context,
                    IconPaths.getPerchImagePath()));
            // The row's own load in ImageNoticeView leaves showOriginal unset; the full-screen
            // load turns it on.
            config.setShowOriginal(true);

            // An array that is null or has no elements passes a null URL to BitmapUtils instead of
            // calling getString.
            if (null == thumbs || thumbs.length() < 1) {
                BitmapUtils bitmapUtils = new BitmapUtils(
                        outer.context);
                bitmapUtils.display(imageView, null, config);
            } else {
                BitmapUtils bitmapUtils = new BitmapUtils(
                        outer.context);
                bitmapUtils.display(imageView,
                        thumbs.getString(0), config);
            }

        } catch (JSONException e) {
            // A JSONException from getString(0) only skips the load; the viewer window is still
            // added and the event is still reported.
            e.printStackTrace();
        }
        // Each tap adds a new window built from createWindowParams; nothing in this method removes
        // an earlier one.
        outer.wm.addView(imageView,
                outer.createWindowParams());
        AnalysisReporter2.reportEventWithIdTitle(outer.getContext(),
                "YZSDK_ClickNoteDetail",
                "点击公告详情",
                notice.getId(), notice.getTitle());
    }
}
