/*
 * Builds a privacy-agreement dialog entirely in code: a rounded panel holding a message with
 * clickable policy links above a row of disagree and agree buttons. Each constructor funnels into
 * buildContent, which installs the show and dismiss fade listeners and assembles the views.
 * Callers supply behavior through the setters. The span and click-listener classes read the
 * package-private listener fields and suppressTracking directly when the user taps. setContent can
 * later replace the link text with a plain title and label the two buttons.
 */
package com.elvano.sdk.platform.common.view.agreement;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.util.LoginEventReporter;

//协议（服务条款和隐私政策）
public class PrivacyDialog extends Dialog {

  private TextView messageView;

  private TextView disagreeButton;
  private TextView agreeButton;

  /**
   * Read by the disagree and agree click listeners to skip event reporting; the link spans report
   * regardless of it.
   */
  boolean suppressTracking = false;
  /**
   * Callbacks reached from the spans and buttons; the span-backed ones are called without a null
   * check, so each must be set before its link is tapped.
   */
  View.OnClickListener operatorsPrivacyListener;
  View.OnClickListener privacyListener;
  View.OnClickListener userPrivacyListener;
  View.OnClickListener loginAllListener;
  View.OnClickListener disagreeListener;

  /**
   * Uses a light, title-less device-default dialog theme, the full (non-compact) layout, and
   * tracking left on.
   */
  public PrivacyDialog(Context context, boolean addPrivacyAgreement) {
    super(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
    buildContent(context, addPrivacyAgreement, false, false);
  }

  public PrivacyDialog(Context context, boolean addPrivacyAgreement, boolean simpleDialog) {
    super(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
    buildContent(context, addPrivacyAgreement, simpleDialog, false);
  }

  /**
   * Only this constructor can turn tracking suppression on.
   */
  public PrivacyDialog(Context context, boolean addPrivacyAgreement, boolean simpleDialog,
      boolean suppressTracking) {
    super(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
    this.suppressTracking = suppressTracking;
    buildContent(context, addPrivacyAgreement, simpleDialog, suppressTracking);
  }

  /**
   * Creates both buttons and keeps them in fields so setContent can label them later. Disagree is
   * added first, so it sits on the left.
   */
  private LinearLayout createButtonRow(Context context) {
    LinearLayout buttonRow = new LinearLayout(context);
    buttonRow.setOrientation(LinearLayout.HORIZONTAL);
    disagreeButton = createButton(context, "",
        IconPaths.getGreyBtnBgPath(),
        IconPaths.getGreyBtnPressedBgPath(),
        -10329502);
    agreeButton = createButton(context, "",
        IconPaths.getRealNameCommitPath(),
        IconPaths.getRealNameCommitPressedPath(),
        -1);

    disagreeButton.setOnClickListener(new DisagreeClickListener(this));
    agreeButton.setOnClickListener(new LoginAllClickListener(this));

    buttonRow.addView(disagreeButton);
    buttonRow.addView(agreeButton);
    return buttonRow;
  }

  /**
   * Builds a button whose background switches between two images loaded from the given asset
   * paths, pressed image first, with centered 14 sp text.
   */
  private TextView createButton(Context context, String text,
      String bgImgPath,
      String pressedBgImgPath,
      int textColor) {
    TextView btn = new TextView(context);
    btn.setText(text);
    btn.setTextColor(textColor);
    btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

    Drawable pressedDrawable = DrawableUtils.loadDrawable(context, pressedBgImgPath);
    Drawable defualtDrawable = DrawableUtils.loadDrawable(context, bgImgPath);
    btn.setBackground(DrawableUtils.createStateDrawable(pressedDrawable, defualtDrawable));
    btn.setGravity(Gravity.CENTER);
    // Weight 1 lets the two buttons share leftover row width on top of the 120 dp base width; 36
    // dp is the height.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        DensityUtil.dip2px(context, 120), DensityUtil.dip2px(context, 36));
    layoutParams.weight = 1;
    if ("".equals(text)) {
      layoutParams.leftMargin = DensityUtil.dip2px(context, 23);
    }
    // The row is aligned to the panel bottom, so this margin keeps the buttons 20 dp off the lower
    // edge.
    layoutParams.bottomMargin = DensityUtil.dip2px(context, 20);
    btn.setLayoutParams(layoutParams);
    return btn;
  }

  /**
   * Builds the spanned agreement sentence: the whole text gets one color and size, then each
   * policy name is wrapped in its clickable span so a tap reaches that policy's listener on the
   * dialog.
   */
  private TextView createAgreementText(Context context, boolean addPrivacyAgreement,
      boolean simpleDialog) {
    String privacyText = DeviceUtils.getUserPrivacyText("");

    String text = "我已阅读并同意" + privacyText + "";

    String operatorsPrivacyText = "";
    if (addPrivacyAgreement) {
      // With the agreement option, the operators' policy name comes from the current session in
      // SdkConfigManager and is appended after the login policy.
      operatorsPrivacyText = SdkConfigManager.getInstance().getSession().getOperatorsPrivacyText();
      text = "我已阅读并同意" + privacyText + "、" + "登录政策" + "和" + operatorsPrivacyText;
    }
    if (!simpleDialog) {
      text = text + "";
    }
    TextView messageView = new TextView(context);
    SpannableString s = new SpannableString(text);
    s.setSpan(new ForegroundColorSpan(DeviceUtils.pickColor(-1, -13158601)), 0, text.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // AbsoluteSizeSpan takes pixels here, so 13 dp is converted first.
    s.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(context, 13)), 0, text.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // Bounds come from the first occurrence of privacyText in the assembled sentence.
    s.setSpan(new UserPrivacySpan(this),
        text.indexOf(privacyText),
        text.indexOf(privacyText) + privacyText.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    s.setSpan(new PrivacySpan(this),
        text.indexOf(""),
        text.indexOf("") + 4,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    if (addPrivacyAgreement) {
      // Added only when the operators' name was appended, since otherwise it is not in the
      // sentence.
      s.setSpan(new OperatorsPrivacySpan(this),
          text.indexOf(operatorsPrivacyText),
          text.indexOf(operatorsPrivacyText) + operatorsPrivacyText.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    messageView.setText(s);
    // LinkMovementMethod routes touches on the text to the ClickableSpans; without it the links
    // would not respond.
    messageView.setMovementMethod(LinkMovementMethod.getInstance());
    // 去掉点击链接时候背景色
    messageView.setHighlightColor(Color.TRANSPARENT);

    return messageView;
  }

  private void buildContent(Context context,
      boolean addPrivacyAgreement,
      boolean simpleDialog,
      boolean suppressTracking) {
    // simpleDialog doubles as the compact flag, giving a shorter window when shown.
    this.setOnShowListener(new DialogShowListener(this, context, simpleDialog));
    this.setOnDismissListener(new DialogDismissListener(this));

    RelativeLayout dialogRlLayout = new RelativeLayout(context);
    //设置内容居中
    RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(-1, -2);
    contentParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
    contentParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

    // Stored in messageView so setContent can restyle it later.
    messageView = createAgreementText(context, addPrivacyAgreement, simpleDialog);
    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -2);
    // The 26 dp side margins match the button row's, keeping text and buttons aligned.
    lp.topMargin = DensityUtil.dip2px(context, 26);
    lp.leftMargin = DensityUtil.dip2px(context, 26);
    lp.rightMargin = DensityUtil.dip2px(context, 26);
    lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

    LinearLayout buttonRow = createButtonRow(context);
    RelativeLayout.LayoutParams blp = new RelativeLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // The message sits at the panel top and the buttons at the bottom, so the fixed window height
    // set on show decides the gap between them.
    blp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    blp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
    blp.leftMargin = DensityUtil.dip2px(context, 26);
    blp.rightMargin = DensityUtil.dip2px(context, 26);

    dialogRlLayout.addView(messageView, lp);
    dialogRlLayout.addView(buttonRow, blp);

    // The panel color is one of two choices from pickColor; the 8 dp corners only show because the
    // window background is made transparent on show.
    int col = DeviceUtils.pickColor(0xCC000000, 0xFFffffff);
    GradientDrawable gd = new GradientDrawable();
    gd.setShape(GradientDrawable.RECTANGLE);
    gd.setColor(col);
    gd.setCornerRadius(DensityUtil.dip2px(context, 8));
    dialogRlLayout.setBackground(gd);
    // Adds the panel through addContentView with the centering params built above.
    this.addContentView(dialogRlLayout, contentParams);
  }

  public void showDialog() {
    // Reports with the second flag true, where the click reports pass false; suppressTracking is
    // not consulted here.
    LoginEventReporter.getInstance()
        .reportPrivacy("", true, false);
    this.show();
  }

  /**
   * Turns the dialog into a plain message: the title replaces the spanned agreement text, removing
   * the links, and text1 and text2 label the disagree and agree buttons.
   */
  public void setContent(Context context, String title, String text1, String text2) {
    if (messageView != null) {
      RelativeLayout.LayoutParams lp =
          new RelativeLayout.LayoutParams(-1, -2);
      // The top margin is 40 dp for that exact delete-login-record prompt and 20 dp for any other
      // title.
      lp.topMargin = DensityUtil.dip2px(context, "是否删除该账号的登录记录？".equals(title) ? 40 : 20);
      messageView.setText(title);
      messageView.setGravity(Gravity.CENTER_HORIZONTAL);
      messageView.setLayoutParams(lp);
      messageView.setTextColor(DeviceUtils.pickColor(-1, -13158601));
      messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }
    if (disagreeButton != null) {
      disagreeButton.setText(text1);
    }
    if (agreeButton != null) {
      agreeButton.setText(text2);
    }
  }

  /**
   * Must be set before the operators' link can be tapped when the agreement option is on.
   */
  public void setOperatorsPrivacyListener(View.OnClickListener listener) {
    this.operatorsPrivacyListener = listener;
  }

  public void setUserPrivacyListener(View.OnClickListener listener) {
    this.userPrivacyListener = listener;
  }

  public void setPrivacyListener(View.OnClickListener listener) {
    this.privacyListener = listener;
  }

  public void setLoginAllListener(View.OnClickListener listener) {
    this.loginAllListener = listener;
  }

  public void setDisagreeListener(View.OnClickListener listener) {
    this.disagreeListener = listener;
  }
}
