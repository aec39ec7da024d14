/*
 * Lays out a popup as a fixed-size vertical card, with an optional PopupView header on top and a
 * content view from a subclass below it. Every constructor ends in init, which builds the card
 * through buildLayout and centres it inside this wrap-content RelativeLayout. Subclasses override
 * createContentView, or createFallbackView when that returns null, and receive the extra strings
 * given to the constructor. The public setters forward to the header; hide, setCallback,
 * setCloseListener, setJumpUrl and setBackListener skip the call when there is no header.
 */
package com.elvano.sdk.platform.common.view.input;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvano.sdk.platform.callback.RealNameCallback;
import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DrawableUtils;

public abstract class BasePopupView extends RelativeLayout {

    /**
     * Header view; stays null when the popup is built with isSuccess false.
     */
    private PopupView popupView;

    private int screenWidth;

    /**
     * Only ever null in this class, so createContainer always picks the 310dp height.
     */
    private String title = null;

    public BasePopupView(Context context) {
        // Passes an empty string as the only extra argument, so the hooks see an obj of length 1.
        this(context, "");
    }

    public BasePopupView(Context context, int actionType, String actionArg1, String actionArg2) {
        // Type 0 with empty texts leaves the header's back button reporting nothing; only the
        // close event comes from the arguments.
        this(context, 0, "", "", actionType, actionArg1, actionArg2);
    }

    public BasePopupView(Context context, int type, String primaryText, String secondaryText, int actionType, String actionArg1, String actionArg2) {
        this(context, type, primaryText, secondaryText, actionType, actionArg1, actionArg2, "");
    }
    public BasePopupView(Context context,int type, String primaryText, String secondaryText, int actionType, String actionArg1, String actionArg2,String ...obj) {
        super(context);
        this.type = type;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.actionType = actionType;
        this.actionArg1 = actionArg1;
        this.actionArg2 = actionArg2;
        // The action fields are assigned before init because buildLayout reads them to build the
        // header.
        init(context,true,obj);
    }

    public BasePopupView(Context context, boolean isSuccess, String... obj) {
        super(context);
        // With isSuccess false no header is created, and the card holds only the content view.
        init(context, isSuccess, obj);
    }

    public BasePopupView(Context context, String... obj) {
        super(context);
        init(context,true, obj);
    }

    private LinearLayout createContainer(Context context) {
        LinearLayout contentWrapper = new LinearLayout(context);
        contentWrapper.setOrientation(LinearLayout.VERTICAL);
        LayoutParams wrapperParams = new LayoutParams(DensityUtil.dip2px(context, 330), DensityUtil.dip2px(context, 310));
        wrapperParams.width = DensityUtil.dip2px(context, 330);
        // A null title gives a 330x310dp card; a non-null title would cut the height to 211dp.
        wrapperParams.height = title == null ? DensityUtil.dip2px(context, 310) : DensityUtil.dip2px(context, 211);
        contentWrapper.setLayoutParams(wrapperParams);
        contentWrapper.setBackgroundDrawable(DrawableUtils.loadDrawable(context, IconPaths.getSimpleBgPath()));
        return contentWrapper;
    }

    /**
     * 初始化弹窗
     *
     * @param context
     */
    private void init(Context context,boolean isSuccess, String... obj) {
        this.screenWidth = DensityUtil.getScreenWidth(context);
        // The card is added first; the wrap-content params and centre gravity then size this
        // layout to the card and centre the card within it.
        addView(buildLayout(context,isSuccess,obj));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setGravity(Gravity.CENTER);
    }

    /**
     * 将自定义的布局和弹窗样式进行整合
     *
     * @param context
     * @return
     */
    private LinearLayout buildLayout(Context context, boolean isSuccess, String... obj) {
        if (isSuccess) {
            // With actionType 0 the header reports no events, even if type is set. Otherwise type,
            // primaryText and secondaryText become the back-button event, and actionType,
            // actionArg1 and actionArg2 become the close-button event.
            popupView = actionType == 0 ? new PopupView(context) : new PopupView(context, type, primaryText, secondaryText, actionType, actionArg1, actionArg2);
        }
        //总的布局方式为竖线排列
        // 优先使用 createContentView 创建的 View
        // 为空时使用 createFallbackView 创建的 View
        View viewInflated = createContentView(context, obj);
        if (viewInflated == null) {
            // One of the two hooks must return a view, because the next line reads its layout
            // params.
            viewInflated = createFallbackView(obj);
        }
        if (viewInflated.getLayoutParams() == null) {
            // Content without its own params fills the card's space below the header.
            viewInflated.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        LinearLayout contentWrapper = createContainer(context);
        if (isSuccess) {
            // The header is added before the content so it sits at the top of the vertical card.
            contentWrapper.addView(popupView);
        }
        contentWrapper.addView(viewInflated);
        return contentWrapper;
    }

    /**
     * 隐藏弹窗的 "<" 和 "x"
     */
    public void hide() {
        if (popupView != null) {
            popupView.setVisibility(GONE);
        }
    }

    /**
     * 设置提示信息的高度
     *
     * @param height
     */
    public void setMessageHeight(int height) {
        // Calls the header directly, so the instance must have been built with isSuccess true. The
        // same holds for setBackAction, setActions, setMessage, setBackVisible, setMessageVisible,
        // setCloseVisible and setHeaderVisible.
        popupView.setMessageHeight(height, getContext());
    }

    /**
     * 设置右上角 "x" 点击事件，并清空左上角 "<" 点击事件
     *
     * @param type
     * @param eventId
     * @param extraInfo
     */
    public void setBackAction(int type, String eventId, String extraInfo) {
        popupView.setBackAction(type, eventId, extraInfo);
    }

    /**
     * 设置 "<" 和 "x" 的点击事件
     *
     * @param backActionType 左上角 "<" 点击事件类型
     * @param backActionEventText "<" 点击事件类别
     * @param backActionEventSrc "<" 点击事件来源
     * @param closeActionType "x" 点击事件类型
     * @param closeActionEventText "x" 点击事件类别
     * @param closeActionEventSrc "x" 点击事件来源
     */
    public void setActions(int backActionType, String backActionEventText, String backActionEventSrc,
                            int closeActionType, String closeActionEventText, String closeActionEventSrc) {
        popupView.setActions(backActionType, backActionEventText, backActionEventSrc,
                closeActionType, closeActionEventText, closeActionEventSrc );
    }

    /**
     * 设置实名弹窗回调
     * @param realNameCallback
     */
    public void setCallback(RealNameCallback realNameCallback) {
        if (popupView != null) {
            popupView.setCallback(realNameCallback);
        }
    }
    public void setMessage(String message) {
        popupView.setMessage(message);
    }

    public void setCloseListener(OnClickListener onClickListener) {
        if (popupView != null) {
            popupView.setCloseListener(onClickListener);
        }
    }

    public void setJumpUrl(String url) {
        if (popupView != null) {
            popupView.setJumpUrl(url);
        }
    }

    public void setBackVisible(boolean visible) {
        popupView.setBackVisible(visible);
    }

    protected int scale(int size) {
        // Scales a size from a 625-unit-wide design to this screen using integer division: on a
        // 1080-pixel-wide screen, scale(100) is 108000 / 625 = 172.
        return screenWidth * size / 625;
    }

    public void setBackListener(OnClickListener onClickListener) {
        if (popupView != null) {
            popupView.setBackListener(onClickListener);
        }
    }

    public void setMessageVisible(boolean visible) {
        popupView.setMessageVisible(visible);
    }

    public void setCloseVisible(boolean visible) {
        popupView.setCloseVisible(visible);
    }

    // 显示或隐藏整个顶部栏（"<"、"x" 和提示信息）
    public void setHeaderVisible(boolean visible) {
        // Passing false has the same effect as hide(); passing true shows the header again.
        popupView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Read only by buildLayout while the constructor runs; later event changes go through
     * setActions instead.
     */
    private int type;
    private String primaryText;
    private String secondaryText;
    private int actionType;
    private String actionArg1;
    private String actionArg2;

    /**
     * Returns null by default, so buildLayout falls back to createFallbackView. obj holds the
     * constructor's extra strings.
     */
    public View createContentView(Context context, String... obj) {
        return null;
    }

    /**
     * Also returns null by default, so a subclass has to override at least one of the two hooks.
     */
    public View createFallbackView(String... obj) {
        return null;
    }
}
