/*
 * Shows a fixed-size 324x174dp notice card centred inside the view, with a close icon at the top
 * right, a centred tip text and a confirm button along the bottom. The layout is built during
 * construction, but the tip text stays empty until resetView fills it. setOnActionClickListener
 * gives the close icon and the confirm button the same listener, so either one triggers the same
 * action.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.view.input.QzXButton;
import com.elvano.sdk.platform.module.login.view.contract.SimpleActionView;

public class MinorNoticeView extends RelativeLayout implements SimpleActionView {
    /**
     * All three are assigned in buildLayout during construction, so resetView and
     * setOnActionClickListener can use them directly.
     */
    private ImageView closeButton;
    private TextView tipView;
    private QzXButton confirmButton;

    public MinorNoticeView(Context context, boolean smallSize, String mainTip, String... optionTips) {
        super(context);
        buildLayout(context);
    }

    private void buildLayout(Context context) {
        RelativeLayout rootView = new RelativeLayout(context);
        // Card size; the offsets of the button and the tip below are measured inside this card.
        LayoutParams layoutParams = new LayoutParams(DensityUtil.dpToPx(context, 324),
                DensityUtil.dpToPx(context, 174));

        //关闭按钮
        closeButton = createCloseIcon(context);
        // A 35dp square with 10dp padding on each side leaves 15dp for the icon itself.
        LayoutParams closeParam = new LayoutParams(DensityUtil.dpToPx(context, 35),
                DensityUtil.dpToPx(context, 35));
        closeParam.addRule(ALIGN_PARENT_RIGHT);
        closeParam.rightMargin = DensityUtil.dpToPx(context, 10);
        closeParam.topMargin = DensityUtil.dpToPx(context, 10);

        tipView = createTipView(context);
        LayoutParams tipParis = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // The 50dp top margin clears the close icon, which ends at 10 + 35 = 45dp from the top.
        tipParis.topMargin = DensityUtil.dpToPx(context, 50);
        tipParis.addRule(CENTER_HORIZONTAL, TRUE);

        //确定按钮
        confirmButton = new QzXButton(context);
        // 282dp centred in 324dp leaves 21dp on each side; with a 40dp height and a 20dp bottom
        // margin, the button's top sits at 174 - 60 = 114dp.
        LayoutParams submitParams = new LayoutParams(DensityUtil.dpToPx(context, 282),
                DensityUtil.dpToPx(context, 40));
        submitParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        submitParams.bottomMargin = DensityUtil.dpToPx(context, 20);
        submitParams.addRule(CENTER_HORIZONTAL, TRUE);
        confirmButton.setText("确定");
        // The size comes from DensityUtil converting 16 scaled units to sp, and it is applied in
        // sp units.
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                DensityUtil.pxToSp(context, DensityUtil.dpToScaled(context, 16)));

        rootView.setBackground(DrawableUtils.loadDrawable(context, IconPaths.getRealNameInterceptBgPath()));
        rootView.addView(closeButton, closeParam);
        rootView.addView(tipView, tipParis);
        rootView.addView(confirmButton, submitParams);
        addView(rootView, layoutParams);

        // Centres the card within this outer layout.
        setGravity(Gravity.CENTER);
    }

    private ImageView createCloseIcon(Context context) {
        ImageView closeIcon = new ImageView(context);
        closeIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        closeIcon.setAdjustViewBounds(true);
        Drawable pressed = DrawableUtils.loadDrawable(context, IconPaths.getClosePressedPath());
        Drawable normal = DrawableUtils.loadDrawable(context, IconPaths.getClosePath());
        // The pressed drawable is passed first, then the normal one.
        closeIcon.setImageDrawable(DrawableUtils.createStateDrawable(pressed, normal));
        closeIcon.setPadding(DensityUtil.dpToPx(context, 10), DensityUtil.dpToPx(context, 10),
                DensityUtil.dpToPx(context, 10), DensityUtil.dpToPx(context, 10));
        return closeIcon;
    }

    private TextView createTipView(Context context) {
        TextView tip = new TextView(context);
        tip.setTextColor(0xff313131);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tip.setGravity(Gravity.CENTER);
        return tip;
    }

    @Override
    public void resetView() {
        // The explicit newline splits the notice into two lines, and the tip view centres each of
        // them.
        SpannableString textSpan = new SpannableString("由于您是未成年人，根据国家防沉迷\n" +
                "系统的要求，您在此时段无法进行游戏");
        tipView.setText(textSpan);
    }

    @Override
    public void setOnActionClickListener(OnClickListener listener) {
        closeButton.setOnClickListener(listener);
        confirmButton.setOnClickListener(listener);
    }
}
