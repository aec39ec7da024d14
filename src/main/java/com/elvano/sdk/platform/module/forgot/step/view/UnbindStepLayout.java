/*
 * Builds the panel for a user whose bound phone can no longer receive SMS. It shows an account
 * line, a fixed tip telling them to contact support to remove the binding, a support-number line
 * and a call button. The CaptchaStepView hooks are put to other uses: setPhone fills the account
 * line, setCode fills the support number, and the captcha listener is what the call button fires.
 * The text views exist only after createCustomView has run, so setPhone and setCode must be called
 * after it.
 */
package com.elvano.sdk.platform.module.forgot.step.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.CallListener;
import com.elvano.sdk.platform.common.view.agreement.BasePanelView;
import com.elvano.sdk.platform.common.view.agreement.Yz6XButton;
import com.elvano.sdk.platform.module.forgot.step.contract.CaptchaStepView;

/**
 * 找回密码，手机已无法使用：显示账号和客服电话，按钮拨打客服电话
 */
public class UnbindStepLayout extends BasePanelView implements CaptchaStepView, View.OnClickListener {
    TextView accountText;
    TextView numberText;
    Yz6XButton callButton;
    CallListener callListener;

    public UnbindStepLayout(Context context) {
        super(context);
        setBackVisible(true);
    }

    @Override
    public View createCustomView(Context context, String... params) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // Sides get 44 and top gets 20, with no bottom padding, so the text block sits flush
        // against the button below it.
        container.setPadding(dip(44), dip(20), dip(44), 0);
        accountText = createText(context, 14, 0xFFFFFFFF);
        container.addView(accountText);
        TextView tip = createText(context, 12, 0xFF9B9B9B);
        tip.setText("绑定的手机已无法接收短信时，请联系客服解除绑定。");
        tip.setPadding(0, dip(10), 0, dip(10));
        container.addView(tip);
        numberText = createText(context, 14, 0xFFFEA50D);
        container.addView(numberText);
        callButton = new Yz6XButton(context);
        callButton.setText("拨打客服电话");
        callButton.setOnClickListener(this);
        // The button goes into outer rather than container, so the 44-dip side padding of the text
        // block does not narrow it.
        LinearLayout outer = new LinearLayout(context);
        outer.setOrientation(LinearLayout.VERTICAL);
        outer.addView(container);
        outer.addView(callButton);
        return outer;
    }

    private TextView createText(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    @Override
    public void onClick(View v) {
        // A click before setCaptchaListener, or after it was given null, does nothing.
        if (callListener != null) {
            callListener.onClick();
        }
    }

    @Override
    public void setCaptchaListener(CallListener captchaListener) {
        this.callListener = captchaListener;
    }

    @Override
    public void setPhone(String phone) {
        // String concatenation means setPhone("abc") shows 账号：abc, while a null phone shows
        // 账号：null.
        accountText.setText("账号：" + phone);
    }

    @Override
    public void setCode(String code) {
        numberText.setText("客服电话：" + code);
    }
}
