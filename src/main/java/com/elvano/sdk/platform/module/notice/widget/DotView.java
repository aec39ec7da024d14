/*
 * Draws one filled, anti-aliased red circle. Its center starts near the top-right corner and can
 * be moved to touch the left or right edge, while centerY stays where the constructor put it.
 */
package com.elvano.sdk.platform.module.notice.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class DotView extends View {

    public static final int MODE_LEFT = 1;
    public static final int MODE_RIGHT = 2;

    private int centerX;
    private int centerY;
    private int radius;
    private int width;

    private Paint paint;

    /**
     * The center starts separate pixels in from the right edge and separate pixels down from the
     * top; for example, screenWidth 600 and separate 20 give (580, 20).
     */
    public DotView(Context context, int screenWidth, int radius,int separate) {
        super(context);
        this.radius = radius;
        this.width = screenWidth;
        this.centerX = screenWidth - separate;
        this.centerY = separate;
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);
    }

    public void setSide(int mode) {
        // Any mode other than MODE_LEFT is treated as right; with width 600 and radius 10,
        // MODE_RIGHT puts centerX at 590.
        centerX = MODE_LEFT == mode ? this.radius : this.width - this.radius;
        this.invalidate();
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX,centerY,radius,paint);
    }
}
