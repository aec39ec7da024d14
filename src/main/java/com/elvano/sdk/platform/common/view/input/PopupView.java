/*
 * Builds the header bar of a popup: a back arrow at top-left and a message centred at the top,
 * both hidden at first, plus a close button at top-right. Taps go to BackClickListener and
 * ConfirmClickListener, which call runBackAction or runCloseAction to turn the stored action type
 * codes and two strings into an EventReporter call, then go on to back or finish the Activity.
 * jumpUrl, callback and jumpEnabled are package-private so ConfirmClickListener can read and reset
 * them. setBackListener and setCloseListener replace those default listeners.
 */
package com.elvano.sdk.platform.common.view.input;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.RealNameCallback;
import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.util.EventReporter;

/**
 * 带有可选的顶部信息提示的弹窗
 */
public class PopupView extends RelativeLayout {
    private ImageView backButton;


    private ImageView closeButton;

    private TextView messageView;

    private int screenWidth;


    /**
     * Read by ConfirmClickListener, which shows it in a toast on close when jumpEnabled is true
     * and the URL is not empty.
     */
    String jumpUrl;

    /**
     * Stored by setCallback; ConfirmClickListener reports cancellation to it with onResult(false,
     * "", "") and then clears it.
     */
    RealNameCallback callback;

    /**
     * Boxed, but it starts as false, so the unboxing in ConfirmClickListener never meets null.
     * setJumpUrl sets it true, and a close inside an Activity sets it back to false.
     */
    Boolean jumpEnabled = false;
    /**
     * Field initialisers run before any constructor body, so both default listeners exist by the
     * time init attaches them.
     */
    private OnClickListener backClickListener = new BackClickListener(this);

    private OnClickListener confirmClickListener = new ConfirmClickListener(this);

    public PopupView(Context context) {
        super(context);
        init(context);
    }

    /**
     * 带有左上角返回，右上角关闭
     *
     * @param context
     * @param backActionType 左上角返回点击事件类型
     * @param backActionEventText 左上角返回点击事件类别
     * @param backActionEventSrc 左上角返回点击事件来源
     * @param closeActionType 右上角关闭点击事件类型
     * @param closeActionEventText 右上角关闭点击事件类别
     * @param closeActionEventSrc 右上角关闭点击事件来源
     */
    public PopupView(Context context, int backActionType, String backActionEventText, String backActionEventSrc,
                     int closeActionType, String closeActionEventText, String closeActionEventSrc) {
        super(context);
        // These assignments come before init, and the action fields have no initialisers, so the
        // values stay. The one-argument constructor leaves both types at 0, which reports nothing.
        this.backActionType = backActionType;
        this.backActionArg1 = backActionEventText;
        this.backActionArg2 = backActionEventSrc;
        this.closeActionType = closeActionType;
        this.closeActionArg1 = closeActionEventText;
        this.closeActionArg2 = closeActionEventSrc;
        init(context);
    }

    /**
     * 初始化弹窗
     *
     * @param context
     */
    private void init(Context context) {
        this.screenWidth = DensityUtil.getScreenWidth(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each button gets its default listener here; later calls to setBackListener or
        // setCloseListener override it.
        backButton = createBackButton(context);
        backButton.setOnClickListener(backClickListener);
        closeButton = createCloseButton(context);
        closeButton.setOnClickListener(confirmClickListener);
        messageView = createMessageView(context);
        // The children are added to this RelativeLayout, and their own rules place back at the
        // left, close at the right and the message in the centre.
        addView(backButton);
        addView(closeButton);
        addView(messageView);
        // The params are LinearLayout ones because BasePopupView adds this view to a vertical
        // LinearLayout card: full width, height of the content.
        setLayoutParams(layoutParams);
    }

    /**
     * 返回按钮属性
     *
     * @param context
     * @return 返回按钮
     */
    private ImageView createBackButton(Context context) {
        // A 20x26dp box with 4dp padding on each side, set 26dp in from the left and top. It
        // starts GONE until setBackVisible(true).
        LayoutParams lp = new LayoutParams(DensityUtil.dip2px(context, 20),
                DensityUtil.dip2px(context, 26));
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.setMargins(DensityUtil.dip2px(context, 26),
                DensityUtil.dip2px(context, 26), 0, 0);
        ImageView wrapper = new ImageView(context);
        wrapper.setPadding(DensityUtil.dip2px(context, 4),DensityUtil.dip2px(context, 4),DensityUtil.dip2px(context, 4),DensityUtil.dip2px(context, 4));
        wrapper.setScaleType(ImageView.ScaleType.FIT_CENTER);
        wrapper.setAdjustViewBounds(true);
        wrapper.setImageDrawable(DrawableUtils.createStateDrawable(
                DrawableUtils.loadDrawable(context, IconPaths.getBackPressedPath()),
                DrawableUtils.loadDrawable(context, IconPaths.getBackPath()))
        );
        wrapper.setLayoutParams(lp);
        wrapper.setVisibility(GONE);
        return wrapper;
    }

    private int backActionType;
    private String backActionArg1;
    private String backActionArg2;
    private int closeActionType;
    private String closeActionArg1;
    private String closeActionArg2;

    // 左上角点击事件
    final void runBackAction() {
        // Back codes: 1 mobile login, 2 register, 3 retrieve password, 4 change password, 5 change
        // mobile, 6 account upgrade. 0 and any other value report nothing. The close codes number
        // the same reports differently (mobile login is 1 here but 3 there), so each code must
        // match the button it is given to.
        switch (backActionType) {
            case 1:
                EventReporter.reportMobileLogin(getContext(), backActionArg1, backActionArg2);
                break;
            case 2:
                EventReporter.reportRegister(getContext(), backActionArg1, backActionArg2);
                break;
            case 3:
                EventReporter.reportRetrievePassword(
                        getContext(), backActionArg1, backActionArg2);
                break;
            case 4:
                EventReporter.reportChangePassword(getContext(), backActionArg1, backActionArg2);
                break;
            case 5:
                EventReporter.reportChangeMobile(getContext(), backActionArg1, backActionArg2);
                break;
            case 6:
                EventReporter.reportAccountUpgrade(getContext(), backActionArg1, backActionArg2);
                break;

            default:
                break;
        }
    }

    /**
     * 关闭按钮属性
     *
     * @param context
     * @return 关闭按钮
     */
    private ImageView createCloseButton(Context context) {
        // A 30x30dp box with 8dp padding, set 12dp in from the top and right. Unlike the back
        // button, it is visible from the start.
        LayoutParams closeParams = new LayoutParams(
                DensityUtil.dip2px(context, 30),
                DensityUtil.dip2px(context, 30));
        closeParams.addRule(ALIGN_PARENT_RIGHT);
        closeParams.rightMargin = DensityUtil.dip2px(context, 12);
        closeParams.topMargin = DensityUtil.dip2px(context, 12);
        ImageView close = new ImageView(context);
        close.setScaleType(ImageView.ScaleType.FIT_CENTER);
        close.setAdjustViewBounds(true);
        close.setImageDrawable(DrawableUtils.createStateDrawable(
                DrawableUtils.loadDrawable(context, IconPaths.getClosePressedPath()),
                DrawableUtils.loadDrawable(context, IconPaths.getClosePath()))
        );
        close.setLayoutParams(closeParams);
        close.setPadding(DensityUtil.dip2px(context, 8), DensityUtil.dip2px(context, 8), DensityUtil.dip2px(context, 8), DensityUtil.dip2px(context, 8));
        return close;
    }

    // 右上角点击事件
    final void runCloseAction() {
        // Close codes 1 to 9 put guest, Yz and Snc logins ahead of the reports shared with the
        // back button. Any other value, including the 0 from the one-argument constructor, reports
        // nothing.
        switch (closeActionType) {
            case 1:
                EventReporter.reportGuestLogin(getContext(), closeActionArg1, closeActionArg2);
                break;
            case 2:
                EventReporter.reportYzLogin(getContext(), closeActionArg1, closeActionArg2);
                break;
            case 3:
                EventReporter.reportMobileLogin(getContext(), closeActionArg1, closeActionArg2);
                break;
            case 4:
                EventReporter.reportSncLogin(getContext(), closeActionArg1, closeActionArg2);
                break;
            case 5:
                EventReporter.reportRegister(getContext(), closeActionArg1, closeActionArg2);
                break;
            case 6:
                EventReporter.reportRetrievePassword(
                        getContext(), closeActionArg1, closeActionArg2);
                break;
            case 7:
                EventReporter.reportChangePassword(getContext(), closeActionArg1, closeActionArg2);
                break;
            case 8:
                EventReporter.reportChangeMobile(getContext(), closeActionArg1, closeActionArg2);
                break;
            case 9:
                EventReporter.reportAccountUpgrade(getContext(), closeActionArg1, closeActionArg2);
                break;
            default:
                break;
        }
    }

    /**
     * 提示信息属性
     *
     * @param context
     * @return 提示信息在弹窗属于位置
     */
    private TextView createMessageView(Context context) {
        // Centred horizontally, with 30dp above and 10dp below, and bold 16sp text. It starts GONE
        // until setMessage or setMessageVisible(true) shows it.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_HORIZONTAL);
        TextView view = new TextView(context);
        view.setTextColor(0xFF313131);
        view.setTypeface(null, Typeface.BOLD);
        view.setVisibility(GONE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        lp.topMargin = DensityUtil.dip2px(context, 30);
        lp.bottomMargin = DensityUtil.dip2px(context, 10);
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * 设置信息显示高度
     *
     * @param height
     * @param context
     */
    public void setMessageHeight(int height, Context context) {
        // The cast holds because createMessageView set RelativeLayout params. height is in dp: for
        // height 20 the view becomes 70dp tall, with 20dp top and 20dp bottom padding, leaving
        // 30dp for the text.
        LayoutParams params = (LayoutParams) messageView.getLayoutParams();
        params.height = DensityUtil.dip2px(context, height + 50);
        messageView.setLayoutParams(params);
        messageView.setPadding(0, DensityUtil.dip2px(getContext(), 20), 0, DensityUtil.dip2px(getContext(), height));
    }

    /**
     * 设置右上角关闭按钮的点击事件，并清空左上角返回按钮的点击事件
     *
     * @param type
     * @param text
     * @param src
     */
    public void setBackAction(int type, String text, String src) {
        // Back type 0 falls into the default case of runBackAction, so the back button stops
        // reporting while the close button reports the given event.
        setActions(0, "", "", type, text, src);
    }


    /**
     * 设置点击事件类型等
     *
     * @param backActionType 左上角点击事件类型
     * @param backActionEventText 左上角点击事件类别
     * @param backActionEventSrc 左上角点击事件来源
     * @param closeActionType 右上角点击事件类型
     * @param closeActionEventText 右上角点击事件类别
     * @param closeActionEventSrc 右上角点击事件来源
     */
    public void setActions(int backActionType, String backActionEventText, String backActionEventSrc,
                            int closeActionType, String closeActionEventText, String closeActionEventSrc) {
        this.backActionType = backActionType;
        this.backActionArg1 = backActionEventText;
        this.backActionArg2 = backActionEventSrc;
        this.closeActionType = closeActionType;
        this.closeActionArg1 = closeActionEventText;
        this.closeActionArg2 = closeActionEventSrc;
    }

    /**
     * 设置自定义返回按钮点击事件
     * @param backClickListener
     */
    public void setBackListener(OnClickListener backClickListener) {
        // Replaces BackClickListener, so the back event report and onBackPressed happen only if
        // the new listener does them itself.
        backButton.setOnClickListener(backClickListener);
    }

    /**
     * 设置实名弹窗回调
     * @param callback
     */
    public void setCallback(RealNameCallback callback) {
        this.callback = callback;
    }

    /**
     * 设置跳转链接以及判断是否需要跳转
     *
     * @param url
     */
    public void setJumpUrl(String url) {
        // jumpEnabled alone is not enough: ConfirmClickListener also needs a non-empty url before
        // it shows the toast.
        jumpEnabled = true;
        this.jumpUrl = url;
    }

    /**
     * 设置提示信息是否显示
     *
     * @param visible
     */
    public void setMessageVisible(boolean visible) {
        messageView.setVisibility(visible ? VISIBLE : GONE);
    }


    /**
     * 设置自定义关闭按钮监听方式
     *
     * @param listener
     */
    public void setCloseListener(OnClickListener listener) {
        // Replaces ConfirmClickListener, so the close report, callback cancellation, stack
        // clearing and finish happen only if the new listener does them.
        closeButton.setOnClickListener(listener);
    }

    /**
     * 显示提示信息
     */
    public void setMessage(String message) {
        // Returns early if the message view is not built yet. Otherwise it makes the message
        // visible as well as setting its text.
        if (messageView == null) {
            return;
        }
        messageView.setVisibility(VISIBLE);
        messageView.setText(message);
    }

    /**
     * 设置返回按钮是否显示
     *
     * @param visible
     */
    public void setBackVisible(boolean visible) {
        backButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 设置关闭按钮是否显示
     *
     * @param visible
     */
    public void setCloseVisible(boolean visible) {
        closeButton.setVisibility(visible ? VISIBLE : GONE);
    }
}
