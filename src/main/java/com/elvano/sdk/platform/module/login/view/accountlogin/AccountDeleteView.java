/*
 * Builds, entirely in code, the panel shown while an account is waiting to be deleted. The panel
 * is a fixed 330x234dp image background holding a close icon at the top right, a title row with an
 * icon, three centered lines of notice text, and a row of two action buttons at the bottom.
 * Everything is created once, from the constructor, through init. init stores the four clickable
 * views in fields, and the ButtonsView setters then attach the caller's listeners to those views,
 * so the setters only work after construction.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.view.shape.RoundRectDrawable;
import com.elvano.sdk.platform.module.login.view.contract.ButtonsView;

/**
 * 账号删除
 */

public class AccountDeleteView extends RelativeLayout implements ButtonsView {
    /**
     * The four clickable views are kept so the ButtonsView setters can reach them; init assigns
     * all four, so none is null once either constructor returns.
     */
    private TextView loginText;
    private TextView switchAccountText;
    private ImageView closeIcon;
    private ImageView deletingIcon;
    /**
     * The day count as text: null selects the generic notice with no number, and any other value
     * must parse as an int in createCountdownText.
     */
    private String remainingDays;

    /**
     * 默认账号删除界面
     */
    public AccountDeleteView(Context context) {
        super(context);
        init(context);
    }

    /**
     * 账号删除界面
     *
     * @param remainingDays 账号删除剩余天数
     */
    public AccountDeleteView(Context context, String remainingDays) {
        super(context);
        // Assigned before init because createCountdownText, reached from init, reads it while
        // building the first notice line.
        this.remainingDays = remainingDays;
        init(context);
    }


    /**
     * Makes one white notice line; the 14 is passed through toSp and then scaleToScreen, and the
     * scaled top margin of 10 spaces the lines inside the vertical message column.
     */
    private TextView createTextView(Context context, String content) {
        TextView textView = new TextView(context);
        textView.setText(content);
        textView.setTextSize(DensityUtil.scaleToScreen(context,
                DensityUtil.toSp(context, 14)));
        textView.setTextColor(-1);

        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DensityUtil.scaleToScreen(context, 10);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * Builds one bottom action as a centered TextView with a state background; the drawable loaded
     * from hoverPath is passed first to createStateDrawable and the one from backgroundPath
     * second.
     */
    private TextView createActionButton(Context context, String text, String backgroundPath, String hoverPath, int textColor) {
        TextView actionText = new TextView(context);
        actionText.setText(text);
        actionText.setTextColor(textColor);
        actionText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);

        Drawable stateListDrawable = DrawableUtils.createStateDrawable(DrawableUtils.loadDrawable(context, hoverPath),
                DrawableUtils.loadDrawable(context, backgroundPath));
        actionText.setBackground(stateListDrawable);
        actionText.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                DensityUtil.dpToPx(context, 120),
                DensityUtil.dpToPx(context, 36));
        // Each button is 120x36dp with weight 1, so the two buttons share any extra width of the
        // row equally.
        layoutParams.weight = 1;
        // Only the login button gets a 23dp left margin; because it is added after the
        // switch-account button, that margin becomes the gap between the two.
        if ("登录".equals(text)) {
            layoutParams.leftMargin = DensityUtil.dpToPx(context, 23);
        }
        layoutParams.bottomMargin = DensityUtil.dpToPx(context, 10);
        actionText.setLayoutParams(layoutParams);

        return actionText;
    }

    /**
     * Each child is created and given its RelativeLayout rules before all four are added to the
     * inner container, which is then added to this view.
     */
    private void init(Context context) {
        //主容器-------------------------------------------------------------
        RelativeLayout container = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                DensityUtil.dpToPx(context, 330),
                DensityUtil.dpToPx(context, 234));

        //注销图标-----------------------------------------------------------
        closeIcon = createCloseIcon(context);

        //标题容器-----------------------------------------------------------
        LinearLayout titleView = createDeletingRow(context);
        // The title row needs an id because the message block is placed BELOW it, and that rule
        // anchors to this id.
        titleView.setId(2);
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                DensityUtil.dpToPx(context, 65));

        //具体说明-----------------------------------------------------------
        LinearLayout labelView = createDeleteMessage(context);
        labelView.setId(3);
        RelativeLayout.LayoutParams labelLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        labelLayoutParams.topMargin = DensityUtil.dpToPx(context, 15);
        // Puts the message 15dp under the title row and centers it horizontally.
        labelLayoutParams.addRule(RelativeLayout.BELOW, titleView.getId());
        labelLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        //底部按钮容器-------------------------------------------------------
        LinearLayout plateContainer = createActionRow(context);
        RelativeLayout.LayoutParams plateLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        plateLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // Pins the button row to the container's bottom edge, 20dp up, so its position does not
        // depend on how tall the message block is.
        plateLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        plateLayoutParams.bottomMargin = DensityUtil.dpToPx(context, 20);

        // No params are passed here because createCloseIcon already gave the icon RelativeLayout
        // params that align it to the right.
        container.addView(closeIcon);
        container.addView(titleView, titleLayoutParams);
        container.addView(labelView, labelLayoutParams);
        container.addView(plateContainer, plateLayoutParams);

        container.setBackground(DrawableUtils.loadDrawable(context, IconPaths.getAccountDeleteBgPath()));
        addView(container, layoutParams);
        // Gravity on this outer layout centers the fixed-size panel in whatever space the view
        // receives.
        setGravity(Gravity.CENTER);
    }

    /**
     * 底部按钮容器
     */
    private LinearLayout createActionRow(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Login gets white text on the commit images; switch account gets a different ARGB color
        // on the grey images.
        loginText = createActionButton(context, "登录",
                IconPaths.getRealNameCommitPath(),
                IconPaths.getRealNameCommitPressedPath(),
                -1);
        switchAccountText = createActionButton(context, "切换账号",
                IconPaths.getGreyBtnBgPath(),
                IconPaths.getGreyBtnPressedBgPath(),
                -10329502);
        // Switch account is added first, so it sits on the left and login sits on the right.
        linearLayout.addView(switchAccountText);
        linearLayout.addView(loginText);
        return linearLayout;
    }

    /**
     * 创建注销图标
     */
    private ImageView createCloseIcon(Context context) {
        // These are RelativeLayout params with ALIGN_PARENT_RIGHT, which places the 25dp icon in
        // the panel's top right corner, 3dp in from the edge.
        LayoutParams layoutParams = new LayoutParams(
                DensityUtil.dpToPx(context, 25),
                DensityUtil.dpToPx(context, 25));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.rightMargin = DensityUtil.dpToPx(context, 3);

        ImageView closeIcon = new ImageView(context);
        closeIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        closeIcon.setAdjustViewBounds(true);

        Drawable dismissIcon = DrawableUtils.loadDrawable(context, IconPaths.getClosePath());
        closeIcon.setImageDrawable(dismissIcon);
        closeIcon.setLayoutParams(layoutParams);
        return closeIcon;
    }

    /**
     * 具体说明
     */
    private LinearLayout createDeleteMessage(Context context) {
        LinearLayout labelView = new LinearLayout(context);

        TextView warningLabel0;
        TextView warningLabel1;
        TextView warningLabel2;

        // The first line depends on remainingDays; the other two lines are fixed text.
        warningLabel0 = createCountdownText(context);
        warningLabel1 = createTextView(context, "账号删除后所有信息将无法恢复。");
        warningLabel2 = createTextView(context, "登录账号可立即撤销账号删除申请。");

        labelView.addView(warningLabel0);
        labelView.addView(warningLabel1);
        labelView.addView(warningLabel2);
        labelView.setOrientation(LinearLayout.VERTICAL);
        labelView.setGravity(Gravity.CENTER);
        return labelView;
    }

    /**
     * Underlined link-style text in a fixed ARGB color, sized the same way as the notice lines.
     */
    private TextView createCancelLink(Context context) {
        TextView linkView = new TextView(context);
        linkView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        linkView.setText("取消登录");
        linkView.setTextSize(DensityUtil.scaleToScreen(context,
                DensityUtil.toSp(context, 14)));
        linkView.setTextColor(-22228);
        return linkView;
    }

    private Button createLoginButton(Context context) {
        Button loginButton = new Button(context);
        loginButton.setText("登录");
        loginButton.setTextColor(-1);
        loginButton.setTextSize(DensityUtil.scaleToScreen(context,
                DensityUtil.toSp(context, 16)));

        // The background switches between two RoundRectDrawables of different colors; the text
        // size starts from 16 instead of 14 before scaling.
        Drawable stateListDrawable = DrawableUtils.createStateDrawable(
                new RoundRectDrawable(context, -25575),
                new RoundRectDrawable(context, -217326)
        );
        loginButton.setBackgroundDrawable(stateListDrawable);
        return loginButton;
    }

    private TextView createCountdownText(Context context) {
        // A null day count gives the generic notice through createTextView, with no number and no
        // highlight.
        if (remainingDays == null) {
            return createTextView(context, "您的账号即将被删除。");
        }
        TextView countdownTextView = new TextView(context);
        // A non-numeric string makes Integer.parseInt throw NumberFormatException here.
        int remainingDaysNum = Integer.parseInt(remainingDays);
        String whole;

        // A count of 0 or less also uses the generic notice, which has no digits, so the contains
        // check below fails and the text is set without a span.
        if (remainingDaysNum < 1) {
            whole = "您的账号即将被删除。";
        } else {
            whole = String.format("您的账号将在%s天后被删除。", remainingDays);
        }
        boolean isDoubleDigit = remainingDaysNum >= 10;

        if (!whole.contains(remainingDays)) {
            countdownTextView.setText(whole);
        } else {
            // 高亮天数（一位或两位数字）
            int start = whole.indexOf(remainingDays);
            // For example, "5" gives "您的账号将在5天后被删除。": indexOf finds the digit at 6, after the
            // six-character prefix, so end is 7. For "12", end is 8, so the span covers exactly
            // the one or two digits.
            int end = isDoubleDigit ? start + 2 : start + 1;
            ForegroundColorSpan colorSpan =
                    new ForegroundColorSpan(-1077724);

            SpannableStringBuilder spannableString = new SpannableStringBuilder(whole);
            spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            countdownTextView.setText(spannableString);
        }

        // The remaining styling matches createTextView so all three lines look alike; the span
        // color replaces the white only on the digits.
        countdownTextView.setTextSize(DensityUtil.scaleToScreen(context,
                DensityUtil.toSp(context, 14)));
        countdownTextView.setTextColor(-1);

        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DensityUtil.scaleToScreen(context, 10);
        countdownTextView.setLayoutParams(layoutParams);
        return countdownTextView;
    }

    /**
     * 标题容器
     */
    private LinearLayout createDeletingRow(Context context) {
        // Puts the title text and a 16dp icon side by side, centered, with 5dp between them. The
        // icon is kept in deletingIcon so setOnCancelClickListener can make it clickable.
        LinearLayout titleView = new LinearLayout(context);
        titleView.setOrientation(LinearLayout.HORIZONTAL);
        titleView.setGravity(Gravity.CENTER);

        TextView titleText = new TextView(context);
        titleText.setTextColor(-18432);
        titleText.setText("账号删除中");
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        LinearLayout.LayoutParams titleTextParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );

        deletingIcon = new ImageView(context);
        deletingIcon.setImageDrawable(
                DrawableUtils.loadDrawable(context, IconPaths.getAccountDeleteIconTitleQuestionPath())
        );
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                DensityUtil.dpToPx(context, 16),
                DensityUtil.dpToPx(context, 16));
        iconParams.leftMargin = DensityUtil.dpToPx(context, 5);

        titleView.addView(titleText, titleTextParams);
        titleView.addView(deletingIcon, iconParams);
        return titleView;
    }

    /**
     * 登录按钮
     */
    @Override
    public void setOnBackClickListener(View.OnClickListener listener) {
        // Attaches the listener to the login action button on the right of the bottom row; each
        // call replaces the previous listener.
        loginText.setOnClickListener(listener);
    }

    /**
     * 切换账号按钮
     */
    @Override
    public void setOnNextClickListener(View.OnClickListener listener) {
        // Attaches the listener to the switch-account button on the left of the bottom row.
        switchAccountText.setOnClickListener(listener);
    }

    /**
     * 注销图标
     */
    @Override
    public void setOnSubmitClickListener(View.OnClickListener listener) {
        // Attaches the listener to the close icon in the top right corner.
        closeIcon.setOnClickListener(listener);
    }

    /**
     * 账号删除中图标
     */
    @Override
    public void setOnCancelClickListener(View.OnClickListener listener) {
        // Attaches the listener to the small icon beside the title text.
        deletingIcon.setOnClickListener(listener);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so it goes no further while this view receives key
        // events; every other key gets the normal RelativeLayout handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
