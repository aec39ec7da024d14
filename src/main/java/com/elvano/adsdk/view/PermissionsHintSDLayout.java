/*
 * Builds a scrollable hint card, sized in dp, with a title, a scrollable explanation and a
 * right-aligned confirm text that acts as a button. The card is a vertical LinearLayout on a white
 * background with radius 10, centred in the ScrollView at 330 dp wide. A touch listener on the
 * confirm text swaps in a grey rounded background while pressed. Callers attach the click handler
 * and may relabel the confirm text.
 */
package com.elvano.adsdk.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvano.adsdk.util.Tools;

public class PermissionsHintSDLayout extends ScrollView {
    private TextView mConfirm;
    private TextView mTipText;

    public PermissionsHintSDLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        View temp = createLinearLayout(context);
        addView(temp);
    }

    private LinearLayout createParentLayout(Context context) {
        LinearLayout parentLinearLayout = new LinearLayout(context);
        // This RoundCorner constructor takes the radius directly, so 10 is in pixels rather than
        // scaled from the layout width.
        Drawable bg = new RoundCorner(0xffffffff, 10);
        parentLinearLayout.setBackground(bg);
        parentLinearLayout.setOrientation(LinearLayout.VERTICAL);
        // Uses FrameLayout params because ScrollView is a FrameLayout; gravity CENTER centres the
        // 330 dp card.
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(Tools.dpToPx(context, 330), LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.CENTER;
        parentLinearLayout.setLayoutParams(params2);
        return parentLinearLayout;
    }

    private View createLinearLayout(final Context context) {
        TextView titleText = createTitleView(context);
        mTipText = createTextView(context);
        RelativeLayout bottom = createConfirmView(context);
        // Margins for the confirm row are 20 dp left, 16 right, 4 above and 6 below; they are
        // applied when the row is added.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.leftMargin = Tools.dpToPx(context, 20);
        params2.bottomMargin = Tools.dpToPx(context, 6);
        params2.topMargin = Tools.dpToPx(context, 4);
        params2.rightMargin = Tools.dpToPx(context, 16);
        // Only ACTION_DOWN and ACTION_UP change the look: down sets a grey background with a 4 dp
        // radius, and up clears it to transparent. Returning false leaves the event unconsumed, so
        // the listener from setConfirmListener still receives the click.
        mConfirm.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mConfirm.setBackground(new RoundCorner(0xffdedcdc, Tools.dpToPx(context, 4)));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    mConfirm.setBackgroundColor(0x00000000);
                }
                return false;
            }
        });
        LinearLayout parentLinearLayout = createParentLayout(context);
        parentLinearLayout.addView(titleText);
        parentLinearLayout.addView(mTipText);
        parentLinearLayout.addView(bottom, params2);
        return parentLinearLayout;
    }

    private TextView createTitleView(Context context) {
        TextView temp = new TextView(context);
        temp.setText("权限申请");
        temp.setGravity(Gravity.CENTER_VERTICAL);
        temp.setTextColor(0xff1b1b1b);
        temp.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        // setTextSize without a unit uses sp, unlike the pixel sizes in the width-scaled layouts.
        temp.setTextSize(18);
        temp.setSingleLine();
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.leftMargin = Tools.dpToPx(context, 20);
        params1.topMargin = Tools.dpToPx(context, 15);
        params1.rightMargin = Tools.dpToPx(context, 20);
        temp.setLayoutParams(params1);
        return temp;
    }

    private TextView createTextView(Context context) {
        TextView temp = new TextView(context);
        temp.setTextSize(14);
        // The default explanation names the phone-state permission; setTip replaces it.
        temp.setText("我们需要获取设备信息（IMEI），以便获取您的部分设备信息用于追踪问题，为获取该信息我们必须获取“读取电话状态”权限。");
        temp.setGravity(Gravity.CENTER_VERTICAL);
        // The scrolling movement method and the 120 dp maximum height let a long tip scroll inside
        // the text view.
        temp.setMovementMethod(ScrollingMovementMethod.getInstance());
        temp.setTextColor(0xff1b1b1b);
        temp.setMaxHeight(Tools.dpToPx(context, 120));
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.leftMargin = Tools.dpToPx(context, 20);
        params1.topMargin = Tools.dpToPx(context, 10);
        params1.rightMargin = Tools.dpToPx(context, 20);
        temp.setLayoutParams(params1);
        return temp;
    }

    private RelativeLayout createConfirmView(Context context) {
        RelativeLayout parentLinearLayout = new RelativeLayout(context);
        mConfirm = new TextView(context);
        mConfirm.setText("确认");
        mConfirm.setGravity(Gravity.CENTER_VERTICAL);
        mConfirm.setTextColor(0xfff5a623);
        mConfirm.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        mConfirm.setTextSize(16);
        mConfirm.setSingleLine();
        // Centres the label vertically at the end edge within its 40 dp tall view.
        mConfirm.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        mConfirm.setPadding(Tools.dpToPx(context, 4), 0, Tools.dpToPx(context, 4), 0);

        // Wrap-content width with ALIGN_PARENT_END pushes the confirm text to the end side of the
        // row at a fixed 40 dp height.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Tools.dpToPx(context, 40));
        params1.addRule(RelativeLayout.ALIGN_PARENT_END);
        parentLinearLayout.setBackgroundColor(0x00000000);
        parentLinearLayout.addView(mConfirm, params1);
        return parentLinearLayout;
    }

    public void setTip(String text) {
        mTipText.setText(text);
    }

    public void setConfirmListener(OnClickListener listener) {
        mConfirm.setOnClickListener(listener);
    }

    /**
     * Replaces the confirm label; there is no separate cancel control.
     */
    public void setCancelText(String cancel) {
        mConfirm.setText(cancel);
    }
}
