/*
 * Shows an already-bound account's security notice with a change-binding button under it.
 * createCustomView builds a vertical layout that holds the notice text and a 282×40 dp button, and
 * it must run before the other methods, because they write to those fields. setTitleText fills the
 * notice template with the bound number and colors parts of it. setNextPageListener sends button
 * taps to the caller, and setInputEnabled only toggles the back control.
 */
package com.elvano.sdk.platform.module.upgrade.bind;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.view.agreement.BasePanelView;
import com.elvano.sdk.platform.common.view.agreement.Yz6XButton;
import com.elvano.sdk.platform.module.upgrade.contract.InputViewContract;

public class ChangeBindView extends BasePanelView implements InputViewContract {
    private TextView accountInfoView;
    private Yz6XButton changeButton;
    private int screenWidth;

    public ChangeBindView(Context context) {
        super(context);
    }

    private TextView createContainer(Context context) {
        TextView textView = new TextView(context);

        // Until setTitleText runs, the raw template is shown with its %1$s placeholder visible.
        SpannableString spannableString = new SpannableString("账号安全级别：高\n\n您的账号已绑定手机号：%1$s\n\n您可以通过该手机号登录游戏.");

        textView.setText(spannableString);
        // -1 is opaque white as an ARGB int, and gravity 16 is Gravity.CENTER_VERTICAL.
        textView.setTextColor(-1);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        textView.setGravity(16);
        // Match-parent width and wrap-content height; these margins go through scaleToScreen
        // rather than dip2px like the button's.
        LinearLayout.LayoutParams accountInfoLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        accountInfoLayoutParams.leftMargin = scaleToScreen(44);
        accountInfoLayoutParams.rightMargin = scaleToScreen(44);
        accountInfoLayoutParams.topMargin = scaleToScreen(44);
        textView.setLayoutParams(accountInfoLayoutParams);

        return textView;
    }

    @Override
    public View createCustomView(Context context, String... args) {
        this.screenWidth = DensityUtil.getScreenWidth(context);
        this.accountInfoView = createContainer(context);


        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);

        container.addView(accountInfoView);


        changeButton = new Yz6XButton(context);
        changeButton.setText("更换绑定");
        LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(context, 282),
                DensityUtil.dip2px(context, 40)
        );
        btnLayoutParams.topMargin = DensityUtil.dip2px(context, 40);
        btnLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        changeButton.setTopMargin(0);


        container.addView(changeButton, btnLayoutParams);

        return container;
    }


    @Override
    public void setNextPageListener(View.OnClickListener l) {
        changeButton.setOnClickListener(l);
    }

    @Override
    public void setTitleText(String plantTitle) {


        // A null plantTitle is formatted as the literal text "null". The span offsets below stay
        // fixed whatever the number's length.
        String text = String.format("账号安全级别：高\n\n您的账号已绑定手机号：%1$s\n\n您可以通过该手机号登录游戏.", plantTitle);
        SpannableString spannableString = new SpannableString(text);

        // Highlight the security level and the bound phone number at their fixed offsets
        spannableString.setSpan(new ForegroundColorSpan(0xFFFF7900), 7, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The fixed prefix before the number ends at index 20, so this span runs from 21 to 32 and
        // covers exactly 11 characters of the inserted number. The first span, 7 to 8, colors the
        // single character after the colon on the first line.
        spannableString.setSpan(new ForegroundColorSpan(0xFFFF7900), 21, 32, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        accountInfoView.setText(spannableString);
    }

    @Override
    public void setInputEnabled(boolean enabled) {
        setBackVisible(enabled);
    }
}
