/*
 * Real-name verification popup built on BasePopupView. createContentView builds a notice text with
 * a styled clause, a name input, an ID number input, and one row holding a grey switch-account
 * button on the left and a blue submit button on the right. The views are stacked with
 * RelativeLayout BELOW rules chained through fixed ids: notice, then name, then ID, then buttons.
 * setSubRealListener hooks the submit button to a SubmitClickListener, which reads both inputs at
 * click time; setOnSubmitClickListener hooks the switch-account button and the close control. Both
 * setters use views made in createContentView, so they must run after it.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.SubRealListener;
import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.view.input.BasePopupView;
import com.elvano.sdk.platform.common.view.input.VerifyCodeInputView;
import com.elvano.sdk.platform.login.LoginManager;
import com.elvano.sdk.platform.module.login.view.contract.RealNameView;

public class RealNameAuthView extends BasePopupView implements RealNameView {
    /**
     * Small view ids used only as anchors for the BELOW rules; they must differ from each other
     * within the content view.
     */
    private static final int ID_NOTICE = 1;
    private static final int ID_NAME_INPUT = 2;
    private static final int ID_IDCARD_INPUT = 3;

    /**
     * Package-private so SubmitClickListener can read both inputs; all three are null until
     * createContentView runs.
     */
    VerifyCodeInputView nameInput;
    VerifyCodeInputView idCardInput;
    RelativeLayout submitButton;
    private RelativeLayout switchAccountButton;

    public RealNameAuthView(final Context context) {
        super(context, LoginManager.getInstance().realNameState, "关闭身份认证页", "closeidentity");
        // Hides the back control for this page.
        setBackVisible(false);
    }


    /**
     * The pressed state is listed first because ColorStateList uses the first row that matches,
     * and the empty row is the default. Small buttons get dark grey, 0xff424242 when pressed and
     * 0xff626262 otherwise; large buttons stay white in both states.
     */
    private ColorStateList createTextColors(Context context, boolean smallSize) {
        int[][] stateList = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{}
        };

        int[] colors = new int[]{
                0xff424242,
                0xff626262
        };
        if (!smallSize) {
            colors = new int[]{
                    0xffffffff,
                    0xffffffff
            };
        }
        return new ColorStateList(stateList, colors);
    }

    /**
     * Besides picking the drawables, this mutates params. Small buttons go to the left edge with a
     * 25dp margin and large ones to the right edge, so the two 134dp buttons share a row without
     * overlapping.
     */
    private Drawable createButtonBackground(Context context, boolean smallSize,
                                            RelativeLayout.LayoutParams params) {
        Drawable normal, pressed;
        if (smallSize) {
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            params.leftMargin = DensityUtil.dpToPx(context, 25);
            normal = DrawableUtils.loadDrawable(context, IconPaths.getGreyBtnBgPath());
            pressed = DrawableUtils.loadDrawable(context, IconPaths.getGreyBtnPressedBgPath());
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            params.rightMargin = DensityUtil.dpToPx(context, 25);
            normal = DrawableUtils.loadDrawable(context, IconPaths.getRealNameCommitPath());
            pressed = DrawableUtils.loadDrawable(context, IconPaths.getRealNameCommitPressedPath());
        }
        return DrawableUtils.createStateDrawable(pressed, normal);
    }

    /**
     * Returns a 134x36dp container below the ID input with its label centred inside; the placement
     * and background follow smallSize.
     */
    private RelativeLayout createActionButton(Context context, String label, int textColor,
                                              boolean smallSize) {
        RelativeLayout button = new RelativeLayout(context);
        TextView textView = new TextView(context);
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        labelParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        textView.setText(label);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        ColorStateList colorList = createTextColors(context, smallSize);
        textView.setTextColor(colorList);
        textView.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                DensityUtil.dpToPx(context, 134), DensityUtil.dpToPx(context, 36));
        layoutParams.topMargin = DensityUtil.dpToPx(context, 10);
        // Must run before setLayoutParams below, because it adds the left or right alignment rule
        // to these params.
        Drawable background = createButtonBackground(context, smallSize, layoutParams);
        button.setBackground(background);
        // Both buttons anchor to the ID input, which puts them on one row.
        layoutParams.addRule(RelativeLayout.BELOW, RealNameAuthView.ID_IDCARD_INPUT);
        button.setLayoutParams(layoutParams);
        button.addView(textView, labelParams);

        return button;
    }

    private TextView createContainer(Context context) {
        TextView textContainer = new TextView(context);
        SpannableString textSpan = new SpannableString("按国家新闻出版署《关于防止未成年人沉迷网络游" +
                "戏工作的通知》要求，网络游戏用户进行实" +
                "名认证后可进入游戏和充值。");
        // The notice is 54 characters long; indices 36 to 53, end exclusive, cover the clause up
        // to but not including the final full stop. Any edit to the text means recomputing these
        // offsets, and an end past the length throws IndexOutOfBoundsException.
        textSpan.setSpan(new AgreementSpan(this), 36, 53, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Hides the highlight that TextView draws behind a tapped span.
        textContainer.setHighlightColor(Color.TRANSPARENT);
        textContainer.setText(textSpan);
        textContainer.setTextColor(0xff313131);
        textContainer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textContainer.setPadding(DensityUtil.dpToPx(context, 24), DensityUtil.dpToPx(context, 1)
                , DensityUtil.dpToPx(context, 24), 0);
        textContainer.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return textContainer;
    }

    @Override
    public View createContentView(Context context, String... menu) {
        // Sets the popup title before the body is built.
        setMessage("实名认证");
        RelativeLayout contentView = new RelativeLayout(context);
        TextView textContainer = createContainer(context);
        textContainer.setId(RealNameAuthView.ID_NOTICE);
        RelativeLayout.LayoutParams textLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textLayout.leftMargin = DensityUtil.dpToPx(context, 10);
        textLayout.rightMargin = DensityUtil.dpToPx(context, 10);
        textLayout.topMargin = DensityUtil.dpToPx(context, 20);

        nameInput = new VerifyCodeInputView(context, 0, 1);
        nameInput.setId(RealNameAuthView.ID_NAME_INPUT);
        nameInput.addClearButton(context);
        nameInput.setInputHint("请输入姓名");
        nameInput.addLabel(context, "真实姓名：");
        nameInput.setInputType(InputType.TYPE_CLASS_TEXT);

        RelativeLayout.LayoutParams nameLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The name input sits 10dp below the notice, and the ID input below it chains the same
        // way.
        nameLayout.addRule(RelativeLayout.BELOW, RealNameAuthView.ID_NOTICE);
        nameLayout.topMargin = DensityUtil.dpToPx(context, 10);


        idCardInput = new VerifyCodeInputView(context, 0, 1);
        idCardInput.setId(RealNameAuthView.ID_IDCARD_INPUT);
        idCardInput.addClearButton(context);
        idCardInput.setInputHint("请输入身份证号");
        idCardInput.addLabel(context, "身份证号：");
        idCardInput.setInputType(InputType.TYPE_CLASS_TEXT);
        RelativeLayout.LayoutParams idLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        idLayout.addRule(RelativeLayout.BELOW, RealNameAuthView.ID_NAME_INPUT);
        idLayout.topMargin = DensityUtil.dpToPx(context, 10);


        // smallSize true gives the grey left-aligned switch button; false gives the blue
        // right-aligned submit button.
        switchAccountButton = createActionButton(context, "切换账号", 0xFF626262, true);
        submitButton = createActionButton(context, "提交认证", 0xFFFFFFFF, false);

        contentView.addView(textContainer, textLayout);
        contentView.addView(nameInput, nameLayout);
        contentView.addView(idCardInput, idLayout);
        // No params are given here, so the ones set in createActionButton apply.
        contentView.addView(switchAccountButton);
        contentView.addView(submitButton);


        return contentView;
    }

    @Override
    public void showRealNameDialog(Context context, final SubRealListener listener) {
    }

    @Override
    public void applyText(TextView textView, String text) {

    }

    @Override
    public void setSubRealListener(final SubRealListener listener) {
        // Each call installs a new listener that replaces the previous one; submitButton must
        // already exist, or this throws NullPointerException.
        submitButton.setOnClickListener(new SubmitClickListener(this, listener));
    }

    @Override
    public void showToast(String message, int duration) {

    }

    @Override
    public void showDialogMessage(String message, int level, boolean isXj) {

    }

    @Override
    public void setOptions(String[] options) {

    }

    @Override
    public void setOnSubmitClickListener(View.OnClickListener listener) {
        // Skipped before createContentView; otherwise the switch-account button and the close
        // control share this listener.
        if (switchAccountButton != null) {
            switchAccountButton.setOnClickListener(listener);
            setCloseListener(listener);
        }
    }


    @Override
    public void setVisible(boolean visible) {

    }


}
