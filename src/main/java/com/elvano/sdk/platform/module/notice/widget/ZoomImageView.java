/*
 * Shows a bitmap that one finger drags and two fingers pinch-zoom. onTouchEvent sets the mode and
 * stores a drag delta or a new scale, then invalidate leads onDraw to a draw helper chosen by
 * mode. Each helper rebuilds the matrix and writes back translateX/Y and scaledWidth/Height, which
 * the next touch uses to keep the image covering the view. The mode starts as MODE_FIT, whose draw
 * fits the bitmap to the view width and fixes minScale, so zoom stays between minScale and four
 * times it.
 */
package com.elvano.sdk.platform.module.notice.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;

/**
 * 图片缩放及拖动控件，宽和高不能超过屏幕高度
 */
public class ZoomImageView extends ImageView {

    public static final int MODE_FIT = 1;
    public static final int MODE_ZOOM_IN = 2;
    public static final int MODE_ZOOM_OUT = 3;
    public static final int MODE_DRAG = 4;

    /**
     * Total scale of the bitmap, set by the fit draw and multiplied by each applied pinch step.
     */
    float scale; // 当前缩放的倍数

    // 缩放时焦点的位置
    private float focusX;
    private float focusY;
    // 缩放后的图片大小
    private float scaledWidth;
    /**
     * Written by each draw and read by onTouchEvent to reject drags that would open a gap at an
     * edge.
     */
    private float scaledHeight;
    // 当前的偏移量
    private float translateX;
    /**
     * Top-left corner of the drawn bitmap in view coordinates; 0 or negative on an axis where the
     * image covers the view.
     */
    private float translateY;
    // 双指缩放最小倍数
    private float minScale;
    // 本次缩放比例
    private float scaleRatio;
    // 加载时的缩放比例
    float baseScale;

    /**
     * One of the MODE_ constants; onDraw picks its draw helper from it.
     */
    private int mode;
    // 一些记录值
    private double lastSpan;
    /**
     * -1 in both coordinates means there is no previous single-finger point, so the next move
     * starts fresh.
     */
    private float lastTouchX = -1.0f;
    private float lastTouchY = -1.0f;
    // 变换矩阵
    private Matrix matrix = new Matrix();
    // 图片
    private Bitmap bitmap;

    private Context context;

    GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        super(context);
        this.context = context;
        gestureDetector = new GestureDetector(this.context, new ZoomGestureListener(this));
        mode = MODE_FIT;
    }

    /**
     * 两点之间的距离，双指缩放用
     *
     * @param event {@link MotionEvent}
     * @return double
     */
    private double spacing(MotionEvent event) {
        // Needs at least two pointers; returns the straight-line distance in pixels between
        // pointers 0 and 1.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return Math.sqrt(x * x + y * y);
    }

    /**
     * 从窗口删除自己
     */
    final void removeFromWindow() {
        // Only works when this view was added through WindowManager; drawInitial calls it to close
        // an image that is too large.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.removeView(this);
    }

    /**
     * 缩放绘制
     *
     * @param canvas {@link Canvas}
     */
    private void drawFit(Canvas canvas) {
        matrix.reset();
        matrix.postScale(scale, scale);
        float afterScaledWidth = bitmap.getWidth() * scale;
        float afterScaledHeight = bitmap.getHeight() * scale;
        float targetX;
        float targetY;
        // An axis narrower than the view, judged by the size stored at the previous draw, is
        // centered instead of anchored to the focus.
        if (scaledWidth < viewWidth) {
            targetX = (viewWidth - afterScaledWidth) / 2f;
        } else {
            // Keeps the point under the pinch focus fixed: new offset = offset * ratio + focus *
            // (1 - ratio). For example, translateX -100, focusX 300 and ratio 1.5 give -300. The
            // result is then clamped so the left edge stays at or left of 0 and the right edge at
            // or right of viewWidth.
            targetX = translateX * scaleRatio + focusX * (1 - scaleRatio);
            if (targetX > 0) {
                targetX = 0;
            } else if (viewWidth - targetX > afterScaledWidth) {
                targetX = viewWidth - afterScaledWidth;
            }
        }
        if (scaledHeight < viewHeight) {
            targetY = (viewHeight - afterScaledHeight) / 2f;
        } else {
            targetY = translateY * scaleRatio + focusY * (1 - scaleRatio);
            if (targetY > 0) {
                targetY = 0;
            } else if (viewHeight - targetY > afterScaledHeight) {
                targetY = viewHeight - afterScaledHeight;
            }
        }
        matrix.postTranslate(targetX, targetY);
        // 放大移动后左上角坐标
        translateX = targetX;
        translateY = targetY;
        // 放大后图片大小
        scaledWidth = afterScaledWidth;
        scaledHeight = afterScaledHeight;
        canvas.drawBitmap(bitmap, matrix, null);
    }

    /**
     * 判断是否过大
     *
     * @param width  int
     * @param height int
     * @return boolean
     */
    private boolean isImageTooLarge(int width, int height) {
        // Both sides are compared with the screen height; for example, a 2000x1000 bitmap on a
        // 1920-pixel-high screen counts as too large.
        int size = DeviceUtils.getScreenHeight(context);
        return size < height || size < width;
    }

    /**
     * 拖动绘制
     *
     * @param canvas {@link Canvas}
     */
    private void drawDragged(Canvas canvas) {
        matrix.reset();
        // onTouchEvent has already zeroed the delta on any axis where the move would cross an
        // edge, so this only shifts by what was allowed.
        float targetX = translateX + deltaX;
        float targetY = translateY + deltaY;
        matrix.postScale(scale, scale);
        matrix.postTranslate(targetX, targetY);
        translateX = targetX;
        translateY = targetY;
        canvas.drawBitmap(bitmap, matrix, null);
    }

    private float deltaX;
    private float deltaY;
    /**
     * Refreshed by onLayout when the bounds change; every draw helper divides or compares by
     * these, so layout must happen before the first draw.
     */
    private int viewWidth;
    private int viewHeight;

    /**
     * 计算缩放时的焦点所在的位置
     *
     * @param event {@link MotionEvent}
     */
    private void computeFocus(MotionEvent event) {
        float x1 = event.getX(0);
        float y1 = event.getY(0);
        float x2 = event.getX(1);
        float y2 = event.getY(1);
        focusX = (x1 + x2) / 2;
        focusY = (y1 + y2) / 2;
    }

    /**
     * 初始绘制
     * @param canvas {@link Canvas}
     */
    private void drawInitial(Canvas canvas) {
        float targetX;
        float targetY;
        if (bitmap != null) {
            matrix.reset();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // An oversized image shows a toast and removes the view without drawing anything.
            if (isImageTooLarge(width, height)) {
                ToastUtils.showToast(context, "图片过大");
                removeFromWindow();
                return;
            }
            // Both branches scale to the view width, shrinking wider images and enlarging narrower
            // ones. For example, a 1080x1920 view and a 540x400 bitmap give scale 2, size 1080x800
            // and a top offset of (1920 - 800) / 2 = 560. An image taller than the view starts at
            // offset 0.
            if (width > viewWidth) {
                float initialScale = viewWidth / (1f * width);
                matrix.postScale(initialScale, initialScale);
                targetX = 0;
                targetY = viewHeight - height * initialScale > 0 ? (viewHeight - height * initialScale) / 2f : 0;
                matrix.postTranslate(targetX, targetY);
                this.translateY = targetY;
                // The fit scale becomes the floor for pinch zoom, and four times it becomes the
                // ceiling.
                this.minScale = initialScale;
                this.scale = minScale;
                this.scaledWidth = width * initialScale;
                this.scaledHeight = height * initialScale;
                this.baseScale = initialScale;
            } else {
                float initialScale = viewWidth / (1f * width);
                targetX = 0;
                targetY = viewHeight - height * initialScale > 0 ? (viewHeight - height * initialScale) / 2f : 0;
                this.translateX = targetX;
                this.translateY = targetY;
                this.scale = initialScale;
                this.minScale = initialScale;
                this.baseScale = initialScale;
                matrix.postScale(initialScale, initialScale);
                matrix.postTranslate(targetX, targetY);
                this.scaledWidth = width * initialScale;
                this.scaledHeight = height * initialScale;
            }
            canvas.drawBitmap(bitmap, matrix, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mode == MODE_FIT) {
            drawInitial(canvas);
        } else if (mode == MODE_ZOOM_IN || mode == MODE_ZOOM_OUT) {
            drawFit(canvas);
        } else if (mode == MODE_DRAG) {
            drawDragged(canvas);
        } else {
            canvas.drawBitmap(bitmap, matrix, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            viewWidth = this.getWidth();
            viewHeight = this.getHeight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // Clearing the last point when the second finger lifts stops the remaining finger's
            // next move from jumping by the gap between the fingers.
            case MotionEvent.ACTION_POINTER_UP: {
                if (event.getPointerCount() == 2) {
                    lastTouchX = -1;
                    lastTouchY = -1;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                if (event.getPointerCount() == 2) {
                    // Starting span of the pinch; the ratio of each applied step is the new span
                    // over this one.
                    lastSpan = spacing(event);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (event.getPointerCount() == 1) {
                    float currentX = event.getX();
                    float currentY = event.getY();
                    // The first move after a reset only seeds the last point, giving a delta of 0.
                    if (lastTouchX == -1 && lastTouchY == -1) {
                        lastTouchX = currentX;
                        lastTouchY = currentY;
                    }
                    mode = MODE_DRAG;
                    deltaX = currentX - lastTouchX;
                    deltaY = currentY - lastTouchY;
                    // 防止超过缩放后图片的可见范围
                    if (translateX + deltaX > 0 || viewWidth - (translateX + deltaX) > scaledWidth) {
                        deltaX = 0;
                    }
                    if (translateY + deltaY > 0 || viewHeight - (translateY + deltaY) > scaledHeight) {
                        deltaY = 0;
                    }
                    invalidate();
                    lastTouchX = currentX;
                    lastTouchY = currentY;
                } else if (event.getPointerCount() == 2) {
                    // 计算缩放焦点
                    computeFocus(event);
                    double currentSpan = spacing(event);
                    // A growing span means zoom in; a shrinking or unchanged span means zoom out.
                    if (currentSpan > lastSpan) {
                        mode = MODE_ZOOM_IN;
                    } else {
                        mode = MODE_ZOOM_OUT;
                    }
                    // 防止缩放倍率过大或过小
                    if (mode == MODE_ZOOM_IN && scale < minScale * 4
                            || mode == MODE_ZOOM_OUT && scale > minScale) {
                        // Example: minScale 0.5, scale 1.8 and a span going from 100 to 125 give
                        // ratio 1.25 and scale 2.25, which is clamped to 2.0, while scaleRatio
                        // stays 1.25 for drawFit.
                        scaleRatio = (float) (currentSpan / lastSpan);
                        scale *= scaleRatio;
                        if (scale > minScale * 4) {
                            scale = minScale * 4;
                        } else if(scale < minScale) {
                            scale = minScale;
                        }
                        invalidate();
                        lastSpan = currentSpan;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                lastTouchX = -1;
                lastTouchY = -1;
                break;
            }
        }
        // Returning true claims the whole gesture, so later MOVE and UP events reach this view.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        this.bitmap = bm;;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // The drawable needs a positive intrinsic size for createBitmap. It is rasterized once at
        // that size, with RGB_565 chosen only for opaque drawables that need no alpha.
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        this.bitmap = bitmap;
    }
}
