/*
 * Draws the three-segment strength bar: setLevel stores a level and repaints. onDraw colours the
 * segments below that level in the level's colour and draws the rest grey.
 */
package com.elvano.sdk.platform.module.forgot.step.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.elvano.sdk.platform.common.util.DensityUtil;

public class StrengthBarView extends View {

    private Paint paint = new Paint();
    private int level;

    public StrengthBarView(Context context) {
        super(context);
        paint.setColor(0xFFF53D3D);
        paint.setStrokeWidth(DensityUtil.dp2px(context, 276 + 8));
        level = 1;
    }

    public void setLevel(int level) {
        // Values above 3 are clamped to 3; values below 1 are stored as given and match no colour
        // case.
        if (level > 3)
            level = 3;

        switch (level) {
            case 1:
                paint.setColor(0xFFF53D3D);
                break;
            case 2:
                paint.setColor(0xFFFFAE12);
                break;
            case 3:
                paint.setColor(0xFF24C58E);
                break;
        }

        this.level = level;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int levelWidth = DensityUtil.dp2px(getContext(), 92);
        int barWidth = DensityUtil.dp2px(getContext(), 4);

        // The colour is reset from level on every draw, because the loop below leaves the paint
        // grey.
        switch (level) {
            case 1:
                paint.setColor(0xFFF53D3D);
                break;
            case 2:
                paint.setColor(0xFFFFAE12);
                break;
            case 3:
                paint.setColor(0xFF24C58E);
                break;
        }

        for (int i = 0; i < 3; i++) {
            // segments from the current level on are drawn grey
            if (this.level == i) {
                paint.setColor(0xFFCDCCCE);
            }
            // Segment i runs from i*96dp to i*96dp+92dp, so each is 92dp wide with a 4dp gap. At
            // level 2, segments 0 and 1 are coloured and segment 2 is grey.
            canvas.drawLine(levelWidth * i + barWidth * i, 0, levelWidth * (i + 1) + barWidth * i, 0, paint);
        }
    }
}
