/*
 * Builds a fixed 330x284dp card and centres it in this RelativeLayout. The card holds a top-right
 * close icon, a badge made of an icon and a title row with a clickable question icon, a rounded
 * message block whose first line carries the deleteDays count, and a row of two buttons. Both
 * constructors run init, which calls the create helpers and keeps the clickable views in fields.
 * The ButtonsView setters later attach listeners to those fields. Back-key presses that reach this
 * view are consumed.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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

public class AccountDeleteView extends RelativeLayout implements ButtonsView {
    /**
     * This id only has to be unique inside the badge's own RelativeLayout, where the title row's
     * BELOW rule points to it.
     */
    private static final int DELETE_ICON_ID = 10;
    private static final int DELETE_TITLE_ID = 11;
    private TextView loginButton;
    private TextView switchAccountButton;
    private ImageView closeButton;
    private ImageView cancelIcon;
    /**
     * Kept as a string because it is inserted as-is into the message and then searched for to
     * colour it. createDaysLeftText parses it with Integer.parseInt, so a non-numeric value makes
     * construction throw NumberFormatException.
     */
    private String deleteDays;

    public AccountDeleteView(Context context) {
        super(context);
        // Without a day count, the generic message for less than one day is shown.
        this.deleteDays = "0";
        init(context);
    }

    /**
     * deleteDays must be an integer string; see createDaysLeftText for how values below 1 and from
     * 10 up are handled.
     */
    public AccountDeleteView(Context context, String deleteDays) {
        super(context);
        this.deleteDays = deleteDays;
        init(context);
    }

    /**
     * Lays out the card's children by id. The badge gets id 2, and the message block is placed
     * BELOW id 2. The button row is pinned to the card's bottom, and the close icon uses the
     * params set in createCloseIcon. Fields are assigned here, so the listener setters rely on
     * init having run.
     */
    private void init(Context context) {
        RelativeLayout dialog = new RelativeLayout(context);
        RelativeLayout.LayoutParams alertParams = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(context, 330f),
                DensityUtil.dpToPx(context, 284f));
        this.closeButton = createCloseIcon(context);
        RelativeLayout cancelLoginLayout = createDeletingBadge(context);
        // The BELOW rule in btnLp refers to this id, so both must change together.
        cancelLoginLayout.setId(2);
        // Despite the name, these params go to the badge (added on the dialog.addView line with
        // promptLp): full width, centred, 28dp from the card top.
        RelativeLayout.LayoutParams promptLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        promptLp.topMargin = DensityUtil.dpToPx(context, 28f);
        promptLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        LinearLayout promptView = createMessageLayout(context);
        GradientDrawable promptBg = new GradientDrawable();
        promptBg.setShape(GradientDrawable.RECTANGLE);
        promptBg.setColor(-789258);
        promptBg.setCornerRadius(DensityUtil.dpToPx(context, 8f));
        promptView.setBackground(promptBg);
        promptView.setId(3);
        // These params go to the message block: a 284x90dp area placed 15dp under the badge.
        RelativeLayout.LayoutParams btnLp = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(context, 284f),
                DensityUtil.dpToPx(context, 90f));
        btnLp.topMargin = DensityUtil.dpToPx(context, 15f);
        btnLp.addRule(RelativeLayout.BELOW, 2);
        btnLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        LinearLayout buttonsLayout = createButtonRow(context);
        // -2 is WRAP_CONTENT for both sides; the row sits 18dp above the card's bottom edge.
        RelativeLayout.LayoutParams buttonLp = new RelativeLayout.LayoutParams(-2, -2);
        buttonLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        buttonLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        buttonLp.bottomMargin = DensityUtil.dpToPx(context, 18f);
        // Added without params, so the RelativeLayout params from createCloseIcon (right-aligned,
        // 12dp inset) apply.
        dialog.addView(this.closeButton);
        dialog.addView(cancelLoginLayout, promptLp);
        dialog.addView(promptView, btnLp);
        dialog.addView(buttonsLayout, buttonLp);

        dialog.setBackground(DrawableUtils.loadDrawable(context, IconPaths.getSimpleBgPath()));
        addView(dialog, alertParams);
        // Gravity.CENTER centres the fixed-size card both ways within whatever size this view is
        // given.
        setGravity(Gravity.CENTER);
    }

    /**
     * Creates both buttons and stores them in fields for the listener setters. Each gets the given
     * background pair and text colour.
     */
    private LinearLayout createButtonRow(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);

        this.loginButton = createButton(context, "\u767b\u5f55",
                IconPaths.getRealNameCommitPath(),
                IconPaths.getRealNameCommitPressedPath(),
                0xFFFFFFFF);

        this.switchAccountButton = createButton(context, "\u5207\u6362\u8d26\u53f7",
                IconPaths.getGreyBtnBgPath(),
                IconPaths.getGreyBtnPressedBgPath(),
                -10329502);

        // switchAccountButton is added first and loginButton second, so the left margin that
        // createButton adds for the first label separates the two.
        layout.addView(this.switchAccountButton);
        layout.addView(this.loginButton);
        return layout;
    }

    /**
     * The background is a state drawable built from the pressed and normal images loaded from the
     * two paths. Each button is 120x36dp with weight 1 and a 10dp bottom margin.
     */
    private TextView createButton(Context context, String label, String bgDrawablePath, String pressedDrawablePath, int textColor) {
        TextView button = new TextView(context);
        button.setText(label);
        button.setTextColor(textColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        Drawable stateDrawable = DrawableUtils.createStateDrawable(
                DrawableUtils.loadDrawable(context, pressedDrawablePath),
                DrawableUtils.loadDrawable(context, bgDrawablePath));
        button.setBackground(stateDrawable);
        button.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 120f),
                DensityUtil.dpToPx(context, 36f));
        lp.weight = 1;
        // Only the button with this label gets a 23dp left margin. Because that button is added
        // second, this margin becomes the gap between the two buttons.
        if ("\u767b\u5f55".equals(label)) {
            lp.leftMargin = DensityUtil.dpToPx(context, 23f);
        }
        lp.bottomMargin = DensityUtil.dpToPx(context, 10f);
        button.setLayoutParams(lp);
        return button;
    }

    /**
     * The icon is 25x25dp with 5dp padding on every side, so the image itself is fitted into 25 -
     * 2*5 = 15dp, while the full 25dp stays clickable.
     */
    private ImageView createCloseIcon(Context context) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(context, 25f),
                DensityUtil.dpToPx(context, 25f));
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.rightMargin = DensityUtil.dpToPx(context, 12f);
        lp.topMargin = DensityUtil.dpToPx(context, 12f);
        ImageView closeIcon = new ImageView(context);
        closeIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        closeIcon.setAdjustViewBounds(true);
        closeIcon.setImageDrawable(DrawableUtils.loadDrawable(context, IconPaths.getClosePath()));
        closeIcon.setLayoutParams(lp);
        closeIcon.setPadding(DensityUtil.dpToPx(context, 5f), DensityUtil.dpToPx(context, 5f),
                DensityUtil.dpToPx(context, 5f), DensityUtil.dpToPx(context, 5f));
        return closeIcon;
    }

    /**
     * Stacks the day-count line and two fixed hint lines vertically and centres them. Each line
     * carries RelativeLayout params with a top margin, which LinearLayout converts on addView
     * while keeping the margins.
     */
    private LinearLayout createMessageLayout(Context context) {
        TextView line1 = createDaysLeftText(context);
        TextView line2 = createHintText(context, "\u8d26\u53f7\u5220\u9664\u540e\u6240\u6709\u4fe1\u606f\u5c06\u65e0\u6cd5\u6062\u590d\u3002");
        TextView line3 = createHintText(context, "\u767b\u5f55\u8d26\u53f7\u53ef\u7acb\u5373\u64a4\u9500\u8d26\u53f7\u5220\u9664\u7533\u8bf7\u3002");

        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.addView(line1);
        rootLayout.addView(line2);
        rootLayout.addView(line3);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER);
        return rootLayout;
    }

    /**
     * Builds an underlined TextView with a fixed label and colour. init does not call this helper.
     */
    private TextView createCancelLoginText(Context context) {
        TextView cancelText = new TextView(context);
        cancelText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        cancelText.setText("\u53d6\u6d88\u767b\u5f55");
        cancelText.setTextSize(DensityUtil.scaleText(context, DensityUtil.spToPx(context, 14f)));
        cancelText.setTextColor(-22228);
        return cancelText;
    }

    /**
     * Builds a Button with rounded state backgrounds from two fixed colours. init does not call
     * this helper.
     */
    private Button createLoginButton(Context context) {
        Button loginBtn = new Button(context);
        loginBtn.setText("\u767b\u5f55");
        loginBtn.setTextColor(0xFFFFFFFF);
        loginBtn.setTextSize(DensityUtil.scaleText(context, DensityUtil.spToPx(context, 16f)));
        Drawable activeBg = new RoundRectDrawable(context, -25575);
        Drawable pressedBg = new RoundRectDrawable(context, -217326);
        Drawable stateDrawable = DrawableUtils.createStateDrawable(activeBg, pressedBg);
        loginBtn.setBackgroundDrawable(stateDrawable);
        return loginBtn;
    }

    /**
     * Picks the message by the parsed day count. For day < 1 (for example "0" or "-3") it uses the
     * fixed message; otherwise deleteDays is formatted into the template. If the resulting text
     * contains deleteDays, its first occurrence is coloured.
     */
    private TextView createDaysLeftText(Context context) {
        TextView daysText = new TextView(context);
        String text;
        int day = Integer.parseInt(this.deleteDays);
        boolean isDouble = false;
        if (day < 1) {
            text = "\u60a8\u7684\u8d26\u53f7\u5373\u5c06\u88ab\u5220\u9664\u3002";
        } else {
            text = String.format("\u60a8\u7684\u8d26\u53f7\u5c06\u5728%s\u5929\u540e\u88ab\u5220\u9664\u3002", this.deleteDays);
        }
        // Sets the coloured span's length: one character below 10 and two from 10 up.
        if (day >= 10) {
            isDouble = true;
        }
        if (text.contains(this.deleteDays)) {
            int start = text.indexOf(this.deleteDays);
            // 设置变化的文本的颜色
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(-15498499);
            // 设置样式文本
            SpannableStringBuilder ssb2 = new SpannableStringBuilder(text);
            // Worked example: deleteDays "5" colours [start, start+1); deleteDays "12" sets
            // isDouble, so [start, start+2) covers both digits.
            ssb2.setSpan(foregroundColorSpan, start, isDouble?start + 2:start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            daysText.setText(ssb2);
        } else {
            daysText.setText(text);
        }
        daysText.setTextSize(DensityUtil.scaleText(context, DensityUtil.spToPx(context, 14f)));
        daysText.setTextColor(-13553359);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = (DensityUtil.scaleText(context, 10f));
        daysText.setLayoutParams(lp);
        return daysText;
    }

    private TextView createHintText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(DensityUtil.scaleText(context, DensityUtil.spToPx(context, 14f)));
        view.setTextColor(-13553359);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = (DensityUtil.scaleText(context, 10f));
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Places a 42dp centred icon with id DELETE_ICON_ID and, 7dp below it, a horizontal row of a
     * bold 16sp title and the question icon. That icon is kept in cancelIcon for
     * setOnCancelClickListener.
     */
    private RelativeLayout createDeletingBadge(Context context) {
        RelativeLayout rootLayout = new RelativeLayout(context);
        ImageView warningIcon = new ImageView(context);
        warningIcon.setId(DELETE_ICON_ID);
        warningIcon.setBackground(DrawableUtils.loadDrawable(context, IconPaths.getAccountDeleteTitleIconPath()));
        RelativeLayout.LayoutParams iconLp = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(context, 42f), DensityUtil.dpToPx(context, 42f));
        iconLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLp.addRule(RelativeLayout.BELOW, DELETE_ICON_ID);
        titleLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        titleLp.topMargin = DensityUtil.dpToPx(context, 7f);

        TextView text1 = new TextView(context);
        text1.setTextColor(-13553359);
        text1.setTypeface(null, Typeface.BOLD);
        text1.setText("\u8d26\u53f7\u5220\u9664\u4e2d");
        text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        cancelIcon = new ImageView(context);
        // The first drawable loaded is the pressed question image and the second the normal one,
        // matching the argument order that createButton uses.
        Drawable stateDrawable = DrawableUtils.createStateDrawable(DrawableUtils.loadDrawable(context,IconPaths.getAccountDeleteIconTitleQuestionPressedPath()),DrawableUtils.loadDrawable(context,IconPaths.getAccountDeleteIconTitleQuestionPath()));
        cancelIcon.setImageDrawable(stateDrawable);
        RelativeLayout.LayoutParams questionLp = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(context, 16f), DensityUtil.dpToPx(context, 16f));
        questionLp.leftMargin = DensityUtil.dpToPx(context, 5f);
        titleRow.addView(text1);
        // questionLp is a RelativeLayout params object; LinearLayout converts it on addView,
        // keeping the 16dp size and the 5dp left margin.
        titleRow.addView(cancelIcon, questionLp);

        rootLayout.addView(warningIcon, iconLp);
        rootLayout.addView(titleRow, titleLp);
        return rootLayout;
    }


    /**
     * Despite the method name, the listener goes to loginButton, the second button in the row.
     */
    @Override
    public void setOnBackClickListener(View.OnClickListener l) {
        this.loginButton.setOnClickListener(l);
    }

    @Override
    public void setOnNextClickListener(View.OnClickListener l) {

        this.switchAccountButton.setOnClickListener(l);
    }

    /**
     * The listener goes to the top-right close icon.
     */
    @Override
    public void setOnSubmitClickListener(View.OnClickListener l) {
        this.closeButton.setOnClickListener(l);
    }

    /**
     * The listener goes to the question icon beside the badge title.
     */
    @Override
    public void setOnCancelClickListener(View.OnClickListener l) {
        this.cancelIcon.setOnClickListener(l);
    }

    /**
     * Returning true for BACK stops the event from reaching super. Other keys take the normal
     * path.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
