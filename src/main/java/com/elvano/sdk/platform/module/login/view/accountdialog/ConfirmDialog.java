/*
 * Builds a rounded yes/no dialog that asks the user to confirm either unregistering or quitting
 * the game, chosen by the isUnregister constructor flag. The constructor places a message at the
 * top of a RelativeLayout and a cancel/confirm row pinned at its bottom. It also attaches
 * DialogShowListener and DialogDismissListener, which size the window and fade it in and out.
 * Cancel dismisses through DialogCancelClickListener, and confirm forwards to confirmListener
 * through DialogConfirmClickListener. A caller can replace either button's listener through the
 * DialogView setters.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.module.login.view.contract.DialogView;

public class ConfirmDialog extends Dialog implements DialogView {
    private TextView cancelButton;
    private TextView confirmButton;
    /**
     * Read by DialogConfirmClickListener at click time, so it must be set through
     * setConfirmListener before the confirm button is pressed.
     */
    View.OnClickListener confirmListener;
    private boolean isUnregister;
    private TextView messageText;

    public ConfirmDialog(Context context, boolean isUnregister) {
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        // Assigned before createMessageText runs below, because that method reads it to choose the
        // message.
        this.isUnregister = isUnregister;
        setOnShowListener(new DialogShowListener(this, context));
        setOnDismissListener(new DialogDismissListener(this));
        RelativeLayout layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        layoutParams.addRule(14, -1);
        layoutParams.addRule(15, -1);
        messageText = createMessageText(context);
        RelativeLayout.LayoutParams msgParams = new RelativeLayout.LayoutParams(-1, -2);
        msgParams.topMargin = DensityUtil.dip2px(context, 26.0f);
        msgParams.leftMargin = DensityUtil.dip2px(context, 26.0f);
        msgParams.rightMargin = DensityUtil.dip2px(context, 26.0f);
        msgParams.addRule(14, -1);
        LinearLayout buttonRow = createButtonRow(context);
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(-1, -2);
        btnParams.addRule(12, -1);
        btnParams.addRule(14, -1);
        btnParams.leftMargin = DensityUtil.dip2px(context, 26.0f);
        btnParams.rightMargin = DensityUtil.dip2px(context, 26.0f);
        layout.addView(messageText, msgParams);
        layout.addView(buttonRow, btnParams);
        // The rounded background sits on this layout. DialogShowListener makes the window
        // background transparent so the 8dp corners stay visible.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(0);
        drawable.setColor(DeviceUtils.selectColor(-872415232, -1));
        drawable.setCornerRadius(DensityUtil.dip2px(context, 8.0f));
        layout.setBackground(drawable);
        // This only attaches the content; the window's own width and height are set later in
        // DialogShowListener when the dialog shows.
        addContentView(layout, layoutParams);
    }

    private LinearLayout createButtonRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Both buttons are created here so the fields are set before the click listeners and the
        // DialogView setters use them.
        cancelButton = createButton(context, "取消", IconPaths.getGreyBtnBgPath(), IconPaths.getGreyBtnPressedBgPath(), -10329502);
        confirmButton = createButton(context, "确认", IconPaths.getRealNameCommitPath(), IconPaths.getRealNameCommitPressedPath(), -1);
        cancelButton.setOnClickListener(new DialogCancelClickListener(this));
        confirmButton.setOnClickListener(new DialogConfirmClickListener(this));
        row.addView(cancelButton);
        row.addView(confirmButton);
        return row;
    }

    private TextView createButton(Context context, String text, String normalPath, String pressedPath, int textColor) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(textColor);
        view.setTextSize(2, 14.0f);
        // The pressed image is passed before the normal image to build the state background.
        view.setBackground(DrawableUtils.createStateDrawable(DrawableUtils.loadDrawable(context, pressedPath), DrawableUtils.loadDrawable(context, normalPath)));
        view.setGravity(17);
        // Each button starts at 120dp by 36dp. With equal weight 1, the two buttons split the
        // row's remaining width evenly.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 120.0f), DensityUtil.dip2px(context, 36.0f));
        params.weight = 1.0f;
        // Only the button whose label equals the confirm text gets the 23dp left margin, which
        // forms the gap between the two buttons. Changing that label string would drop the gap.
        if ("确认".equals(text)) {
            params.leftMargin = DensityUtil.dip2px(context, 23.0f);
        }
        params.bottomMargin = DensityUtil.dip2px(context, 20.0f);
        view.setLayoutParams(params);
        return view;
    }

    private TextView createMessageText(Context context) {
        TextView view = new TextView(context);
        view.setText(isUnregister ? "你确定要注销吗?" : "你确定要退出游戏吗?");
        view.setTextSize(2, 16.0f);
        view.setTextColor(-1);
        view.setGravity(1);
        return view;
    }

    @Override // com.elvano.sdk.platform.module.login.view.contract.DialogView
    public void showDialog() {
        show();
    }

    @Override // com.elvano.sdk.platform.module.login.view.contract.DialogView
    public void setOnPositiveClickListener(View.OnClickListener listener) {
        // Replaces the confirm button's DialogConfirmClickListener, so confirmListener is no
        // longer consulted after this call. Nothing happens if the button is null.
        TextView textView = confirmButton;
        if (textView == null) {
            return;
        }
        textView.setOnClickListener(listener);
    }

    @Override // com.elvano.sdk.platform.module.login.view.contract.DialogView
    public void dismissDialog() {
        dismiss();
    }

    @Override // com.elvano.sdk.platform.module.login.view.contract.DialogView
    public void setOnNegativeClickListener(View.OnClickListener listener) {
        // Likewise replaces the cancel button's default dismiss-on-click behaviour.
        TextView textView = cancelButton;
        if (textView == null) {
            return;
        }
        textView.setOnClickListener(listener);
    }

    @Override // com.elvano.sdk.platform.module.login.view.contract.DialogView
    public Window getWindow2() {
        // Exposes the dialog's window through the DialogView contract.
        return getWindow();
    }

    /**
     * Sets the target that DialogConfirmClickListener forwards confirm clicks to. It has no effect
     * once setOnPositiveClickListener has replaced that listener.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }
}
