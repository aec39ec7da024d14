/*
 * A TextView styled as a button, with one of several backgrounds: pressed and normal images, a
 * flat rounded color, a gradient paired with a fixed color, or a stroked rounded rectangle. Each
 * programmatic constructor builds its own LinearLayout.LayoutParams and keeps them in a field.
 * setTopMargin and setBottomMargin then change those margins later, converting dp to pixels. The
 * XML constructor sets no params, so the margin setters do nothing for inflated buttons.
 */
package com.elvano.sdk.platform.common.view.agreement;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.view.shape.RoundRectDrawable;

public class Yz6XButton extends TextView {

  /**
   * Null when the view was inflated from XML, which the margin setters check for.
   */
  private LinearLayout.LayoutParams layoutParams;

  /**
   * Login-style button: the background switches between the pressed and normal login images from
   * IconPaths. It fills the width, is 40 dp tall, and has 24 dp side margins and an 8 dp top
   * margin.
   */
  public Yz6XButton(Context context) {
    super(context);

    setTextColor(Color.WHITE);

    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

    String btnPressedPath = IconPaths.getLoginBtnPressedPath();
    String btnDefulatPath = IconPaths.getLoginBtnPath();
    Drawable pressedDrawable = DrawableUtils.loadDrawable(context, btnPressedPath);
    Drawable defulatDrawable = DrawableUtils.loadDrawable(context, btnDefulatPath);
    this.setBackground(DrawableUtils.createStateDrawable(pressedDrawable, defulatDrawable));
    setGravity(Gravity.CENTER);
    layoutParams = new LinearLayout.LayoutParams(-1, DensityUtil.dip2px(context, 40));
    layoutParams.setMargins(DensityUtil.dip2px(context, 24), DensityUtil.dip2px(context, 8),
        DensityUtil.dip2px(context, 24), 0);
    setLayoutParams(layoutParams);
  }

  /**
   * Passes color bg and a 3 dp radius to RoundRectDrawable for a single background, with the same
   * full-width, 40 dp layout as the login-style constructor.
   */
  public Yz6XButton(Context context, int bg) {
    super(context);
    setTextColor(Color.WHITE);
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    setBackgroundDrawable(
        new RoundRectDrawable(context, bg, DensityUtil.dip2px(context, 3)));
    setGravity(Gravity.CENTER);
    layoutParams = new LinearLayout.LayoutParams(-1, DensityUtil.dip2px(context, 40));
    layoutParams.setMargins(DensityUtil.dip2px(context, 24), DensityUtil.dip2px(context, 8),
        DensityUtil.dip2px(context, 24), 0);
    setLayoutParams(layoutParams);
  }

  /**
   * The left-to-right gradient from colorS to colorE goes in the first slot of
   * createStateDrawable, where the other constructors put the pressed image. A RoundRectDrawable
   * in a fixed color fills the second slot. Width is fixed at 160 dp, and the button is centered
   * in its parent.
   */
  public Yz6XButton(final Context context, int colorS, int colorE) {
    super(context);

    int c[] = {colorS, colorE};

    GradientDrawable mGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, c);
    mGradientDrawable.setCornerRadius(DensityUtil.dip2px(context, 3));

    setTextColor(Color.WHITE);
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

    this.setBackgroundDrawable(DrawableUtils.createStateDrawable(mGradientDrawable,
        new RoundRectDrawable(context, -41170, DensityUtil.dip2px(context, 3))));

    setGravity(Gravity.CENTER);
    layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 160),
        DensityUtil.dip2px(context, 40));
    layoutParams.setMargins(DensityUtil.dip2px(context, 24), DensityUtil.dip2px(context, 8),
        DensityUtil.dip2px(context, 24), 0);
    layoutParams.gravity = Gravity.CENTER;
    setLayoutParams(layoutParams);
  }

  /**
   * The rounded rectangle is filled with strokeColor and outlined 2 px wide in solidColor, so
   * callers must pass colors by that use. The size is 100 by 35 dp, centered, with no margins set.
   */
  public Yz6XButton(Context context, int solidColor, int strokeColor, String textLabelHolder,
      int textColor) {
    super(context);

    GradientDrawable gd = new GradientDrawable();
    //设置圆角
    gd.setCornerRadius(DensityUtil.dip2px(context, 5));
    //设置背景颜色
    gd.setColor(strokeColor);

    setTextColor(textColor);
    setText(textLabelHolder);
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    //设置边框宽度和颜色
    gd.setStroke(2, solidColor);
    this.setBackground(DrawableUtils.createStateDrawable(gd, null));
    setGravity(Gravity.CENTER);
    layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 100),
        DensityUtil.dip2px(context, 35));
    layoutParams.gravity = Gravity.CENTER;
    setLayoutParams(layoutParams);
  }

  /**
   * Inflation constructor: leaves layoutParams null, so setTopMargin and setBottomMargin have no
   * effect.
   */
  public Yz6XButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setTopMargin(int margin) {
    if (layoutParams != null) {
      // margin is in dp and is converted to pixels before being written into the stored params.
      layoutParams.topMargin = DensityUtil.dip2px(getContext(), margin);
    }
  }

  public void setBottomMargin(int margin) {
    if (layoutParams != null) {
      layoutParams.bottomMargin = DensityUtil.dip2px(getContext(), margin);
    }
  }
}
