/*
 * Builds the web page's title bar: a black row whose height and text size scale with screen width.
 * The row holds back and close buttons on the left, a centered title, a right-side action view and
 * a thin bottom divider. Its public setters only forward to those three child views. The bar keeps
 * no state of its own beyond the screen width used for sizing.
 */
package com.elvano.sdk.platform.module.web;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DensityUtil;

public class TitleBarView extends RelativeLayout {
	private TextView titleText;
    private TitleButtonsView leftButtons;
    private WebTitleActionView rightSide;
    /**
     * Screen width in pixels, read once in init. All sizes are fractions of a 600-unit design
     * width.
     */
    private int w;

    public TitleBarView(Context context){
    	super(context);
    	init(context, false);
    }

	public TitleBarView(Context context, boolean isInGame) 
    {
        super(context);
        init(context, isInGame);
    }

    private void init(Context context, boolean isInGame)
    {
        // Must be set before the create methods run, since they size from it.
        w = DensityUtil.getScreenWidth(context);

        leftButtons = new TitleButtonsView(context);
        titleText = this.createTitleText(context);
        rightSide = this.createRightButton(context);
        View divider = this.createDivider(context);

        // Children are added in this order, so later ones draw over earlier ones where they
        // overlap.
        addView(leftButtons);
        addView(titleText);
        addView(rightSide);
        addView(divider);
        
        // Height is 88 of 600 design units. On a 1080-pixel-wide screen that is 1080 * 88 / 600 =
        // 158 pixels after integer division.
        int h = w * 88 / 600;
        
        // -1 is MATCH_PARENT, so the bar spans the full width.
        this.setLayoutParams(new RelativeLayout.LayoutParams(-1, h));
        this.setBackgroundColor(0xFF000000);
    }

    private View createDivider(Context context)
    {
        View v = new View(context);
        // One design unit tall. Integer division gives 0 on screens narrower than 600 pixels, for
        // example 480 * 1 / 600 = 0.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, w * 1 / 600);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        v.setLayoutParams(lp);
        v.setBackgroundColor(0xFFA7A6AB);
        return v;
    }

    public TitleButtonsView createLeftButtons(Context ctx)
    {
    	return new TitleButtonsView(ctx);
    }

    public void setRightIcon(Drawable drawable, boolean isShow)
    {
    	rightSide.setIcon(drawable, isShow);
    }

    public void setRightClickListener(OnClickListener clickHandler)
    {
    	rightSide.bindClickListener(clickHandler);		
	}

    public void setLeftClickListeners(OnClickListener closeHandler, OnClickListener backHandler)
    {
        leftButtons.setCloseListener(closeHandler);
        leftButtons.setBackListener(backHandler);
    }

    public void setTitleLabel(String title)
    {
        titleText.setText(title);
    }
	
    public void setRightText(String text, boolean isShow)
    {
		rightSide.setLabel(text, isShow);
	}

    public void setCloseVisible(boolean isShow) {
    	leftButtons.setCloseVisible(isShow);
    }

    public void setRightVisibility(boolean isShowLabel, boolean isShowIcon)
    {
        rightSide.setLabelAndIconVisible(isShowLabel, isShowIcon);
    }

    /**
     * Routes a press to the back or close button, whichever is visible; returns false when neither
     * is visible.
     */
    public boolean performLeftClick()
    {
        return leftButtons.clickVisibleIcon();
    }

    public ImageView getRightIcon()
	{
		return rightSide.getIconView();
	}

    public TextView createTitleText(Context ctx){
        TextView tv = new TextView(ctx);
        // 36 design units in raw pixels; on a 1080-pixel screen, 1080 * 36 / 600 = 64.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, w * 36 / 600);
        tv.setTextColor(0xFFFFFFFF);
        tv.setGravity(Gravity.CENTER);

        // -2 is WRAP_CONTENT. Centering in the parent keeps the title in the middle whatever the
        // widths of the side views.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2,-2);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        tv.setLayoutParams(lp);
        return tv;
    }

    // 背景固定为黑色，传入的颜色值不使用
    public void setHeadBackground(String value) {
    	try {
    		setBackgroundColor(Color.BLACK);
    	} catch (Exception e) {
    		
    	}
    }

    public void setBackVisible(boolean show)
    {
        leftButtons.setBackVisible(show);
    }

	public WebTitleActionView createRightButton(Context ctx)
	{
		return new WebTitleActionView(ctx);
	}
}
