/*
 * Shows a notice as a single thumbnail image with a clickable bubble frame laid over it. The
 * constructor builds two image views of the same size at the same position. bind loads the first
 * URL from the notice's JSON thumb array into the lower view. It then attaches an
 * ImageClickListener to the upper frame, which forwards taps to the shared URL callback and
 * reports analytics. The frame, not the image, is the view that receives taps.
 */
package com.elvano.sdk.platform.module.notice.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elvano.android.framework.BitmapUtils;
import com.elvano.android.framework.bitmap.BitmapDisplayConfig;
import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.entity.Notice;
import com.elvano.sdk.platform.module.notice.view.NoticeAdapter.OnUrlClickListener;

import org.json.JSONArray;
import org.json.JSONException;

public class ImageItemView extends BaseNoticeView {

    private ImageView imageView;
    private ImageView frameView;

    public ImageItemView(Context context, OnUrlClickListener callback) {
        super(context, callback);
        initLayout();
    }

    private void initLayout() {
        frameView = new ImageView(context);
        // Sizes scale with screen width on a 600-unit base using integer division, so a 1080-px
        // screen gives 630 by 504. Both views are anchored right of the sibling with id 2 and
        // below the one with id 1.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((350 * screenWidth) / 600, (280 * screenWidth) / 600);
        params.addRule(RelativeLayout.RIGHT_OF, 2);
        params.addRule(RelativeLayout.BELOW, 1);
        params.topMargin = verticalMargin;
        params.bottomMargin = bottomMargin;
        frameView.setLayoutParams(params);
        Drawable normal = DrawableUtils.loadNinePatchDrawable(context, IconPaths.getBubbleTransPath());
        Drawable pressed = DrawableUtils.loadNinePatchDrawable(context, IconPaths.getBubbleSutransPath());
        Drawable backDrawable = DrawableUtils.createStateDrawable(normal, pressed);
        // The frame's background switches between the normal and pressed bubble drawables, and a
        // centered play icon sits in its foreground.
        frameView.setBackgroundDrawable(backDrawable);
        frameView.setClickable(true);
        frameView.setImageDrawable(DrawableUtils.loadDrawable(context, IconPaths.getPlayPath()));
        frameView.setScaleType(ImageView.ScaleType.CENTER);
        imageView = new ImageView(context);
        params = new RelativeLayout.LayoutParams((350 * screenWidth) / 600, (280 * screenWidth) / 600);
        params.addRule(RelativeLayout.RIGHT_OF, 2);
        params.addRule(RelativeLayout.BELOW, 1);
        params.topMargin = verticalMargin;
        // The image view is laid out like the frame but without its bottom margin, so the frame
        // covers it.
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The image is added first, so the frame is drawn on top and its bubble and play icon
        // overlay the picture.
        addView(imageView);
        addView(frameView);
    }

    @Override
    public void bind(Notice notice) {
        super.bind(notice);
        try {
            BitmapDisplayConfig config = new BitmapDisplayConfig();
            config.setLoadingDrawable(DrawableUtils.loadDrawable(context, IconPaths.getPerchVideoPath()));
            config.setLoadFailedDrawable(DrawableUtils.loadDrawable(context, IconPaths.getPerchVideoPath()));
            // The thumb string must be a JSON array of URLs, and only element 0 is used. An empty
            // array passes a null URL to BitmapUtils along with the placeholder config.
            JSONArray json = new JSONArray(notice.getThumb());
            if (json.length() < 1) {
                new BitmapUtils(context).display(imageView, null, config);
            } else {
                new BitmapUtils(context).display(imageView, json.getString(0), config);
            }
            frameView.setOnClickListener(new ImageClickListener(this, notice));
        } catch (JSONException e) {
            // A malformed thumb string skips both the loader and the listener assignment above,
            // and the placeholder is shown directly.
            e.printStackTrace();
            imageView.setImageDrawable(DrawableUtils.loadDrawable(context, IconPaths.getPerchVideoPath()));
        }
    }

}
