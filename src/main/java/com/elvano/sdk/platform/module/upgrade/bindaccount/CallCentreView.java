/*
 * Builds a contact-support popup: a rounded panel holding a greeting and an explanation, with a
 * call button below it. createContentView stores the explanation TextView and the button in
 * fields. setUnreceivedText, setButtonText and setNextPageListener later update those fields, so
 * they rely on the content view having been created. Button clicks go through CallClickListener,
 * which forwards them to the CallListener only when one was supplied.
 */
package com.elvano.sdk.platform.module.upgrade.bindaccount;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.CallListener;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.view.input.BasePopupView;
import com.elvano.sdk.platform.common.view.input.QzXButton;
import com.elvano.sdk.platform.module.upgrade.contract.ServiceCallContract;

/**
 * 致电客服的view
 */
public class CallCentreView extends BasePopupView implements ServiceCallContract {

    private QzXButton callButton;
    private TextView tipText;
    public CallCentreView(Context context) {
        super(context, 5, "", "recctveri", 8, "", "closecallcentre");
    }

    @Override
    public View createContentView(Context context, String... strings) {
        this.setBackVisible(true);
        this.setMessage("");

        LinearLayout root = new LinearLayout(context);
        LinearLayout phoneLayout = new LinearLayout(context);
        phoneLayout.setOrientation(LinearLayout.VERTICAL);
        // Rounded-rectangle background for the panel with an 8dp corner radius, drawn in code
        // rather than loaded from a resource.
        GradientDrawable backDrawable = new GradientDrawable();
        backDrawable.setShape(GradientDrawable.RECTANGLE);
        backDrawable.setColor(-789258);
        backDrawable.setCornerRadius(DensityUtil.dpToPx(context,8));
        phoneLayout.setBackground(backDrawable);
        // The panel is fixed at 282x140dp, so it does not grow with the help text; it has 20dp
        // margins on the sides and top.
        LinearLayout.LayoutParams holderParams = new LinearLayout.LayoutParams(
                DensityUtil.dpToPx(context, 282),
                DensityUtil.dpToPx(context, 140));
        holderParams.leftMargin = DensityUtil.dpToPx(context, 20);
        holderParams.rightMargin = DensityUtil.dpToPx(context, 20);
        holderParams.topMargin = DensityUtil.dpToPx(context, 20);
        TextView container = createContainer(context);
        // Kept in a field so setUnreceivedText can replace the default explanation later.
        tipText = createHelpText(context);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = DensityUtil.dpToPx(context, 14);
        textParams.rightMargin = DensityUtil.dpToPx(context, 14);
        textParams.topMargin = DensityUtil.dpToPx(context, 20);
        textParams.gravity = Gravity.CENTER_VERTICAL;
        // Reuses the params that createContainer set on the view, so the greeting keeps its full
        // width and its 14, 14 and 20dp margins.
        phoneLayout.addView(container, container.getLayoutParams());
        phoneLayout.addView(tipText, textParams);

        callButton = new QzXButton(context);
        LinearLayout.LayoutParams nextParams = new LinearLayout.LayoutParams(
                DensityUtil.dpToPx(context, 282),
                DensityUtil.dpToPx(context, 40));
        int margin2 = DensityUtil.dpToPx(context, 15);
        nextParams.topMargin = margin2 * 1;
        nextParams.gravity = Gravity.CENTER_HORIZONTAL;
        callButton.setText("");
        callButton.setTopMargin(0);

        // Vertical stack: the panel, then the call button 15dp below it and centered horizontally.
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(phoneLayout, holderParams);
        root.addView(callButton, nextParams);

        return root;
    }

    /**
     * Builds the greeting line with its own layout params attached; createContentView reads those
     * params back when it adds the view.
     */
    public TextView createContainer(Context context){
        //顶部提示文字
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = DensityUtil.dpToPx(context, 14);
        textParams.rightMargin = DensityUtil.dpToPx(context, 14);
        textParams.topMargin = DensityUtil.dpToPx(context, 20);
        TextView container = new TextView(context);
        container.setLayoutParams(textParams);
        container.setTextColor(-13553359);
        container.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        container.setText(
                "尊敬的玩家，您好");
        return container;
    }

    @Override
    public void setNextPageListener(CallListener callListener) {
        // Each call replaces the button's previous click handler. A null CallListener is accepted,
        // and clicks then do nothing.
        callButton.setOnClickListener(new CallClickListener(this, callListener));
    }

    /**
     * Builds the default explanation text, which setUnreceivedText can overwrite.
     */
    public TextView createHelpText(Context context){
        //说明文字
        TextView tipText = new TextView(context);
        tipText.setTextColor(-13553359);
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tipText.setText(
                "如果您无法正常接收短信,为了您的账号安全，请联系客服，提供您近期的登录和充值及身份证信息等凭证以申诉更换手机号。");
        return tipText;
    }
    @Override
    public void setUnreceivedText(String unreceived) {
        // Replaces the default text from createHelpText.
        tipText.setText(unreceived);
    }

    @Override
    public void setButtonText(String button) {
        // Overrides the empty label set in createContentView.
        callButton.setText(button);
    }

}
