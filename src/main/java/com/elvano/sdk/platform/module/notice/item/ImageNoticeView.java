/*
 * Row that shows a notice's first thumbnail image inside a clickable bubble. Two views share the
 * same anchor: a FitImageView holding the picture, constructed with the bubble ImageView, and the
 * bubble drawn over it with a normal and a pressed nine-patch background. bind parses the notice's
 * thumb field as a JSON array, loads its first URL, and attaches an ImageNoticeClickListener. That
 * listener opens the picture full screen in a window built from createWindowParams.
 */
package com.elvano.sdk.platform.module.notice.item;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elvano.android.framework.BitmapUtils;
import com.elvano.android.framework.bitmap.BitmapDisplayConfig;
import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.entity.Notice;
import com.elvano.sdk.platform.module.notice.view.NoticeAdapter.OnUrlClickListener;
import com.elvano.sdk.platform.module.notice.widget.FitImageView;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 展示图片的消息单项布局
 */
public class ImageNoticeView extends BaseNoticeView {

    public static final int SMALL_IMAGE_SIZE = 220;

    /**
     * Size cap for both views, in units of the 600-wide design: 350 px at screenWidth 600 and 630
     * px at 1080.
     */
    public static final int MAX_IMAGE_SIZE = 350;

    /**
     * Package-visible so ImageNoticeClickListener can add the full-screen viewer window through
     * it.
     */
    WindowManager wm;
    private FitImageView imageView;

    private ImageView thumbnailView;

    public ImageNoticeView(Context context, OnUrlClickListener callback) {
        super(context, callback);
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        initLayout();
    }

    private void initLayout() {
        thumbnailView = new ImageView(context);

        RelativeLayout.LayoutParams thumbnailViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        thumbnailViewParams.addRule(RelativeLayout.RIGHT_OF, 2);
        thumbnailViewParams.addRule(RelativeLayout.BELOW, 1);
        thumbnailViewParams.topMargin = verticalMargin;
        // Only the bubble gets the bottom margin; the picture view below has just the top margin,
        // so the two otherwise share the same anchors.
        thumbnailViewParams.bottomMargin = bottomMargin;

        thumbnailView.setLayoutParams(thumbnailViewParams);
        thumbnailView.setMaxHeight(screenWidth * MAX_IMAGE_SIZE / 600);
        thumbnailView.setMaxWidth(screenWidth * MAX_IMAGE_SIZE / 600);

        Drawable raw = DrawableUtils.loadNinePatchDrawable(context,
                IconPaths.getBubbleTransPath());
        Drawable pressed = DrawableUtils.loadNinePatchDrawable(context,
                IconPaths.getBubbleSutransPath());

        thumbnailView.setBackgroundDrawable(DrawableUtils.createStateDrawable(
                raw, pressed));
        thumbnailView.setClickable(true);

        imageView = new FitImageView(context, thumbnailView);

        RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageViewParams.addRule(RelativeLayout.RIGHT_OF, 2);
        imageViewParams.addRule(RelativeLayout.BELOW, 1);
        imageViewParams.topMargin = verticalMargin;

        imageView.setLayoutParams(imageViewParams);
        // FIT_XY stretches the picture to fill the view's bounds without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setMaxHeight(screenWidth * MAX_IMAGE_SIZE / 600);
        imageView.setMaxWidth(screenWidth * MAX_IMAGE_SIZE / 600);

        // The bubble is added second, so it is drawn above the picture and receives the taps.
        addView(imageView);
        addView(thumbnailView);
    }

    /**
     * Describes a full-screen, translucent application-type window that keeps the screen on while
     * it is shown.
     */
    final WindowManager.LayoutParams createWindowParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = LayoutParams.FILL_PARENT;
        params.height = LayoutParams.FILL_PARENT;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.format = PixelFormat.TRANSLUCENT;
        params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        return params;
    }

    @Override
    public void bind(final Notice notice) {
        super.bind(notice);

        try {
            BitmapDisplayConfig config = new BitmapDisplayConfig();
            config.setLoadingDrawable(DrawableUtils.loadDrawable(context,
                    IconPaths.getPerchImagePath()));
            config.setLoadFailedDrawable(DrawableUtils.loadDrawable(context,
                    IconPaths.getPerchImagePath()));

            // getThumb() must hold JSON array text; anything else throws JSONException and goes to
            // the catch.
            final JSONArray thumbs = new JSONArray(notice.getThumb());
            // An empty array passes a null URL to BitmapUtils instead of reading index 0.
            if (thumbs.length() < 1) {
                BitmapUtils bitmapUtils = new BitmapUtils(context);
                bitmapUtils.display(imageView, null, config);
            } else {
                BitmapUtils bitmapUtils = new BitmapUtils(context);
                bitmapUtils.display(imageView, thumbs.getString(0), config);
            }

            // The listener gets the parsed array, so the viewer loads the same first URL as the
            // row.
            thumbnailView.setOnClickListener(new ImageNoticeClickListener(this,
                    thumbs, notice));
        } catch (JSONException e) {
            // On a parse failure the placeholder is set directly and no new click listener is
            // attached, so the bubble keeps any listener it already had.
            e.printStackTrace();
            imageView.setImageDrawable(DrawableUtils.loadDrawable(context, IconPaths.getPerchImagePath()));
        }
    }
}
