/*
 * Clickable span that sends "true" to the view's agreementListener when tapped, drawn in orange
 * without an underline.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

// 用于处理用户协议点击事件的ClickableSpan
class PolicyLinkSpan extends ClickableSpan {
    final OneClickLoginView owner;

    PolicyLinkSpan(OneClickLoginView owner) {
        this.owner=owner;
    }
    @Override
    public void onClick(View widget) {
        // agreementListener is null until setPhoneSelectListener runs, so a tap before then
        // throws.
        owner.agreementListener.onClick("true");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(0xffffa145);//设置文本颜色
        ds.setUnderlineText(false);//设置下滑线 false为无下划线
    }

}
