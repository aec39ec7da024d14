/*
 * Builds a dialog whose content is a rounded panel, with a message on top and a cancel/confirm row
 * along the bottom. The unregister flag chooses the message. The show and dismiss listeners in
 * this package fade the window in and out and fix its size. By default cancel dismisses the dialog
 * and confirm forwards to confirmListener, which setConfirmListener fills in.
 * setOnPositiveClickListener and setOnNegativeClickListener replace those default handlers
 * outright.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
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

/**
 * Confirmation dialog for logging out or exiting the game. Shows a message and confirm/cancel buttons.
 */
public class ConfirmDialog extends Dialog implements DialogView {
  private TextView cancelButton;
  private TextView confirmButton;
  private TextView messageView;
  /**
   * Called by the default confirm handler. It must be set before the confirm button is clicked,
   * unless setOnPositiveClickListener has replaced that handler.
   */
  View.OnClickListener confirmListener;
  private boolean unregister;

  public ConfirmDialog(Context context, boolean unregister) {
    super(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
    // Must be assigned before createMessageView runs below, because the message text reads this
    // flag.
    this.unregister = unregister;

    // Animation on show/dismiss
    setOnShowListener(new DialogShowListener(this, context));
    setOnDismissListener(new DialogDismissListener(this));

    // Build layout
    RelativeLayout mainLayout = new RelativeLayout(context);
    RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(-1, -2);
    // RelativeLayout rules 14 and 15 are CENTER_HORIZONTAL and CENTER_VERTICAL; -1 means true.
    mainParams.addRule(14, -1);
    mainParams.addRule(15, -1);

    // Message TextView
    messageView = createMessageView(context);
    RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(-1, -2);
    messageParams.topMargin = DensityUtil.dip2px(context, 26.0F);
    messageParams.leftMargin = DensityUtil.dip2px(context, 26.0F);
    messageParams.rightMargin = DensityUtil.dip2px(context, 26.0F);
    messageParams.addRule(14, -1);

    // Button row
    LinearLayout buttonRow = createButtonRow(context);
    RelativeLayout.LayoutParams buttonRowParams = new RelativeLayout.LayoutParams(-1, -2);
    // Rule 12 is ALIGN_PARENT_BOTTOM, which pins the button row under the message.
    buttonRowParams.addRule(12, -1);
    buttonRowParams.addRule(14, -1);
    buttonRowParams.leftMargin = DensityUtil.dip2px(context, 26.0F);
    buttonRowParams.rightMargin = DensityUtil.dip2px(context, 26.0F);

    mainLayout.addView(messageView, messageParams);
    mainLayout.addView(buttonRow, buttonRowParams);

    // Rounded background
    GradientDrawable bgDrawable = new GradientDrawable();
    bgDrawable.setShape(GradientDrawable.RECTANGLE);
    // DeviceUtils.chooseColor decides which of the two colour values fills the panel; -1 is opaque
    // white.
    bgDrawable.setColor(DeviceUtils.chooseColor(-872415232, -1));
    // Corner radius of 8dp. It only shows because DialogShowListener makes the window background
    // transparent.
    bgDrawable.setCornerRadius(DensityUtil.dip2px(context, 8.0F));
    mainLayout.setBackground(bgDrawable);

    addContentView(mainLayout, mainParams);
  }

  /** Creates the button row containing cancel and confirm buttons. */
  private LinearLayout createButtonRow(Context context) {
    LinearLayout row = new LinearLayout(context);
    row.setOrientation(LinearLayout.HORIZONTAL);

    // Cancel button
    cancelButton = createActionButton(context,
        "取消",
        IconPaths.getGreyBtnBgPath(),
        IconPaths.getGreyBtnPressedBgPath(),
        -10329502);

    // Confirm button
    confirmButton = createActionButton(context,
        "确认",
        IconPaths.getRealNameCommitPath(),
        IconPaths.getRealNameCommitPressedPath(),
        -1);

    // These defaults are replaced, not chained, if setOnNegativeClickListener or
    // setOnPositiveClickListener is called later.
    cancelButton.setOnClickListener(new CancelClickListener(this));
    confirmButton.setOnClickListener(new OkButtonClickListener(this));

    row.addView(cancelButton);
    row.addView(confirmButton);
    return row;
  }

  /** Creates a styled action button with given text, background paths, and text color. */
  private TextView createActionButton(Context context, String text, String normalBg, String pressedBg, int textColor) {
    TextView button = new TextView(context);
    button.setText(text);
    button.setTextColor(textColor);
    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);

    Drawable bgDrawable = DrawableUtils.createStateDrawable(
        DrawableUtils.loadDrawable(context, pressedBg),
        DrawableUtils.loadDrawable(context, normalBg)
    );
    button.setBackground(bgDrawable);
    button.setGravity(Gravity.CENTER);

    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        DensityUtil.dip2px(context, 120.0F), DensityUtil.dip2px(context, 36.0F));
    // Each button has weight 1, so any leftover row width is split equally on top of each 120dp
    // starting width.
    params.weight = 1.0F;

    // Add left margin for confirm button
    if ("确认".equals(text)) {
      params.leftMargin = DensityUtil.dip2px(context, 23.0F);
    }

    params.bottomMargin = DensityUtil.dip2px(context, 20.0F);
    button.setLayoutParams(params);
    return button;
  }

  /** Creates the message TextView displayed at the top of the dialog. */
  private TextView createMessageView(Context context) {
    TextView message = new TextView(context);
    message.setText(unregister ? "你确定要注销吗?" : "你确定要退出游戏吗?");
    message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
    message.setTextColor(-13487566);
    message.setGravity(Gravity.CENTER_HORIZONTAL);
    return message;
  }

  @Override
  public void dismissDialog() {
    dismiss();
  }

  @Override
  public void setOnPositiveClickListener(View.OnClickListener listener) {
    // The constructor always builds the button row, so after construction this guard never skips
    // the assignment.
    if (confirmButton == null) return;
    confirmButton.setOnClickListener(listener);
  }

  @Override
  public void showDialog() {
    show();
  }

  @Override
  public void setOnNegativeClickListener(View.OnClickListener listener) {
    if (cancelButton == null) return;
    cancelButton.setOnClickListener(listener);
  }

  @Override
  public Window getWindow2() {
    // Exposes the dialog window through the DialogView contract under a separate method name.
    return getWindow();
  }

  /** Sets the listener invoked by the default confirm button handler. */
  public void setConfirmListener(View.OnClickListener listener) {
    confirmListener = listener;
  }
}
