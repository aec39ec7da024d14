/*
 * Renders an audio notice as a bubble with an icon and a summary label beside it. The bubble shows
 * a static icon when idle, a looping loading animation while audio prepares, and a looping playing
 * animation once it starts. All instances share one AudioPlayer singleton and a set of static
 * fields that record the last item to start playback, so starting one item first stops the
 * previous item's animations. bind installs a click handler that re-registers this item's
 * prepared, error and completion listeners on the player, then delegates to
 * AnimatedNoticeClickListener; those listeners then move the item between its states.
 */
package com.elvano.sdk.platform.module.notice.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.entity.Notice;
import com.elvano.sdk.platform.module.notice.AudioPlayer;
import com.elvano.sdk.platform.module.notice.view.NoticeAdapter.OnUrlClickListener;

import java.io.IOException;

public class AnimatedNoticeView extends BaseNoticeView {

    /**
     * Kept distinct from ids 1 and 2, which BaseNoticeView gives its time chip and content column,
     * since the layout rules here anchor to all three.
     */
    private static final int VIEW_ID = 10;

    ImageView imageView;

    private TextView label;

    /**
     * Three looping frames at 500 ms each, shown while audio plays; AnimationPreparedListener
     * switches to it.
     */
    AnimationDrawable idleAnimation;
    /**
     * Four looping frames at 150 ms each, shown from the tap until the player is prepared.
     */
    AnimationDrawable tapAnimation;

    /**
     * Static, so each construction reloads it and overwrites the value every instance uses,
     * including when pauseOthers and stopActiveAnimations reset another item's bubble.
     */
    private static Drawable staticDrawable;

    // 当前正在播放的条目，切换时用来停止其他条目的动画
    static AnimationDrawable activeTapAnimation;
    /**
     * Set only once playback is prepared, so between a tap and preparation it may still refer to
     * an earlier item's loop animation.
     */
    static AnimationDrawable activeLoopAnimation;
    static ImageView activeImageView;

    /**
     * These listeners are registered with the shared AudioPlayer each time this item's bubble is
     * tapped.
     */
    private MediaPlayer.OnPreparedListener preparedListener = new AnimationPreparedListener(
            this);

    private MediaPlayer.OnErrorListener errorListener = new PlaybackErrorListener(
            this);
    private MediaPlayer.OnCompletionListener completionListener = new PlaybackCompletionListener(
            this);

    public AnimatedNoticeView(Context context,
            OnUrlClickListener callback) {
        super(context, callback);
        initLayout();
    }

    /**
     * Stops whatever the static fields record and puts the static icon back on the recorded
     * bubble. Each field is null-checked because nothing may have played yet, and the fields are
     * left set afterwards.
     */
    public static void stopActiveAnimations() {
        if (null != activeTapAnimation && activeTapAnimation.isRunning()) {
            activeTapAnimation.stop();
        }

        if (null != activeLoopAnimation && activeLoopAnimation.isRunning()) {
            activeLoopAnimation.stop();
        }

        if (null != activeImageView) {
            activeImageView.setImageDrawable(staticDrawable);
        }
    }

    private void initLayout() {
        imageView = new ImageView(context);
        // Scaled from a 600-unit design width with integer division: at screenWidth 1080 the
        // bubble is 1080*366/600 = 658 by 1080*83/600 = 149 pixels.
        RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(
                screenWidth * 366 / 600, screenWidth * 83 / 600);
        // Ids 2 and 1 are BaseNoticeView's content column and time chip, so the bubble sits right
        // of the avatar and below the timestamp.
        imageViewParams.addRule(RelativeLayout.RIGHT_OF, 2);
        imageViewParams.addRule(RelativeLayout.BELOW, 1);
        imageViewParams.topMargin = verticalMargin;
        imageViewParams.bottomMargin = bottomMargin;
        imageView.setLayoutParams(imageViewParams);
        Drawable raw = DrawableUtils.loadNinePatchDrawable(context,
                IconPaths.getBubbleAudioPath());
        Drawable pressed = DrawableUtils.loadNinePatchDrawable(context,
                IconPaths.getBubblePressedPath());

        imageView.setBackgroundDrawable(DrawableUtils.createStateDrawable(raw,
                pressed));

        staticDrawable = DrawableUtils.loadDrawable(context,
                IconPaths.getPlayingPath());

        // Left padding is twice the others, and FIT_START pins the icon to the padded top-left of
        // the bubble.
        imageView.setPadding(padding * 2, padding, padding, padding);

        imageView.setImageDrawable(staticDrawable);

        imageView.setScaleType(ImageView.ScaleType.FIT_START);

        imageView.setId(VIEW_ID);

        addView(imageView, imageViewParams);

        label = new TextView(context);
        // Same height and top margin as the bubble, with CENTER gravity, so the summary lines up
        // vertically with the icon.
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, screenWidth * 83 / 600);
        labelParams.addRule(RelativeLayout.RIGHT_OF, VIEW_ID);
        labelParams.addRule(RelativeLayout.BELOW, 1);
        labelParams.leftMargin = screenWidth * 20 / 600;
        labelParams.topMargin = verticalMargin;
        label.setLayoutParams(labelParams);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.GRAY);

        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenWidth * 24 / 600);
        addView(label);

        // One cycle lasts 1.5 s. If a frame fails to load, the IOException ends the try block, so
        // later frames are skipped and the animation keeps only the frames already added.
        idleAnimation = new AnimationDrawable();
        idleAnimation.setOneShot(false);
        try {
            // Computed in int before widening: at screenWidth 1080 it is 1080*80/600 = 144.
            final float iconSize = screenWidth * 80 / 600;
            idleAnimation.addFrame(
                    DrawableUtils.loadScaledDrawable(context,
                            IconPaths.getPlayingPath(), iconSize, iconSize),
                    500);
            idleAnimation.addFrame(
                    DrawableUtils.loadScaledDrawable(context,
                            IconPaths.getPlaying1Path(), iconSize, iconSize),
                    500);
            idleAnimation.addFrame(
                    DrawableUtils.loadScaledDrawable(context,
                            IconPaths.getPlaying2Path(), iconSize, iconSize),
                    500);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // One cycle lasts 600 ms; the same partial-load behaviour applies if a frame throws.
        tapAnimation = new AnimationDrawable();
        tapAnimation.setOneShot(false);
        try {
            final float iconSize = screenWidth * 80 / 600;
            tapAnimation.addFrame(
                    DrawableUtils.loadScaledDrawable(context,
                            IconPaths.getLoading21Path(), iconSize, iconSize),
                    150);
            tapAnimation.addFrame(
                    DrawableUtils.loadScaledDrawable(context,
                            IconPaths.getLoading22Path(), iconSize, iconSize),
                    150);
            tapAnimation.addFrame(
                    DrawableUtils.loadScaledDrawable(context,
                            IconPaths.getLoading23Path(), iconSize, iconSize),
                    150);
            tapAnimation.addFrame(
                    DrawableUtils.loadScaledDrawable(context,
                            IconPaths.getLoading24Path(), iconSize, iconSize),
                    150);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns this item's bubble to the static icon and stops both of its animations. It runs when
     * the user taps a playing item and from the completion and error listeners.
     */
    final void resetToStaticImage() {
        imageView.setImageDrawable(staticDrawable);

        if (tapAnimation.isRunning()) {
            tapAnimation.stop();
        }
        if (idleAnimation.isRunning()) {
            idleAnimation.stop();
        }
    }

    /**
     * Stops the animations and resets the bubble recorded for a different item. The comparisons
     * are by reference, so this item's own recorded animations are left alone. The statics are not
     * cleared here; AnimatedNoticeClickListener overwrites the tap and image fields right after.
     */
    final void pauseOthers() {
        if (null != activeTapAnimation && activeTapAnimation != tapAnimation) {
            activeTapAnimation.stop();
        }

        if (null != activeLoopAnimation && activeLoopAnimation != idleAnimation) {
            activeLoopAnimation.stop();
        }

        if (null != activeImageView && activeImageView != imageView) {
            activeImageView.setImageDrawable(staticDrawable);
        }
    }

    @Override
    public void bind(Notice notice) {
        super.bind(notice);
        label.setText(notice.getSummary());
        final View.OnClickListener playListener = new AnimatedNoticeClickListener(this,
                notice);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap registers this item's listeners with the single shared AudioPlayer instance.
                AudioPlayer.getInstance().setOnPreparedListener(preparedListener);
                AudioPlayer.getInstance().setOnErrorListener(errorListener);
                AudioPlayer.getInstance().setOnCompletionListener(completionListener);
                // The listeners are set before delegating, so the prepare, error or completion of
                // the playback started here reaches this item and not the one tapped earlier.
                playListener.onClick(v);
            }
        });
    }
}
