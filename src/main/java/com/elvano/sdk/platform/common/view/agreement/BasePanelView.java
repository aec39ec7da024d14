/*
 * An abstract panel that stacks an optional ActionBarView above content supplied by a subclass,
 * inside a fixed-size vertical LinearLayout with a background image. Every constructor ends in
 * init, which builds the whole tree at once through the createCustomView hook, falling back to
 * createFallbackView. The action fields reach the bar only when it is created; later setters
 * forward straight to it, some with a null check and some without. scaleToScreen and dip give
 * subclasses sizes based on screen width or density.
 */
package com.elvano.sdk.platform.common.view.agreement;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvano.sdk.platform.callback.RealNameCallback;
import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DrawableUtils;

public abstract class BasePanelView extends RelativeLayout {
    private int actionType;
    private String actionUrl;
    private String actionTarget;
    private int secondActionType;
    private String secondActionUrl;
    private String secondActionTarget;
    private String title;
    private ActionBarView titleBar;
    private int screenWidth;

    public BasePanelView(Context context) {
        // A one-element array holding an empty string resolves to the varargs constructor, so this
        // panel gets a title bar.
        this(context, new String[]{""});
    }

    public BasePanelView(Context context, boolean withTitleBar, String... params) {
        super(context);
        this.title = null;
        init(context, withTitleBar, params);
    }

    public BasePanelView(Context context, String... params) {
        this(context, true, params);
    }

    /**
     * Leaves the left action at type 0, which ActionBarView reports as nothing.
     */
    public BasePanelView(Context context, int secondActionType, String secondActionUrl, String secondActionTarget) {
        this(context, 0, "", "", secondActionType, secondActionUrl, secondActionTarget);
    }

    public BasePanelView(Context context, int actionType, String actionUrl, String actionTarget, int secondActionType,
                         String secondActionUrl, String secondActionTarget) {
        this(context, actionType, actionUrl, actionTarget, secondActionType, secondActionUrl, secondActionTarget, "");
    }

    public BasePanelView(Context context, int actionType, String actionUrl, String actionTarget, int secondActionType,
                         String secondActionUrl, String secondActionTarget, String... params) {
        super(context);
        this.title = null;
        this.actionType = actionType;
        this.actionUrl = actionUrl;
        this.actionTarget = actionTarget;
        this.secondActionType = secondActionType;
        this.secondActionUrl = secondActionUrl;
        this.secondActionTarget = secondActionTarget;
        // Assigned before init because buildContent reads them to pick the bar constructor.
        init(context, true, params);
    }

    private LinearLayout createContainer(Context context) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams = new LayoutParams(DensityUtil.dip2px(context, 330.0f), DensityUtil.dip2px(context, 310.0f));
        layoutParams.width = DensityUtil.dip2px(context, 330.0f);
        // 310dp tall while title is null, 211dp otherwise; 330dp wide either way.
        layoutParams.height = this.title == null ? DensityUtil.dip2px(context, 310.0f) : DensityUtil.dip2px(context, 211.0f);
        container.setLayoutParams(layoutParams);
        container.setBackgroundDrawable(DrawableUtils.loadDrawable(context, IconPaths.getYzSimpleBgPath()));
        return container;
    }

    private void init(Context context, boolean withTitleBar, String... params) {
        this.screenWidth = DensityUtil.getScreenWidth(context);
        // Runs during construction, so subclass overrides of the two hooks run before the
        // subclass's own field initialisers and constructor body; they can count only on context
        // and params.
        addView(buildContent(context, withTitleBar, params));
        setLayoutParams(new LayoutParams(-2, -2));
        // Gravity 17 is CENTER, centring the content block.
        setGravity(17);
    }

    private LinearLayout buildContent(Context context, boolean withTitleBar, String... params) {
        View content;
        if (withTitleBar) {
            // Only a non-zero second type picks the constructor that stores both action sets; with
            // type 0 the bar gets no actions, even if the first type was set.
            this.titleBar = this.secondActionType != 0
                    ? new ActionBarView(
                            context,
                            this.actionType,
                            this.actionUrl,
                            this.actionTarget,
                            this.secondActionType,
                            this.secondActionUrl,
                            this.secondActionTarget)
                    : new ActionBarView(context);
        }
        View customContent = createCustomView(context, params);
        // At least one hook must return a view; if both return null, the next line throws
        // NullPointerException.
        content = customContent != null ? customContent : createFallbackView(params);
        if (content.getLayoutParams() == null) {
            // Content without its own params fills the container as MATCH_PARENT both ways.
            content.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        }
        LinearLayout contentLayout = createContainer(context);
        if (withTitleBar) {
            contentLayout.addView(this.titleBar);
        }
        contentLayout.addView(content);
        return contentLayout;
    }

    public View createCustomView(Context context, String... params) {
        return null;
    }

    public View createFallbackView(String... params) {
        return null;
    }

    /**
     * Needs a title bar: on a panel built with withTitleBar false, this and every other setter
     * without a null check throw NullPointerException, while setCallback, hide, setCloseListener
     * and setJumpUrl do nothing.
     */
    public void setBarHeight(int height) {
        this.titleBar.applyBarHeight(height, getContext());
    }

    public void configureAction(int actionType, String actionUrl, String actionTarget) {
        this.titleBar.configureAction(actionType, actionUrl, actionTarget);
    }

    public void configureActions(int leftActionType, String leftActionUrl, String leftActionTarget,
            int rightActionType, String rightActionUrl, String rightActionTarget) {
        this.titleBar.configureActions(leftActionType, leftActionUrl, leftActionTarget,
                rightActionType, rightActionUrl, rightActionTarget);
    }

    public void setCallback(RealNameCallback callback) {
        if (this.titleBar != null) {
            this.titleBar.setCallback(callback);
        }
    }

    public void hide() {
        if (this.titleBar != null) {
            this.titleBar.setVisibility(View.GONE);
        }
    }

    public void setCloseListener(View.OnClickListener listener) {
        if (this.titleBar != null) {
            this.titleBar.setRightClickListener(listener);
        }
    }

    public void setJumpUrl(String url) {
        if (this.titleBar != null) {
            this.titleBar.setTargetUrl(url);
        }
    }

    public void setBackVisible(boolean visible) {
        this.titleBar.setLeftVisible(visible);
    }

    // Scales a value given for a 625-unit wide design to the screen width.
    protected int scaleToScreen(int value) {
        // For a 1080-pixel-wide screen, 40 gives 43200 / 625 = 69 after integer division.
        return (value * this.screenWidth) / 625;
    }

    protected int dip(int value) {
        return DensityUtil.dp2px(getContext(), value);
    }

    public void setTitleVisible(boolean visible) {
        this.titleBar.setTitleVisible(visible);
    }

    public void setCloseVisible(boolean visible) {
        this.titleBar.setRightVisible(visible);
    }

    public void setShown(boolean shown) {
        this.titleBar.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
