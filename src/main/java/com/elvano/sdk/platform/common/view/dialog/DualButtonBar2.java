/*
 * Lays out two rounded buttons side by side on a light strip, each with its own state-dependent
 * background. Each button has its own setters for text, listener, visibility and selection. Both
 * buttons are SelectableButton instances, so the selection setter also decides which of them
 * accept clicks.
 */
package com.elvano.sdk.platform.common.view.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.view.shape.RoundRectDrawable;

public class DualButtonBar2 extends LinearLayout {

    private Button rightButton;
    private Button leftButton;

    public DualButtonBar2(Context context) {
        super(context);

        initButtons(context);
    }

    /**
     * Width 0 with weight 1 gives each visible button an equal share of the row, and if one is
     * GONE the other takes the whole width. The 28 dp layout height stays under the 32 dp maximum,
     * and text beyond two lines is cut with an ellipsis at the end.
     */
    private Button createButton(Context context, Drawable backgroundDrawable, final int leftMargin) {
        Button button = new SelectableButton(context);
        button.setTextColor(-1);
        button.setTextSize(14.0F);
        button.setMaxHeight(DensityUtil.dip2px(context, 32.0F));
        button.setMaxLines(2);
        button.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        button.setBackgroundDrawable(backgroundDrawable);
        button.setPadding(0, 0, 0, 0);
        TextPaint paint = button.getPaint();
        paint.setFakeBoldText(true);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                DensityUtil.dip2px(context, 28.0F), 1.0F);
        // Only the right button is given a margin, which forms the 30 dp gap between the two.
        if (leftMargin > 0) {
            params.leftMargin = leftMargin;
        }
        params.topMargin = DensityUtil.dip2px(context, 2.0F);
        button.setGravity(Gravity.CENTER);
        button.setLayoutParams(params);

        return button;
    }

    private void initButtons(Context context) {
        Drawable backgroundDrawable = DrawableUtils.createStateDrawable(
                new RoundRectDrawable(context, -417509),
                new RoundRectDrawable(context, -38897));
        // The left button gets the two-drawable state list and the right button the four-drawable
        // one. The variable is reused, but each button keeps its own drawable object.
        this.leftButton = createButton(context, backgroundDrawable, 0);

        backgroundDrawable = DrawableUtils.buildStateDrawable(
                new RoundRectDrawable(context, -8798822),
                new RoundRectDrawable(context, -8798822),
                null,
                new RoundRectDrawable(context, -8798822));
        this.rightButton = createButton(context, backgroundDrawable,
                DensityUtil.dip2px(context, 30.0F));

        addView(this.leftButton);
        addView(this.rightButton);
        setBackgroundColor(-657931);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        this.leftButton.setOnClickListener(listener);
    }

    public void setLeftText(String text) {
        this.leftButton.setText(text);
    }

    public void setButtonsVisible(boolean flag1, boolean flag2) {
        leftButton.setVisibility(flag1 ? View.VISIBLE : View.GONE);
        rightButton.setVisibility(flag2 ? View.VISIBLE : View.GONE);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        this.rightButton.setOnClickListener(listener);
    }

    public void setRightText(String text) {
        this.rightButton.setText(text);
    }

    /**
     * SelectableButton inverts selection. Passing true makes that button clickable and drawn
     * unselected, while false blocks its clicks and draws it selected.
     */
    public void setButtonsSelected(boolean flag1, boolean flag2) {
        this.leftButton.setSelected(flag1);
        this.rightButton.setSelected(flag2);
    }
}
