/*
 * A header row for a panel: a back button at the left, a close button at the right and a centred
 * logo image, all sized in dp and placed by RelativeLayout rules. Each button's default listener
 * first reports an event chosen by the stored action type, url and target, then does its own
 * navigation: BackClickListener presses back, and ConfirmClickListener fires the callback and
 * finishes the Activity. The action fields come from the seven-argument constructor or from
 * configureAction(s), and are read at click time, so changing them after construction takes effect
 * on the next click.
 */
package com.elvano.sdk.platform.common.view.agreement;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvano.sdk.platform.callback.RealNameCallback;
import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.util.EventReporter;

public class ActionBarView extends RelativeLayout {
    /**
     * Package-visible so ConfirmClickListener can fire it once and then clear it.
     */
    RealNameCallback callback;
    private String extra;
    private ImageView leftButton;
    private ImageView rightButton;
    private ImageView titleText;
    /**
     * Set true only by setTargetUrl; ConfirmClickListener toasts targetUrl only while this is true
     * and the url is non-empty.
     */
    Boolean hasUrl = false;
    String targetUrl;
    private int screenWidth;
    /**
     * Built at field initialisation, before the constructor body runs, so initViews can attach
     * them; each keeps this view so it can read the action fields on every click.
     */
    private View.OnClickListener leftListener = new BackClickListener(this);
    private View.OnClickListener rightListener = new ConfirmClickListener(this);
    private int firstActionType;
    private String firstActionUrl;
    private String firstActionTarget;
    private int secondActionType;
    private String secondActionUrl;
    private String secondActionTarget;

    /**
     * Stores both action sets before initViews; the one-argument constructor leaves both types at
     * 0, which matches no case and reports nothing.
     */
    public ActionBarView(Context context, int firstActionType, String firstActionUrl, String firstActionTarget,
            int secondActionType, String secondActionUrl, String secondActionTarget) {
        super(context);
        this.firstActionType = firstActionType;
        this.firstActionUrl = firstActionUrl;
        this.firstActionTarget = firstActionTarget;
        this.secondActionType = secondActionType;
        this.secondActionUrl = secondActionUrl;
        this.secondActionTarget = secondActionTarget;
        initViews(context);
    }

    public ActionBarView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Types 1 to 6 each pick one EventReporter call with the first url and target; any other type,
     * including the 0 set by configureAction, reports nothing.
     */
    void runFirstAction() {
        switch (this.firstActionType) {
            case 1:
                EventReporter.reportMobileLogin(getContext(), this.firstActionUrl, this.firstActionTarget);
                break;
            case 2:
                EventReporter.reportRegister(getContext(), this.firstActionUrl, this.firstActionTarget);
                break;
            case 3:
                EventReporter.reportRetrievePassword(getContext(), this.firstActionUrl, this.firstActionTarget);
                break;
            case 4:
                EventReporter.reportChangePassword(getContext(), this.firstActionUrl, this.firstActionTarget);
                break;
            case 5:
                EventReporter.reportChangeMobile(getContext(), this.firstActionUrl, this.firstActionTarget);
                break;
            case 6:
                EventReporter.reportAccountUpgrade(getContext(), this.firstActionUrl, this.firstActionTarget);
                break;
        }
    }

    /**
     * Uses its own numbering, 1 to 9, which differs from runFirstAction's: mobile login is 3 here
     * but 1 there, so a type must be picked for the side it is set on.
     */
    void runSecondAction() {
        switch (this.secondActionType) {
            case 1:
                EventReporter.reportGuestLogin(getContext(), this.secondActionUrl, this.secondActionTarget);
                break;
            case 2:
                EventReporter.reportYzLogin(getContext(), this.secondActionUrl, this.secondActionTarget);
                break;
            case 3:
                EventReporter.reportMobileLogin(getContext(), this.secondActionUrl, this.secondActionTarget);
                break;
            case 4:
                EventReporter.reportSncLogin(getContext(), this.secondActionUrl, this.secondActionTarget);
                break;
            case 5:
                EventReporter.reportRegister(getContext(), this.secondActionUrl, this.secondActionTarget);
                break;
            case 6:
                EventReporter.reportRetrievePassword(getContext(), this.secondActionUrl, this.secondActionTarget);
                break;
            case 7:
                EventReporter.reportChangePassword(getContext(), this.secondActionUrl, this.secondActionTarget);
                break;
            case 8:
                EventReporter.reportChangeMobile(getContext(), this.secondActionUrl, this.secondActionTarget);
                break;
            case 9:
                EventReporter.reportAccountUpgrade(getContext(), this.secondActionUrl, this.secondActionTarget);
                break;
        }
    }

    private void initViews(Context context) {
        this.screenWidth = DensityUtil.getScreenWidth(context);
        // MATCH_PARENT width and WRAP_CONTENT height, as LinearLayout params because BasePanelView
        // adds this bar to a vertical LinearLayout.
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(-1, -2);
        this.leftButton = createLeftButton(context);
        this.leftButton.setOnClickListener(this.leftListener);
        this.rightButton = createRightButton(context);
        this.rightButton.setOnClickListener(this.rightListener);
        this.titleText = createTitleImage(context);
        addView(this.leftButton);
        addView(this.rightButton);
        addView(this.titleText);
        setLayoutParams(rootParams);
    }

    private ImageView createLeftButton(Context context) {
        LayoutParams layoutParams = new LayoutParams(DensityUtil.dip2px(context, 20.0f),
                DensityUtil.dip2px(context, 26.0f));
        // Rule 9 is ALIGN_PARENT_LEFT; with the 26dp left and 30dp top margins it puts the back
        // button near the top-left corner.
        layoutParams.addRule(9);
        layoutParams.setMargins(DensityUtil.dip2px(context, 26.0f), DensityUtil.dip2px(context, 30.0f), 0, 0);
        ImageView leftBtn = new ImageView(context);
        leftBtn.setPadding(
                DensityUtil.dip2px(context, 4.0f),
                DensityUtil.dip2px(context, 4.0f),
                DensityUtil.dip2px(context, 4.0f),
                DensityUtil.dip2px(context, 4.0f));
        leftBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
        leftBtn.setAdjustViewBounds(true);
        // Pressed and normal back icons combined so the button changes look while touched.
        leftBtn.setImageDrawable(DrawableUtils.createStateDrawable(
                DrawableUtils.loadDrawable(context, IconPaths.getBackPressedPath()),
                DrawableUtils.loadDrawable(context, IconPaths.getBackPath())));
        leftBtn.setLayoutParams(layoutParams);
        // Hidden until a caller passes true to setLeftVisible.
        leftBtn.setVisibility(View.GONE);
        return leftBtn;
    }

    private ImageView createRightButton(Context context) {
        LayoutParams layoutParams = new LayoutParams(DensityUtil.dip2px(context, 35.0f),
                DensityUtil.dip2px(context, 35.0f));
        // Rule 11 is ALIGN_PARENT_RIGHT with no margins, so the close button sits in the top-right
        // corner and, unlike the back button, is visible by default.
        layoutParams.addRule(11);
        ImageView rightBtn = new ImageView(context);
        rightBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
        rightBtn.setAdjustViewBounds(true);
        rightBtn.setImageDrawable(DrawableUtils.createStateDrawable(
                DrawableUtils.loadDrawable(context, IconPaths.getClosePressedPath()),
                DrawableUtils.loadDrawable(context, IconPaths.getClosePath())));
        rightBtn.setLayoutParams(layoutParams);
        rightBtn.setPadding(
                DensityUtil.dip2px(context, 8.0f),
                DensityUtil.dip2px(context, 8.0f),
                DensityUtil.dip2px(context, 8.0f),
                DensityUtil.dip2px(context, 8.0f));
        return rightBtn;
    }

    private ImageView createTitleImage(Context context) {
        LayoutParams layoutParams = new LayoutParams(DensityUtil.dip2px(context, 142.0f),
                DensityUtil.dip2px(context, 30.0f));
        // Rule 14 is CENTER_HORIZONTAL; the logo keeps its 142 by 30 dp box until applyBarHeight
        // changes the height.
        layoutParams.addRule(14);
        ImageView titleImage = new ImageView(context);
        titleImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        titleImage.setAdjustViewBounds(true);
        titleImage.setImageDrawable(DrawableUtils.loadDrawable(context, IconPaths.getTitleLogoPath()));
        layoutParams.topMargin = DensityUtil.dip2px(context, 30.0f);
        titleImage.setLayoutParams(layoutParams);
        return titleImage;
    }

    /**
     * Grows the logo box to height+50 dp and pads it 20dp above and height dp below, so the image
     * keeps a 30dp band. For height 10 the box is 60dp, with 20dp above and 10dp below.
     */
    public void applyBarHeight(int height, Context context) {
        LayoutParams layoutParams = (LayoutParams) this.titleText.getLayoutParams();
        layoutParams.height = DensityUtil.dip2px(context, height + 50);
        this.titleText.setLayoutParams(layoutParams);
        this.titleText.setPadding(0, DensityUtil.dip2px(getContext(), 20.0f), 0, DensityUtil.dip2px(getContext(), height));
    }

    public void configureAction(int actionType, String actionUrl, String actionTarget) {
        // Sets the left action to type 0 with empty url and target, so the back button reports
        // nothing.
        configureActions(0, "", "", actionType, actionUrl, actionTarget);
    }

    public void configureActions(int leftActionType, String leftActionUrl, String leftActionTarget,
            int rightActionType, String rightActionUrl, String rightActionTarget) {
        this.firstActionType = leftActionType;
        this.firstActionUrl = leftActionUrl;
        this.firstActionTarget = leftActionTarget;
        this.secondActionType = rightActionType;
        this.secondActionUrl = rightActionUrl;
        this.secondActionTarget = rightActionTarget;
    }

    /**
     * Replaces the default BackClickListener, so the event report and back press stop unless the
     * new listener does them itself.
     */
    public void setLeftClickListener(View.OnClickListener listener) {
        this.leftButton.setOnClickListener(listener);
    }

    public void setCallback(RealNameCallback callback) {
        this.callback = callback;
    }

    public void setTargetUrl(String url) {
        this.hasUrl = true;
        this.targetUrl = url;
    }

    public void setTitleVisible(boolean visible) {
        this.titleText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces the default ConfirmClickListener, so its report, toast, callback and Activity
     * finish no longer run.
     */
    public void setRightClickListener(View.OnClickListener listener) {
        this.rightButton.setOnClickListener(listener);
    }

    public void setLeftVisible(boolean visible) {
        this.leftButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightVisible(boolean visible) {
        this.rightButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
