/*
 * Lays out a centred tip text above two stacked buttons and hands their click listeners straight
 * to the caller through the primary and secondary setters. Neither button reacts until those
 * setters are called. Both setters dereference the button fields created in createCustomView, so
 * they must run after it, and each call replaces the button's earlier listener.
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
import com.elvano.sdk.platform.module.login.view.contract.ActionPairView;

/**
 * Confirmation after a QR code was scanned: the primary button confirms the login of the scanned
 * code, the secondary one logs in with another account.
 */
public class Yz6QRLoginLayout extends BasePanelView implements ActionPairView {
    Yz6XButton confirmButton;
    Yz6XButton otherButton;

    public Yz6QRLoginLayout(Context context) {
        super(context);
        // The back control is hidden; the two buttons are the only actions shown.
        setBackVisible(false);
    }

    @Override
    public View createCustomView(Context context, String... params) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        TextView tip = new TextView(context);
        tip.setText("扫码成功，请确认登录");
        tip.setTextColor(0xFFFFFFFF);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tip.setGravity(Gravity.CENTER);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the tip spans the full width and is as tall
        // as its text.
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(-1, -2);
        // 40 dp above and 30 dp below set the tip apart from the panel top and the confirm button.
        tipParams.topMargin = DensityUtil.dpToPx(context, 40);
        tipParams.bottomMargin = DensityUtil.dpToPx(context, 30);
        container.addView(tip, tipParams);
        confirmButton = new Yz6XButton(context);
        confirmButton.setText("确认登录");
        container.addView(confirmButton);
        // Built with the two-argument constructor, unlike the confirm button.
        otherButton = new Yz6XButton(context, 0xFF8E8E8E);
        otherButton.setText("使用其他账号登录");
        container.addView(otherButton);
        return container;
    }

    @Override
    public void setOnPrimaryClickListener(View.OnClickListener listener) {
        // Wires the caller's listener directly; this layout adds no handling of its own.
        confirmButton.setOnClickListener(listener);
    }

    @Override
    public void setOnSecondaryClickListener(View.OnClickListener listener) {
        otherButton.setOnClickListener(listener);
    }
}
