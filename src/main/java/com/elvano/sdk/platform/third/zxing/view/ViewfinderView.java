/*
 * Draws the scanning overlay above the camera preview: a translucent mask outside the framing
 * rectangle from CameraManager, colored L-shaped corners, a laser bitmap sliding down the frame,
 * and dots for candidate result points. While no result bitmap is set, each onDraw schedules
 * another redraw after 10 ms, which advances the scan line and ages the points. Construction also
 * writes the frame size into CameraManager's static fields, giving a square of two thirds of the
 * shorter screen edge.
 */
package com.elvano.sdk.platform.third.zxing.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.third.zxing.camera.CameraManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashSet;

public final class ViewfinderView extends View {


    private static final int OPAQUE_ALPHA = 0xFF;
    private static final long ANIMATION_DELAY = 10L;
    private final Paint paint;
    private Bitmap resultBitmap;
    private final int maskColor;
    private final int resultColor;
    private final int resultPointColor;
    /**
     * Candidate points gathered between frames; onDraw swaps in a fresh set each time it draws a
     * non-empty one.
     */
    private Collection<ResultPoint> possibleResultPoints;
    private Context context;

    /**
     * Points drawn in the previous frame, repainted smaller on the next frame and then dropped.
     */
    private Collection<ResultPoint> lastResultPoints;

    private int cornerColor;  //四个边角颜色
    private int cornerLength; //四个边角长
    private int cornerThickness; //四个边角勾的厚度
    private int scanLineSpeed;  //扫描线移动速度
    private boolean showResultPoints;//是否显示某些特征图点
    private int scanLineY;  //扫描线当前位置Y
    private Bitmap laserBitmap;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ViewfinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        paint = new Paint();
        maskColor = 0x60000000;
        resultColor = 0xB0000000;
        resultPointColor = 0xc0ffff00;
        possibleResultPoints = new HashSet<ResultPoint>(5);
        try {
            // On IOException the trace is printed and laserBitmap stays null, so drawLaserScanner
            // skips the image while the mask and corners still draw.
            InputStream inputStream = this.context.getAssets().open("yzsdk6.0_icon" + File.separator +"scan_light");
            laserBitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        initConfig(context, attrs);
    }

    private int getFrameSize(Context context){
        // The square side is two thirds of the shorter screen edge: a 1080x1920 screen gives 1080
        // * 2 / 3 = 720 px.
        return Math.min(DensityUtil.getScreenWidth(context),
                DensityUtil.getScreenHeight(context)) * 2 / 3;
    }
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5,
        // cast to 28 px.
        return (int) (dpValue * scale + 0.5f);
    }
    private void initConfig(Context context, AttributeSet attrs) {
        CameraManager.frameWidth = getFrameSize(context);
        CameraManager.frameHeight = getFrameSize(context);
        cornerColor = Color.parseColor("#45DDDD");
        cornerLength = 65;
        cornerThickness = 15;
        scanLineSpeed = 5;
        showResultPoints = true;
    }

    private void drawLaserScanner(Canvas canvas, Rect frame) {
        // Zero means not yet placed, so the first frame starts the line at the frame top.
        if (scanLineY == 0) scanLineY = frame.top;
        // Wraps to the top once the 30 px band would pass the bottom: with top 200, bottom 920 and
        // speed 5 the line steps 200, 205, … up to 890, then restarts at 200, keeping the band
        // inside the frame.
        if (scanLineY >= frame.bottom - 30) {
            scanLineY = frame.top;
        } else {
            scanLineY += scanLineSpeed;
        }
        //扫描线图片区域，从上往下移动，高30
        Rect scanRect = new Rect(
                frame.left,
                scanLineY,
                frame.right,
                scanLineY +30);
        if (laserBitmap != null) {
            // A null source rect stretches the whole bitmap into the frame-wide, 30 px band.
            canvas.drawBitmap(laserBitmap, null, scanRect, paint);
        }
    }
    /**
     * Each corner is two overlapping filled rects, one cornerLength tall and cornerThickness wide
     * and one with the sizes swapped, so 65 by 15 raw pixels form each L, not scaled by density.
     */
    private void drawViewfinderCorners(Canvas canvas, Rect frame) {
        paint.setColor(cornerColor);
        //画边角四个边框格，L形
        paint.setStyle(Paint.Style.FILL);

        // Top-left
        canvas.drawRect(frame.left, frame.top,
                frame.left + cornerThickness, frame.top + cornerLength,
                paint);
        canvas.drawRect(frame.left, frame.top,
                frame.left + cornerLength, frame.top + cornerThickness,
                paint);

        // Top-right
        canvas.drawRect(frame.right - cornerThickness, frame.top,
                frame.right, frame.top + cornerLength,
                paint);
        canvas.drawRect(frame.right - cornerLength, frame.top,
                frame.right, frame.top + cornerThickness,
                paint);

        // Bottom-left
        canvas.drawRect(frame.left, frame.bottom - cornerLength,
                frame.left + cornerThickness, frame.bottom,
                paint);
        canvas.drawRect(frame.left, frame.bottom - cornerThickness,
                frame.left + cornerLength, frame.bottom,
                paint);

        // Bottom-right
        canvas.drawRect(frame.right - cornerThickness, frame.bottom - cornerLength,
                frame.right, frame.bottom,
                paint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerThickness,
                frame.right, frame.bottom,
                paint);
    }

    public void clearResultBitmap() {
        resultBitmap = null;
        // Dropping the result bitmap and invalidating returns onDraw to the viewfinder branch,
        // which restarts the delayed redraw loop.
        invalidate();
    }

    public void addPossibleResultPoint(ResultPoint point) {
        // The HashSet keeps one copy of points equal under ResultPoint.equals until the next
        // onDraw swaps the set out.
        possibleResultPoints.add(point);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Rect frame = CameraManager.getInstance().getFramingRect();
        // With no framing rectangle nothing is drawn and no redraw is scheduled, so the overlay
        // stays blank until something else invalidates it.
        if (frame == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // Set on every draw because the corner and point drawing leave other colors on the shared
        // paint.
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // Four rects cover the areas above, left of, right of and below the frame; the +1 offsets
        // leave the frame's right column and bottom row uncovered along with its interior.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1,
                paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(OPAQUE_ALPHA);
            // Drawn at its own size from the frame's top-left corner; this branch schedules no
            // redraw.
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {
            drawViewfinderCorners(canvas, frame);
            drawLaserScanner(canvas, frame);

            // Local copies let the fields be replaced below while the old collections are still
            // drawn.
            Collection<ResultPoint> currentPossible = possibleResultPoints;
            Collection<ResultPoint> currentLast = lastResultPoints;
            if (currentPossible.isEmpty()) {
                lastResultPoints = null;
            } else {
                // The just-drawn set becomes the last set, so each point is shown with radius 6
                // once and radius 3 on the following frame.
                possibleResultPoints = new HashSet<ResultPoint>(5);
                lastResultPoints = currentPossible;
                paint.setAlpha(OPAQUE_ALPHA);
                paint.setColor(resultPointColor);
                if(showResultPoints) {
                    for(ResultPoint point: currentPossible) {
                        // Point coordinates are relative to the frame, so the frame's left and top
                        // offset them.
                        canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
                    }
                }
            }
            if (currentLast != null) {
                paint.setAlpha(OPAQUE_ALPHA / 2);
                paint.setColor(resultPointColor);
                if(showResultPoints) {
                    for(ResultPoint point: currentLast) {
                        canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f, paint);
                    }
                }
            }

            //延时重绘整个视图，推动扫描线动画
            postInvalidateDelayed(ANIMATION_DELAY,
                    0,
                    0, getWidth(), getHeight());
        }
    }

}
