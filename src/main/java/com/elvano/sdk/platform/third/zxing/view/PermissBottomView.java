/*
 * Builds a horizontal bar of two outlined, bold buttons, "继续游戏" (continue game) on the left and
 * "前往设置" (go to settings) on the right, each weighted to take half the width. Both buttons are
 * created inside the constructor chain. The two listener setters can therefore be called any time
 * after construction, and each only forwards to its matching button.
 */
package com.elvano.sdk.platform.third.zxing.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

public class PermissBottomView extends LinearLayout {
    private Button continueButton;
    private Button setupButton;
    private Context context;

    public PermissBottomView(Context context) {
        this(context, null);
    }

    public PermissBottomView(Context context, AttributeSet attrs) {
        // Every constructor ends in the three-argument one, which stores the context before
        // initViews builds the buttons that read it.
        this(context, attrs, -1);
    }

    public PermissBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        continueButton = createContinueButton();
        // Added before the setup button, so it sits on the left in the default horizontal
        // LinearLayout order.
        addView(continueButton);
        setupButton = createSetupButton();
        addView(setupButton);
    }

    /**
     * 创建左边按钮（继续游戏）
     */
    private Button createContinueButton() {
        Button leftButton = new Button(context);
        // Width 0 with height MATCH_PARENT; the weight is set after setLayoutParams but on the
        // same params object, so it still applies and the two buttons split the width evenly.
        LayoutParams buttonParams = new LayoutParams(0, -1);
        leftButton.setLayoutParams(buttonParams);
        buttonParams.weight = 1.0F;
        leftButton.setText("继续游戏");
        leftButton.getPaint().setFakeBoldText(true);
        leftButton.setTextColor(-1220337);
        GradientDrawable borderDrawable = new GradientDrawable();
        // A one-pixel stroke drawable replaces the platform button background, so the outline is
        // the only frame each button shows.
        borderDrawable.setStroke(1, -7829368);
        leftButton.setBackgroundDrawable(borderDrawable);
        return leftButton;
    }

    /**
     * 创建右边按钮（前往设置）
     */
    private Button createSetupButton() {
        Button rightButton = new Button(context);
        LayoutParams buttonParams = new LayoutParams(0, -1);
        rightButton.setLayoutParams(buttonParams);
        buttonParams.weight = 1.0F;
        rightButton.setTextColor(-1220337);
        rightButton.getPaint().setFakeBoldText(true);
        rightButton.setText("前往设置");
        GradientDrawable borderDrawable = new GradientDrawable();
        borderDrawable.setStroke(1, -7829368);
        rightButton.setBackgroundDrawable(borderDrawable);
        return rightButton;
    }

    /**
     * 继续游戏按钮点击监听
     */
    public void setContinueClickListener(OnClickListener backListener) {
        continueButton.setOnClickListener(backListener);
    }

    /**
     * 设置按钮点击监听
     */
    public void setSetupClickListener(OnClickListener nextListener) {
        // Works only because setupButton is built in the constructor; the listener replaces any
        // earlier one.
        setupButton.setOnClickListener(nextListener);
    }

}
