/*
 * Builds a vertical waiting panel for a queued login with a heading, a row, and one randomly
 * chosen reassurance line. The row holds a loading animation, a message set through showTip and a
 * fixed suffix. All views are created in the constructor, so showTip only swaps the message text.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.module.loading.light.LoadingAnimator;
import com.elvano.sdk.platform.module.login.view.contract.TipView;

import java.util.Random;

public class WaitingTipView extends LinearLayout implements TipView {
    private ImageView iconView;
    private TextView messageView;

    /**
     * There are exactly four entries, and the random index in buildLayout is bounded by 4, so
     * adding or removing a tip means changing that bound too.
     */
    private String[] tips = {"当前游戏拥挤，正在为你加速>.<", "游戏火爆，同一时间登录玩家过多，正在为你加速 ^·^～", "前方拥挤，正在为你切换最优路线 ^·^", "程序猿小哥正在选择最优路线，请耐心等待 ·-·"};

    public WaitingTipView(Context context) {
        super(context);
        buildLayout(context);
    }

    private void buildLayout(Context context) {
        iconView = createIconView(context);
        messageView = createMessageView(context);

        // 图标、消息与提示文字横向排列的一行
        LinearLayout rowContainer = new LinearLayout(context);
        LayoutParams containerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        containerParams.topMargin = DensityUtil.dpToPx(context, 24);
        containerParams.bottomMargin = DensityUtil.dpToPx(context, 12);
        rowContainer.setLayoutParams(containerParams);
        rowContainer.setOrientation(LinearLayout.HORIZONTAL);
        rowContainer.setGravity(Gravity.CENTER);
        rowContainer.addView(iconView);
        // 8 dp of left padding separates the message from the loading icon.
        messageView.setPadding(DensityUtil.dpToPx(context, 8), 0, 0, 0);
        rowContainer.addView(messageView);
        TextView statusView = createWhiteText(context);
        statusView.setTextColor(Color.WHITE);
        // In the row, the message from showTip is followed by this fixed suffix.
        statusView.setText("后可继续登录");
        rowContainer.addView(statusView);

        TextView noticeView = createWhiteText(context);

        // setTextSize without a unit uses sp.
        noticeView.setTextSize(13);
        // nextInt(4) yields 0 to 3, one per tip. The tip is chosen once per instance and isn't
        // changed afterwards.
        int random = new Random().nextInt(4);
        noticeView.setText(tips[random]);
        LayoutParams noticeParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        noticeParams.leftMargin = DensityUtil.dpToPx(context, 30);
        noticeParams.rightMargin = DensityUtil.dpToPx(context, 30);
        noticeView.setLayoutParams(noticeParams);
        noticeView.setGravity(Gravity.CENTER);
        // Child order gives the vertical stack: heading, then the icon row, then the tip line.
        addView(createHintView(context));
        addView(rowContainer);
        addView(noticeView);
        setBackground(DrawableUtils.loadDrawable(context, IconPaths.getQueueLayoutBgPath()));
        // Setting the orientation after the children are added works because LinearLayout reads it
        // when measuring.
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * 创建“稍等片刻”文本
     *
     * @param context 上下文
     * @return TextView
     */
    private TextView createHintView(Context context) {
        TextView view = new TextView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DensityUtil.dpToPx(context, 16);
        view.setLayoutParams(layoutParams);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFFFFB800);
        view.setText("稍等片刻");
        return view;
    }

    /**
     * 创建图标ImageView
     *
     * @param context 上下文
     * @return ImageView
     */
    private ImageView createIconView(Context context) {
        ImageView view = new ImageView(context);
        // Starts the loading frames on the image before it is sized to 20 x 20 dp.
        LoadingAnimator.playLoadingFrames(context, view);
        view.setLayoutParams(new LayoutParams(DensityUtil.dpToPx(context, 20), DensityUtil.dpToPx(context, 20)));
        return view;
    }

    /**
     * 创建TextView
     *
     * @param context 上下文
     * @return TextView
     */
    private TextView createMessageView(Context context) {
        TextView view = new TextView(context);
        view.setTextColor(0xFFF5A623);
        return view;
    }

    /**
     * Public helper for a plain white TextView, used for the suffix and the tip line.
     */
    public TextView createWhiteText(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        return textView;
    }

    @Override
    public void hideTip() {

    }

    @Override
    public void showTip(String tip) {
        // The null check matters only if this runs before buildLayout has assigned the field, and
        // each call replaces the text.
        if (messageView != null) {
            messageView.setText(tip);
        }
    }
}
