/*
 * Builds a panel with a back icon at the top left, a close icon at the top right and a
 * horizontally centred title logo, and reports analytics events when the icons are tapped. By
 * default the close icon runs ConfirmClickListener2 and the back icon runs BackClickListener. Both
 * listeners read this panel's package-private fields at tap time, so the action types, arguments,
 * pending toast text and result callback must be set before the tap. Each listener calls one of
 * the two switch methods, which picks an EventReporter call from a type number. Callers may
 * replace either listener, which also drops that listener's reporting.
 */
package com.elvano.sdk.platform.common.view.dialog;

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

public class RealNameView extends RelativeLayout {
    private ImageView backIcon;
    private ImageView closeIcon;
    private ImageView titleIcon;
    private int screenWidth;
    private String title;
    /**
     * Given a single result by ConfirmClickListener2, which then sets it to null so later taps
     * report nothing more.
     */
    RealNameCallback realNameCallback;
    /**
     * Shown as a toast on the next default close tap, but only while hasPendingAction is true;
     * setPendingText sets both fields.
     */
    String pendingText;
    /**
     * A boxed Boolean that the listener's check unboxes. It is reset to false only when the close
     * tap's context is an Activity.
     */
    Boolean hasPendingAction = false;
    /**
     * The first action, read by runFirstAction on a default back tap.
     */
    private int firstActionType;
    private String firstActionArg1;
    private String firstActionArg2;
    /**
     * The second action, read by runSecondAction on a default close tap.
     */
    private int secondActionType;
    private String secondActionArg1;
    private String secondActionArg2;

    /**
     * Field initializers run before each constructor body, so both listeners already exist when
     * initLayout attaches them.
     */
    private View.OnClickListener confirmClickListener = new ConfirmClickListener2(this);

    private View.OnClickListener backClickListener = new BackClickListener(this);

    /**
     * Leaves both action types at 0, so neither tap reports an event until setActions or
     * setSecondAction is called.
     */
    public RealNameView(Context context) {
        super(context);

        initLayout(context);
    }

    public RealNameView(Context context, String title) {
        super(context);
        this.title = title;
        initLayout(context);
    }

    /**
     * Stores both actions before initLayout, with the same effect as calling setActions
     * afterwards.
     */
    public RealNameView(Context context,
                        int firstActionType, String firstActionArg1, String firstActionArg2,
                        int secondActionType, String secondActionArg1, String secondActionArg2) {
        super(context);
        this.firstActionType = firstActionType;
        this.firstActionArg1 = firstActionArg1;
        this.firstActionArg2 = firstActionArg2;
        this.secondActionType = secondActionType;
        this.secondActionArg1 = secondActionArg1;
        this.secondActionArg2 = secondActionArg2;
        initLayout(context);
    }

    /**
     * Types 1 to 6 report mobile login, register, retrieve password, change password, change
     * mobile and account upgrade. Any other type, including the 0 set by setSecondAction, reports
     * nothing.
     */
    final void runFirstAction() {
        switch (firstActionType) {
            case 6:
                EventReporter.reportAccountUpgrade(getContext(), firstActionArg1, firstActionArg2);
                break;
            case 5:
                EventReporter.reportChangeMobile(getContext(), firstActionArg1, firstActionArg2);
                break;
            case 4:
                EventReporter.reportChangePassword(getContext(), firstActionArg1, firstActionArg2);
                break;
            case 3:
                EventReporter.reportRetrievePassword(getContext(), firstActionArg1, firstActionArg2);
                break;
            case 2:
                EventReporter.reportRegister(getContext(), firstActionArg1, firstActionArg2);
                break;
            case 1:
                EventReporter.reportMobileLogin(getContext(), firstActionArg1, firstActionArg2);
        }
    }

    /**
     * Types 1 to 9 report the steps in the order of ActionBarView.runSecondAction. Other values
     * report nothing.
     */
    final void runSecondAction() {
        // Types 1, 2 and 4 report login steps that runFirstAction has no case for. Types 3 and 5
        // to 9 match first-action types 1 to 6 in order, so second type 5 and first type 2 both
        // report register.
        switch (secondActionType) {
            case 9:
                EventReporter.reportAccountUpgrade(getContext(), secondActionArg1, secondActionArg2);
                break;
            case 8:
                EventReporter.reportChangeMobile(getContext(), secondActionArg1, secondActionArg2);
                break;
            case 7:
                EventReporter.reportChangePassword(getContext(), secondActionArg1, secondActionArg2);
                break;
            case 6:
                EventReporter.reportRetrievePassword(getContext(), secondActionArg1, secondActionArg2);
                break;
            case 5:
                EventReporter.reportRegister(getContext(), secondActionArg1, secondActionArg2);
                break;
            case 4:
                EventReporter.reportSncLogin(getContext(), secondActionArg1, secondActionArg2);
                break;
            case 3:
                EventReporter.reportMobileLogin(getContext(), secondActionArg1, secondActionArg2);
                break;
            case 2:
                EventReporter.reportYzLogin(getContext(), secondActionArg1, secondActionArg2);
                break;
            case 1:
                EventReporter.reportGuestLogin(getContext(), secondActionArg1, secondActionArg2);
        }
    }

    private void initLayout(Context context) {
        this.screenWidth = DensityUtil.getScreenWidth(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the panel spans its parent's width and
        // wraps its content's height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        this.backIcon = createBackIcon(context);
        // The back icon starts GONE (see createBackIcon), so this listener only matters after
        // setBackVisible(true).
        this.backIcon.setOnClickListener(this.backClickListener);
        this.closeIcon = createCloseIcon(context);
        this.closeIcon.setOnClickListener(this.confirmClickListener);
        this.titleIcon = createTitleIcon(context);
        // Children draw in the order added, so the title, added last, draws above either icon
        // wherever they overlap.
        addView(this.backIcon);
        addView(this.closeIcon);
        addView(this.titleIcon);
        setLayoutParams(params);
    }

    /**
     * A 35 dp square pinned 7 dp from the top-left corner. With 10 dp of padding on each side, 15
     * dp is left for the image.
     */
    private ImageView createBackIcon(Context context) {
        int iconWidth = DensityUtil.dip2px(context, 35.0F);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iconWidth, iconWidth);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.setMargins(DensityUtil.dip2px(context, 7.0F),
                DensityUtil.dip2px(context, 7.0F), 0, 0);
        ImageView icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        icon.setAdjustViewBounds(true);
        icon.setImageDrawable(DrawableUtils.loadDrawable(context, IconPaths.getBackPath()));
        icon.setPadding(DensityUtil.dip2px(context, 10.0F),
                DensityUtil.dip2px(context, 10.0F),
                DensityUtil.dip2px(context, 10.0F),
                DensityUtil.dip2px(context, 10.0F));
        icon.setLayoutParams(params);
        icon.setVisibility(View.GONE);
        return icon;
    }

    /**
     * The same box as the back icon, pinned top-right instead, and left VISIBLE, so the close tap
     * is live by default.
     */
    private ImageView createCloseIcon(Context context) {
        int iconWidth = DensityUtil.dip2px(context, 35.0F);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iconWidth, iconWidth);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.setMargins(0, DensityUtil.dip2px(context, 7.0F),
                DensityUtil.dip2px(context, 7.0F), 0);
        ImageView icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        icon.setAdjustViewBounds(true);
        icon.setImageDrawable(DrawableUtils.loadDrawable(context, IconPaths.getClosePath()));
        icon.setLayoutParams(params);
        icon.setPadding(DensityUtil.dip2px(context, 10.0F),
                DensityUtil.dip2px(context, 10.0F),
                DensityUtil.dip2px(context, 10.0F),
                DensityUtil.dip2px(context, 10.0F));
        return icon;
    }

    /**
     * A 180 by 70 dp box centred horizontally. The 30 dp top padding leaves 40 dp of height for
     * the logo.
     */
    private ImageView createTitleIcon(Context context) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                DensityUtil.dip2px(context, 180.0F), DensityUtil.dip2px(context, 70.0F));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        ImageView icon = new ImageView(context);
        icon.setPadding(0, DensityUtil.dip2px(context, 30.0F), 0, 0);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        icon.setAdjustViewBounds(true);
        icon.setImageDrawable(DrawableUtils.loadDrawable(context, IconPaths.getTitleLogoPath()));
        icon.setLayoutParams(params);
        return icon;
    }

    /**
     * Makes the title box height + 50 dp tall, with 20 dp of padding above and height dp below, so
     * the logo always keeps 30 dp. For height 10 the box is 60 dp, padded 20 dp and 10 dp. The
     * height is converted with the passed context and the padding with the view's own context.
     */
    public void setTitleHeight(int height, Context context) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.titleIcon.getLayoutParams();
        params.height = DensityUtil.dip2px(context, height + 50);
        this.titleIcon.setLayoutParams(params);
        this.titleIcon.setPadding(0, DensityUtil.dip2px(getContext(), 20.0F),
                0, DensityUtil.dip2px(getContext(), height));
    }

    /**
     * Also resets the first action's two arguments to empty strings.
     */
    public void setSecondAction(int actionType, String actionArg1, String actionArg2) {
        setActions(0, "", "", actionType, actionArg1, actionArg2);
    }

    /**
     * Overwrites all six values; the listeners read them at click time, so the next tap uses the
     * new ones.
     */
    public void setActions(int actionType1, String actionArg1_1, String actionArg2_1,
                           int actionType2, String actionArg1_2, String actionArg2_2) {
        this.firstActionType = actionType1;
        this.firstActionArg1 = actionArg1_1;
        this.firstActionArg2 = actionArg2_1;
        this.secondActionType = actionType2;
        this.secondActionArg1 = actionArg1_2;
        this.secondActionArg2 = actionArg2_2;
    }

    /**
     * Replaces BackClickListener, so a back tap no longer reports the first action or presses back
     * unless the new listener does so itself.
     */
    public void setBackClickListener(View.OnClickListener listener) {
        this.backIcon.setOnClickListener(listener);
    }

    public void setRealNameCallback(RealNameCallback callback) {
        this.realNameCallback = callback;
    }

    /**
     * Arms the toast for the next default close tap. A null or empty text arms it but shows
     * nothing.
     */
    public void setPendingText(String text) {
        this.hasPendingAction = true;
        this.pendingText = text;
    }

    public void setTitleVisible(boolean flag) {
        this.titleIcon.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces ConfirmClickListener2, so a close tap no longer reports, toasts, fires the result
     * callback or finishes the Activity unless the new listener does so.
     */
    public void setCloseClickListener(View.OnClickListener listener) {
        this.closeIcon.setOnClickListener(listener);
    }

    public void setBackVisible(boolean flag) {
        this.backIcon.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    public void setCloseVisible(boolean flag) {
        this.closeIcon.setVisibility(flag ? View.VISIBLE : View.GONE);
    }
}
