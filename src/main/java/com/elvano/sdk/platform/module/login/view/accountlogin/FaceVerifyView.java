/*
 * Shows a face-verification prompt: a centred tip and two stacked buttons, start and cancel. The
 * constructor hides the panel's back and close controls, leaving these two buttons as its own
 * controls. Neither button has a listener until the caller sets one: setOnLeftClickListener for
 * start and setOnRightClickListener for cancel.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.view.agreement.BasePanelView;
import com.elvano.sdk.platform.common.view.agreement.Yz6XButton;
import com.elvano.sdk.platform.module.login.view.contract.PairButtonsView;

/**
 * Face verification prompt, for every skin: the left button starts the verification, the right one
 * cancels it.
 */
public class FaceVerifyView extends BasePanelView implements PairButtonsView {
    Yz6XButton startButton;
    Yz6XButton cancelButton;

    public FaceVerifyView(Context context) {
        super(context);
        setBackVisible(false);
        setCloseVisible(false);
    }

    @Override
    public View createCustomView(Context context, String... params) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        TextView tip = new TextView(context);
        tip.setText("为了您的账号安全，请完成人脸识别验证");
        tip.setTextColor(0xFFFFFFFF);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tip.setGravity(Gravity.CENTER);
        // Padding is 24 dp on each side, 40 dp above the tip and 30 dp below it, before the
        // buttons.
        tip.setPadding(DensityUtil.dpToPx(context, 24), DensityUtil.dpToPx(context, 40), DensityUtil.dpToPx(context, 24), DensityUtil.dpToPx(context, 30));
        container.addView(tip);
        startButton = new Yz6XButton(context);
        startButton.setText("开始验证");
        container.addView(startButton);
        // The buttons stack vertically, so "right" in setOnRightClickListener means this cancel
        // button, not a position. It is drawn in the second colour, while the start button uses
        // the default.
        cancelButton = new Yz6XButton(context, 0xFF8E8E8E);
        cancelButton.setText("取消");
        container.addView(cancelButton);
        return container;
    }

    @Override
    public void setOnLeftClickListener(View.OnClickListener listener) {
        startButton.setOnClickListener(listener);
    }

    @Override
    public void setOnRightClickListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }
}
