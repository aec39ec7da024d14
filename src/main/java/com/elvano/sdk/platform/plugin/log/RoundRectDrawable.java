/*
 * GradientDrawable rectangles filled with one color, used as backgrounds with rounded corners and
 * an optional outline. The constructors either round all four corners with one radius or, in the
 * boolean variants, round a single bottom corner. The stroke variants add an outline, grey
 * 0xFF808080 when no color is given. The default radius scales with UiUtil.getDialogWidth, and
 * only the defaulting constructors read the Context.
 */
package com.elvano.sdk.platform.plugin.log;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

public class RoundRectDrawable extends GradientDrawable {
    public RoundRectDrawable(Context context, int color) {
        // The default radius is 8/625 of the dialog width with integer division, so a dialog width
        // of 900 gives 7200 / 625 = 11 pixels.
        this(context, color, 8 * UiUtil.getDialogWidth(context) / 625);
    }
  
    public RoundRectDrawable(Context context, int color, int radios) {
    	this.setColor(color);
        this.setShape(GradientDrawable.RECTANGLE);
        this.setCornerRadius(radios);
    }

    public RoundRectDrawable(Context context, int color, int radios, int stroke_width) {
    	this.setColor(color);
        this.setShape(GradientDrawable.RECTANGLE);
        this.setCornerRadius(radios);
        this.setStroke(stroke_width, 0xFF808080);
    }

    public RoundRectDrawable(Context context, int color, int radios, int stroke_width, int stroke_color) {
    	this.setColor(color);
        this.setShape(GradientDrawable.RECTANGLE);
        this.setCornerRadius(radios);
        this.setStroke(stroke_width, stroke_color);
    }

    public RoundRectDrawable(Context context, int color, int radios, boolean only_two_conor) {
    	this.setColor(color);
        this.setShape(GradientDrawable.RECTANGLE);

        // setCornerRadii takes x,y pairs in the order top-left, top-right, bottom-right,
        // bottom-left. Indices 6-7 therefore round only the bottom-left corner, and indices 4-5
        // only the bottom-right one; every other corner stays square.
        float[] radii = new float[]{0,0,0,0,0,0,0,0};
        if (only_two_conor) {
            radii[6] = radios;
            radii[7] = radios;
        } else {
            radii[4] = radios;
            radii[5] = radios;
        }
        this.setCornerRadii(radii);
    	
    }

    public RoundRectDrawable(Context context, int color, boolean only_two_conor) {
        // Uses the same default radius as the two-argument constructor.
        this(context, color, 8*UiUtil.getDialogWidth(context)/625, only_two_conor);
    }
    
    public RoundRectDrawable(Context context, int color, int radios, boolean only_two_conor, int stroke_width) {
    	this.setColor(color);
        this.setShape(GradientDrawable.RECTANGLE);

        float[] radii = new float[]{0,0,0,0,0,0,0,0};
        if (only_two_conor) {
            radii[6] = radios;
            radii[7] = radios;
        } else {
            radii[4] = radios;
            radii[5] = radios;
        }
        this.setCornerRadii(radii);
        this.setStroke(stroke_width, 0xFF808080);
    	
    }

    public RoundRectDrawable(Context context, int color, int radios, boolean only_two_conor, int stroke_width, int stroke_color) {
    	this.setColor(color);
        this.setShape(GradientDrawable.RECTANGLE);

        float[] radii = new float[]{0,0,0,0,0,0,0,0};
        if (only_two_conor) {
            radii[6] = radios;
            radii[7] = radios;
        } else {
            radii[4] = radios;
            radii[5] = radios;
        }
        this.setCornerRadii(radii);
        this.setStroke(stroke_width, stroke_color);
    	
    }

}
