/*
 * Horizontal group holding the title bar's back and close icons, both hidden until the setters
 * show them. It keeps its own references to the two click listeners, so clickVisibleIcon can fire
 * them from code, preferring back over close.
 */
package com.elvano.sdk.platform.module.web;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DrawableUtils;

public class TitleButtonsView extends LinearLayout 
{
	private ImageView backIcon;
	private ImageView closeIcon;
    private View.OnClickListener backListener;
    private View.OnClickListener closeListener;
    /**
     * Screen width in pixels, used to size the icons in steps of the 600-unit design width.
     */
    private int w;

    public TitleButtonsView(Context ctx)
    {
    	super(ctx);
    	init(ctx);
    }

    private void init(Context context)
    {
    	w = DensityUtil.getScreenWidth(context);
    	// Normal and hover use the same path, so the state drawable looks the same when pressed.
    	backIcon = this.createIcon(context,IconPaths.getWebBackPath(), IconPaths.getWebBackPath());
    	closeIcon = this.createIcon(context,IconPaths.getWebClosePath(), IconPaths.getWebClosePath());
        this.addView(backIcon);
        this.addView(closeIcon);
        // Wraps its content width and fills the bar's height; the icons are centered vertically.
        this.setLayoutParams(new LayoutParams(-2, -1));
        this.setGravity(Gravity.CENTER_VERTICAL);
    }
    
    private ImageView createIcon(Context context,String normal,String hover)
	{
    	// 12 design units of padding and left margin; on a 1080-pixel screen, 1080 * 12 / 600 = 21
    	// pixels.
    	int sidespace = w * 12 / 600;
        ImageView ab = new ImageView(context);
        Drawable normalDrawable = DrawableUtils.loadStateDrawable(context, normal, hover);
        ab.setImageDrawable(normalDrawable);
        ab.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ab.setAdjustViewBounds(true);
        ab.setPadding(sidespace, sidespace, sidespace, sidespace);
        
        // Square icon box of 60 design units, which is 108 pixels on a 1080-pixel screen; the
        // padding sits inside it.
        int iconSpace = w * 60 / 600;
        
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(iconSpace, iconSpace);
        lp.leftMargin = sidespace;
    	ab.setLayoutParams(lp);
        // Starts hidden; the title style decides visibility later.
        ab.setVisibility(View.GONE);
        return ab;
	}

    public void setCloseListener(View.OnClickListener clickHandler)
    {
    	// Kept as a field because clickVisibleIcon invokes it directly.
    	closeListener = clickHandler;
        closeIcon.setOnClickListener(clickHandler);    	
    }

    public void setBackVisible(boolean value) {
    	if (value) {
    		backIcon.setVisibility(View.VISIBLE);
    	} else {
    		backIcon.setVisibility(View.GONE);
    	}
    }

    /**
     * isShown also requires every ancestor to be visible, so nothing fires while the bar itself is
     * hidden. Back wins when both icons are visible, but only if its listener is set; otherwise a
     * visible close icon is tried. Returns true once a click has been dispatched.
     */
    public boolean clickVisibleIcon()
    {
    	if(backIcon.isShown() && backListener != null){
    	    backListener.onClick(backIcon);
    	}else if(closeIcon.isShown()){
    	    closeListener.onClick(closeIcon);
        }else{
            return false;
        }
        return true;
    }

    public void setBackListener(OnClickListener backListener)
    {
        this.backListener = backListener;
        // Kept as a field for the same reason as closeListener.
        backIcon.setOnClickListener(backListener);
    }

    public void setCloseVisible(boolean value) {
    	if (value) {
    		closeIcon.setVisibility(View.VISIBLE);
    	}else{
    		closeIcon.setVisibility(View.GONE);
    	}
	}

}
