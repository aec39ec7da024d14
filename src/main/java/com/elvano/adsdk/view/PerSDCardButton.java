/*
 * Builds a two-button footer: a 1px grey rule on top of a row holding a left button, a 1px
 * vertical divider and a right button. All sizes scale from Tools.getLayoutWidth as fractions of
 * 600 units. After construction, callers set the labels, click listeners and visibility of each
 * button.
 */
package com.elvano.adsdk.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.adsdk.util.Tools;

public class PerSDCardButton extends LinearLayout {
    private Button mLeftButton, mRightButton;
    private int mLayoutWidth;

    public PerSDCardButton(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        // Both constructors set vertical orientation so the rule sits above the button row.
        init(context, -1);
    }

    public PerSDCardButton(Context context, int height) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        init(context, height);
    }

    private void init(Context context, final int height) {
        mLayoutWidth = Tools.getLayoutWidth(context);
        // A negative height selects the default top margin of 20/600 of the width, e.g. 36 for a
        // width of 1080. The one-argument constructor passes -1 to get it.
        int high = (height < 0) ? mLayoutWidth * 20 / 600 : height;
        LinearLayout temp = new LinearLayout(context);

        // Fixes the footer height at 94/600 of the width (169 for 1080) and pushes the footer down
        // by the computed margin.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 94 * mLayoutWidth / 600);
        layoutParams.topMargin = high;
        setLayoutParams(layoutParams);

        Drawable normal_left = new RoundCorner(context, 0xffffffff);
        // Each button shows the rounded white background normally. Its pressed variant, passed to
        // Tools.newSelector, is grey and rounded only on the outer bottom corner: left for the
        // left button, right for the right one.
        Drawable pressed_left = new BottomRoundCorner(context, 0xffdedcdc, true);
        Drawable left = Tools.newSelector(normal_left, pressed_left);
        mLeftButton = createButton(context, left, 0);

        Drawable normal_right = new RoundCorner(context, 0xffffffff);
        Drawable pressed_right = new BottomRoundCorner(context, 0xffdedcdc, false);
        Drawable right = Tools.newSelector(normal_right, pressed_right);
        mRightButton = createButton(context, right, 0);

        TextView line = createLine(context);

        // The row order is left button, divider, right button. The divider is 1px wide and each
        // button takes weight 1 of the remaining width.
        temp.addView(mLeftButton);
        temp.addView(line);
        temp.addView(mRightButton);
        addView(createH(context));
        addView(temp);
    }

    /**
     * GONE removes a button from the row, so the other takes the freed width by weight; the
     * divider stays.
     */
    public void setVisible(boolean left, boolean right) {
        mLeftButton.setVisibility(left ? View.VISIBLE : View.GONE);
        mRightButton.setVisibility(right ? View.VISIBLE : View.GONE);
    }

    private Button createButton(Context context, Drawable backgroundDrawable, int paddingTop) {
        Button temp = new Button(context);
        temp.setTextColor(0xffff6815);
        // Text size in pixels is 38/600 of the width, e.g. 68 for a width of 1080.
        temp.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38 * mLayoutWidth / 600);
        temp.setBackgroundDrawable(backgroundDrawable);
        temp.setGravity(Gravity.CENTER);
        int padding = 20 * mLayoutWidth / 600;
        temp.setPadding(0, padding, 0, padding);
        LinearLayout.LayoutParams params1 = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        temp.setLayoutParams(params1);
        return temp;
    }

    public void setLeftText(String text) {
        mLeftButton.setText(text);
    }

    public void setRightText(String text) {
        mRightButton.setText(text);
    }

    public void setLeftButtonListener(OnClickListener listener) {
        mLeftButton.setOnClickListener(listener);
    }

    public void setRightButtonListener(OnClickListener listener) {
        mRightButton.setOnClickListener(listener);
    }

    private TextView createLine(Context context) {
        // Width 1 and full height make a 1px vertical divider drawn only by its background colour;
        // it holds no text.
        LayoutParams layoutParams = new LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView temp = new TextView(context);
        temp.setGravity(Gravity.CENTER);
        temp.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        temp.setBackgroundColor(0xffb5b3b4);
        temp.setLayoutParams(layoutParams);
        return temp;
    }

    private TextView createH(Context context) {
        // Full width and 1px height make the horizontal rule drawn above the button row.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        TextView temp = new TextView(context);
        temp.setGravity(Gravity.CENTER);
        temp.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        temp.setBackgroundColor(0xffb5b3b4);
        temp.setLayoutParams(layoutParams);
        return temp;
    }
}
