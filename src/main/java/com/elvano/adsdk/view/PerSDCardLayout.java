/*
 * Builds a scrollable dialog card with a title, a tip message and a PerSDCardButton footer,
 * stacked vertically on a rounded white background as wide as the layout width. The card is built
 * once in the constructor. Setters then replace the tip text, attach the footer's left and right
 * click handlers, or relabel the right button.
 */
package com.elvano.adsdk.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvano.adsdk.util.Tools;

public class PerSDCardLayout extends ScrollView {
    private TextView mTitleText;
    private TextView mTipText;
    private PerSDCardButton mBottom;
    private int mLayoutWidth;

    public PerSDCardLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Set first because every create method below scales its sizes from it.
        mLayoutWidth = Tools.getLayoutWidth(context);
        // Builds the whole card tree, which becomes the ScrollView's single child.
        View temp = createLinearLayout(context);
        addView(temp);
    }

    private LinearLayout createParentLayout(Context context) {
        LinearLayout parentLinearLayout = new LinearLayout(context);
        Drawable bg = new RoundCorner(context, 0xffffffff);
        parentLinearLayout.setBackgroundDrawable(bg);
        parentLinearLayout.setOrientation(LinearLayout.VERTICAL);
        // The width equals the layout width, and gravity centres the card inside the scroll view.
        LayoutParams params2 = new LayoutParams(mLayoutWidth, LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.CENTER;
        parentLinearLayout.setLayoutParams(params2);
        return parentLinearLayout;
    }

    private View createLinearLayout(Context context) {
        mTitleText = createTitle(context);
        mTipText = createTextView(context);
        // The default tip explains why the device-information permission is requested; setTip can
        // replace it.
        mTipText.setText("拒绝[获取设备信息]权限可能会导致您的游戏无法正常运行。\n我们需要获取该权限用于追踪bug，帮助您获得更好的游戏体验。");
        mBottom = new PerSDCardButton(context);
        // The left label reads as leaving anyway and the right one as requesting the permission;
        // setCancelText can replace the right one.
        mBottom.setLeftText("狠心离开");
        mBottom.setRightText("申请权限");
        LinearLayout parentLinearLayout = createParentLayout(context);
        parentLinearLayout.addView(mTitleText);
        parentLinearLayout.addView(mTipText);
        parentLinearLayout.addView(mBottom);
        return parentLinearLayout;
    }

    private TextView createTitle(Context context) {
        // The title is 110/600 of the width tall, e.g. 198 px for 1080, with side padding of
        // 44/600.
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 110 * mLayoutWidth / 600);
        params1.gravity = Gravity.CENTER;
        TextView temp = new TextView(context);
        temp.setGravity(Gravity.CENTER);
        temp.setText("温馨提醒");
        temp.setTextColor(0xff000000);
        temp.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40 * mLayoutWidth / 600);
        int padding = 44 * mLayoutWidth / 600;
        temp.setPadding(padding, 0, padding, 0);
        temp.setLayoutParams(params1);
        return temp;
    }

    private TextView createTextView(Context context) {

        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView temp = new TextView(context);
        temp.setGravity(Gravity.CENTER_VERTICAL);
        temp.setTextColor(0xff1b1b1b);
        temp.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30 * mLayoutWidth / 600);
        temp.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        temp.setLayoutParams(params1);
        int padding = 30 * mLayoutWidth / 600;
        // With no top padding the tip sits directly under the title, and the bottom padding keeps
        // a gap above the footer.
        temp.setPadding(padding, 0, padding, padding);
        return temp;
    }

    public void setTip(String text) {
        mTipText.setText(text);
    }

    public void setExitGameListener(OnClickListener listener) {
        mBottom.setLeftButtonListener(listener);
    }

    public void setDefineListener(OnClickListener listener) {
        mBottom.setRightButtonListener(listener);
    }

    /**
     * Despite the name, this replaces the right button's label, the button wired by
     * setDefineListener.
     */
    public void setCancelText(String cancel) {
        mBottom.setRightText(cancel);
    }
}
