/*
 * Shows the upgrade-success notice: a rounded, translucent box holding a message, with a confirm
 * button placed below it in a RelativeLayout. createCustomView must run first, since
 * setCloseListener and setTitleText write to the button and message it creates. setTitleText fills
 * the message from a template with the account text and colors where that text appears.
 * setCloseListener sends confirm taps through SuccessClickListener.
 */
package com.elvano.sdk.platform.module.upgrade.bind;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.SingleClickListener;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.view.agreement.BasePanelView;
import com.elvano.sdk.platform.common.view.agreement.Yz6XButton;
import com.elvano.sdk.platform.module.upgrade.contract.TitleContract;

public class SuccessView extends BasePanelView implements TitleContract {
    private Yz6XButton confirmButton;
    private TextView messageView;
    /**
     * Fixed id for the message box, so the button's BELOW rule can reference it; it has to be
     * unique among the RelativeLayout's two children.
     */
    private static final int layoutId = 1;


    public SuccessView(Context context) {
        super(context);
    }

    private TextView createContainer(Context context) {
        LinearLayout.LayoutParams qrLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        TextView textView = new TextView(context);
        textView.setLayoutParams(qrLayoutParams);
        textView.setTextColor(-1);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        textView.setPadding(DensityUtil.dip2px(context, 32.0F), 0, DensityUtil.dip2px(context, 32.0F), 0);
        return textView;
    }

    @Override
    public View createCustomView(Context context, String... args) {

        messageView = createContainer(context);
        LinearLayout linearLayout = new LinearLayout(context);

        GradientDrawable gradientDrawable = new GradientDrawable();
        // ARGB value: alpha 0xCC, about 80% opaque, over dark gray, drawn with 8 dp rounded
        // corners.
        gradientDrawable.setColor(0xCC323131);
        float cornerRadius = DensityUtil.dip2px(context, 8);
        gradientDrawable.setCornerRadius(cornerRadius);

        linearLayout.setBackground(gradientDrawable);

        linearLayout.setId(layoutId);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);

        // A fixed 284×140 dp box, centered horizontally and 30 dp from the top; the vertical
        // LinearLayout centers the message inside it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, 284), DensityUtil.dip2px(context, 140));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.topMargin = DensityUtil.dip2px(context, 30);

        layoutParams.leftMargin = DensityUtil.dip2px(context, 20);
        layoutParams.rightMargin = DensityUtil.dip2px(context, 20);
        linearLayout.addView(messageView);

        confirmButton = new Yz6XButton(context);
        confirmButton.setText("朕知道了");

        RelativeLayout.LayoutParams btnLayoutParams = new RelativeLayout.LayoutParams(
                DensityUtil.dip2px(context, 282),
                DensityUtil.dip2px(context, 40)
        );

        btnLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // Places the button 20 dp below the box, using the layoutId set on the box above.
        btnLayoutParams.addRule(RelativeLayout.BELOW, layoutId);
        btnLayoutParams.topMargin = DensityUtil.dip2px(context, 20);

        RelativeLayout rl = new RelativeLayout(context);
        rl.addView(linearLayout, layoutParams);
        rl.addView(confirmButton, btnLayoutParams);

        return rl;
    }

    @Override
    public void setCloseListener(final SingleClickListener listener) {
        confirmButton.setOnClickListener(new SuccessClickListener(this, listener));
    }

    @Override
    public void setTitleText(String plantTitle) {
        // formatTemplate's result must still contain #account for the replace below to insert
        // plantTitle. A null plantTitle makes String.replace throw a NullPointerException.
        String text = DeviceUtils.formatTemplate("您已成功将游客账号\n升级为%1$s账号 #account,\n以后请您用%2$s账号 #account 登录游戏。");
        text = text.replace("#account", plantTitle);

        SpannableString sp = new SpannableString(text);
        // indexOf and lastIndexOf search the whole text, so with two inserted copies both get
        // colored, and with one match both spans cover the same range. An earlier or later match
        // elsewhere in the text would be colored instead. If plantTitle is absent, the index is -1
        // and setSpan throws.
        int torigin = text.indexOf(plantTitle);
        int torigin2 = text.lastIndexOf(plantTitle);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFFFF6815);
        sp.setSpan(colorSpan, torigin2, torigin2 + plantTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(0xFFFF6815), torigin, torigin + plantTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        messageView.setText(sp);
    }

}
