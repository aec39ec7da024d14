/*
 * Builds the popup confirming that a guest account was upgraded: a rounded grey box with a
 * message, and a single acknowledgement button placed below it in a RelativeLayout.
 * createContentView must run first, because it creates contentText and nextButton, which
 * setTitleText and setCloseListener then use. setTitleText fills the message with the account name
 * and colours it, and setCloseListener routes the button's click through
 * UpgradeSuccessClickListener to the caller's callback.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.SingleClickListener;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.view.input.BasePopupView;
import com.elvano.sdk.platform.common.view.input.QzXButton;
import com.elvano.sdk.platform.module.upgrade.contract.TitleContract;

public class QzUpgradeViewA extends BasePopupView implements TitleContract {
    private TextView contentText;
    /**
     * contentText and the grey box share this id. The button's BELOW rule resolves against the
     * grey box, because it is the RelativeLayout's direct child carrying the id.
     */
    private static final int CONTENT_ID = 1;
    private QzXButton nextButton;

    /**
     * Creates a full-width message view with 32 dp horizontal padding; its height wraps the text
     * inside the fixed-height box.
     */
    private TextView createContentText(Context context){
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(context);
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(0xFF313131);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setPadding(DensityUtil.dp(context, 32), 0, DensityUtil.dp(context, 32), 0);
        return textView;
    }
    public QzUpgradeViewA(Context context) {
        super(context);

    }

    @Override
    public View createContentView(Context context, String... params) {
        setMessage("账号安全");

        RelativeLayout relativeLayout = new RelativeLayout(context);
        contentText = createContentText(context);
        contentText.setId(CONTENT_ID);
        LinearLayout layout = new LinearLayout(context);
        GradientDrawable complaintShape = new GradientDrawable();
        complaintShape.setColor(0xFFF3F4F6);
        complaintShape.setCornerRadius(DensityUtil.dp(context, 8));
        layout.setBackground(complaintShape);
        layout.setId(CONTENT_ID);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // The box is a fixed 284x140 dp, centred horizontally and 30 dp from the top, and its
        // vertical gravity centres the message inside it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtil.dp(context, 284), DensityUtil.dp(context, 140));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        layoutParams.topMargin = DensityUtil.dp(context, 30);
        layoutParams.leftMargin = DensityUtil.dp(context,20);
        layoutParams.rightMargin = DensityUtil.dp(context,20);
        layout.addView(contentText);

        nextButton = new QzXButton(context);
        nextButton.setText("朕知道了");
        RelativeLayout.LayoutParams nextButtonParams = new RelativeLayout.LayoutParams(DensityUtil.dp(context, 282), DensityUtil.dp(context, 40));
        nextButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // Places the button 20 dp under the box through CONTENT_ID rather than a fixed offset, so
        // the button follows the box's 140 dp height.
        nextButtonParams.addRule(RelativeLayout.BELOW,CONTENT_ID);
        nextButtonParams.topMargin = DensityUtil.dp(context, 20);

        relativeLayout.addView(layout, layoutParams);
        relativeLayout.addView(nextButton, nextButtonParams);
        return relativeLayout;
    }


    @Override
    public void setCloseListener(SingleClickListener listener) {
        // The wrapper skips the call when listener is null, so passing null leaves a button that
        // does nothing when clicked.
        nextButton.setOnClickListener(new UpgradeSuccessClickListener(this, listener));
    }



    @Override
    public void setTitleText(String title) {
        String format = "您已成功将游客账号\n升级为%1$s账号 #account,\n以后请您用%2$s账号 #account 登录游戏。";
        // The text is localized first and only then is every #account marker replaced, so the
        // markers must survive getLocalizedText for the name to appear.
        String content = DeviceUtils.getLocalizedText(format).replace("#account", title);
        SpannableString ss = new SpannableString(content);
        // Highlight the first and the last occurrence of the account
        int index1 = content.indexOf(title);
        // indexOf and lastIndexOf pick the outermost occurrences of the name. For title abc, these
        // are the two places where #account stood; if the name appeared only once, both spans
        // would cover the same range.
        int index2 = content.lastIndexOf(title);
        ss.setSpan(new ForegroundColorSpan(0xFF1F87FC), index2, index2 + title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(0xFF1F87FC), index1, index1 + title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        contentText.setText(ss);
    }

}
