/*
 * Builds the account-security popup shown once a phone number is already bound: a security-level
 * line, a rounded grey box holding the bound-number message, and a button for changing the
 * binding. createContentView creates every child view and stores infoText and nextButton, so
 * setTitleText and setNextPageListener only work after it has run. setTitleText drops the phone
 * number into the message, and setInputEnabled maps onto the popup's back control.
 */
package com.elvano.sdk.platform.module.upgrade.bindaccount;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.view.input.BasePopupView;
import com.elvano.sdk.platform.common.view.input.QzXButton;
import com.elvano.sdk.platform.module.upgrade.contract.InputViewContract;

public class BoundMobileView extends BasePopupView implements InputViewContract {

    private TextView infoText;
    private QzXButton nextButton;
    private int screenWidth ;

    /**
     * Builds the header line. The span runs from index 7 to 8, which is the last character of the
     * eight-character text, so only the level word is painted green and the rest keeps the grey
     * text colour. The left, right and top margins come from scale(44), not DensityUtil.dp.
     */
    private TextView createInfoText(Context context){
        TextView textView = new TextView(context);
        SpannableString sp = new SpannableString("账号安全级别：高");
        sp.setSpan(new ForegroundColorSpan(0xFF2DC62B),7,8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(sp);
        textView.setTextColor(0xFF313131);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams oneTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        oneTextParams.leftMargin = scale(44);
        oneTextParams.rightMargin = scale(44);
        oneTextParams.topMargin = scale(44);
        textView.setLayoutParams(oneTextParams);
        return textView;
    }
    public BoundMobileView(Context context) {
        super(context);
    }

    @Override
    public View createContentView(Context context, String... params) {
        screenWidth = DensityUtil.getScreenWidth(context);
        TextView textView = createInfoText(context);
        setMessage("账号安全");
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(textView);
        infoText = new TextView(context);
        // The literal %1$s placeholder is shown as-is until setTitleText replaces the whole text
        // with the formatted message.
        infoText.setText("您的账号已绑定手机号：%1$s\n\n您可以通过该手机号登录游戏.");
        infoText.setTextColor(0xFF313131);
        infoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams infoTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        infoTextParams.gravity = Gravity.CENTER_VERTICAL;
        infoTextParams.leftMargin = DensityUtil.dp(context, 12);


        LinearLayout infoLinearLayout = new LinearLayout(context);
        GradientDrawable infoShape = new GradientDrawable();
        infoShape.setShape(GradientDrawable.RECTANGLE);
        infoShape.setColor(0xFFF3F4F6);
        infoShape.setCornerRadius(DensityUtil.dp(context, 8));
        infoLinearLayout.setBackground(infoShape);
        infoLinearLayout.addView(infoText, infoTextParams);
        // The box is a fixed 282x90 dp, centred horizontally and 15 dp below the header, and the
        // message inside is vertically centred with a 12 dp left inset.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dp(context, 282), DensityUtil.dp(context, 90));
        layoutParams.topMargin = DensityUtil.dp(context, 15);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;


        nextButton = new QzXButton(context);
        nextButton.setText("更换绑定");
        LinearLayout.LayoutParams nextButtonParams = new LinearLayout.LayoutParams(DensityUtil.dp(context, 282), DensityUtil.dp(context, 40));
        nextButtonParams.topMargin = DensityUtil.dp(context, 22);
        nextButtonParams.gravity = Gravity.CENTER_HORIZONTAL;
        // Zeroes the button's own top margin setting, so the gap above it comes from the 22 dp
        // topMargin in nextButtonParams.
        nextButton.setTopMargin(0);

        // The box and the button are added after the header, so the vertical order is header,
        // message box, button.
        linearLayout.addView(infoLinearLayout, layoutParams);
        linearLayout.addView(nextButton, nextButtonParams);

        return linearLayout;
    }

    @Override
    public void setNextPageListener(View.OnClickListener listener) {
        // nextButton is null until createContentView runs, so calling this earlier throws a
        // NullPointerException.
        nextButton.setOnClickListener(listener);
    }


    @Override
    public void setTitleText(String title) {
        // Formats title into %1$s, so a title of 138****0000 yields the bound-number line ending
        // in 138****0000, followed by the login hint. infoText must already exist for this to
        // work.
        SpannableString ss = new SpannableString(String.format("您的账号已绑定手机号：%1$s\n\n您可以通过该手机号登录游戏.", title));
        infoText.setText(ss);
    }

    @Override
    public void setInputEnabled(boolean enabled) {
        // Enabling input shows the back control and disabling it hides the control; no other view
        // is touched.
        setBackVisible(enabled);
    }



}
