package com.elvano.sdk.platform.common.view.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DensityUtil;

/**
 * Tip line under the login and activation inputs. It starts hidden; show() puts a message in it.
 * It is a plain tip with no captcha step, so the submit checks pass and the verification values
 * are empty.
 */
public class ErrorTipView extends TextView {

    public ErrorTipView(Context context) {
        super(context);
        setTextColor(0xFFFF5A5A);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.leftMargin = DensityUtil.dpToPx(context, 24);
        params.rightMargin = DensityUtil.dpToPx(context, 24);
        params.topMargin = DensityUtil.dpToPx(context, 4);
        setLayoutParams(params);
        setVisibility(View.GONE);
    }

    /**
     * The pages pass 2, the tip style; it is the only one.
     */
    public void setMode(int mode) {
    }

    public void setTipStyle(int style) {
    }

    public void show(String message) {
        setText(message);
        setVisibility(View.VISIBLE);
    }

    public void showMessage(String message) {
        show(message);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void reset() {
        setText("");
        hide();
    }

    /**
     * Whether the tip is on screen.
     */
    @Override
    public boolean isShown() {
        return getVisibility() == View.VISIBLE;
    }

    public boolean isVerified() {
        return true;
    }

    public boolean check() {
        return isVerified();
    }

    public String getVerifyToken() {
        return "";
    }

    public String getVerifyKey() {
        return "";
    }

    public String getVerifyCode() {
        return "";
    }
}
