/*
 * Builds a vertical waiting card: a blue title, a centred row with a 20dp animated icon, a message
 * label and a fixed white suffix, and one tip line picked at random. Everything is built in the
 * constructor, so the chosen tip stays the same for the life of the view. showTip only changes the
 * message label. That label's text appears directly before the fixed suffix in the same row.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.module.loading.dark.LoadingAnimator;
import com.elvano.sdk.platform.module.login.view.contract.TipView;

import java.util.Random;

public class LoginLoadingView extends LinearLayout implements TipView {
    /**
     * Created in buildLayout during construction; showTip still checks it for null before writing.
     */
    private TextView messageView;
    private ImageView iconView;

    /**
     * Holds four entries, which matches the bound of nextInt(4) below; any tips added here are
     * never picked unless that bound is raised too.
     */
    private String[] tips = {"当前游戏拥挤，正在为你加速>.<",
            "游戏火爆，同一时间登录玩家过多，正在为你加速 ^·^～",
            "前方拥挤，正在为你切换最优路线 ^·^",
            "程序猿小哥正在选择最优路线，请耐心等待 ·-·"};

    public LoginLoadingView(final Context context) {
        super(context);
        buildLayout(context);
    }

    private void buildLayout(final Context context) {
        iconView = createIconView(context);
        messageView = createMessageView(context);
        LinearLayout contentLayout = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // The 24dp top margin and 12dp bottom margin separate the icon row from the title and from
        // the tip line.
        params.topMargin = DensityUtil.dpToPx(context, 24);
        params.bottomMargin = DensityUtil.dpToPx(context, 12);
        contentLayout.setLayoutParams(params);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.setGravity(Gravity.CENTER);

        contentLayout.addView(iconView);
        // The 8dp left padding keeps the message text off the icon.
        messageView.setPadding(DensityUtil.dpToPx(context, 8), 0, 0, 0);
        contentLayout.addView(messageView);
        // A plain label, not a button; it carries the fixed suffix text shown after the message.
        TextView continueLoginButton = createTextView(context);
        continueLoginButton.setTextColor(Color.WHITE);
        continueLoginButton.setText("后可继续登录");
        contentLayout.addView(continueLoginButton);

        TextView tip = createTextView(context);
        tip.setTextSize(13);
        Random rand = new Random();
        // For example, n = 2 selects the third tip; a new Random is made for each view, so each
        // card can show a different tip.
        int n = rand.nextInt(4); // 生成[0,4)之间的整数
        tip.setText(tips[n]);
        LayoutParams tipParam = new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        tipParam.leftMargin = DensityUtil.dpToPx(context, 30);
        tipParam.rightMargin = DensityUtil.dpToPx(context, 30);
        tip.setLayoutParams(tipParam);
        tip.setGravity(Gravity.CENTER);

        // Children are added top to bottom: title, icon row, tip; the orientation set below still
        // applies because layout happens later.
        addView(createTitleView(context));
        addView(contentLayout);
        addView(tip);
        setBackground(DrawableUtils.loadDrawable(context, IconPaths.getQueueLayoutBgPath()));
        setOrientation(LinearLayout.VERTICAL);
    }

    private TextView createTitleView(Context context) {
        TextView titleBar = new TextView(context);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtil.dpToPx(context, 16);
        titleBar.setLayoutParams(params);

        titleBar.setGravity(Gravity.CENTER);
        titleBar.setTextColor(0xff1684FD);
        titleBar.setText("稍等片刻");
        return titleBar;
    }

    /**
     * The animation is started on the view before its 20x20dp size is set.
     */
    private ImageView createIconView(Context context) {
        ImageView iconView = new ImageView(context);
        LoadingAnimator.playLoadingFrames(context, iconView);
        LayoutParams lParams = new LayoutParams(DensityUtil.dpToPx(context, 20),
                DensityUtil.dpToPx(context, 20));
        iconView.setLayoutParams(lParams);
        return iconView;
    }

    private TextView createMessageView(Context context) {
        TextView messageView = new TextView(context);
        messageView.setTextColor(0xff1684FD);
        return messageView;
    }

    /**
     * Shared factory for the white text labels.
     */
    public TextView createTextView(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        return textView;
    }

    @Override
    public void showTip(String text) {
        if (messageView != null) {
            messageView.setText(text);
        }
    }

    @Override
    public void hideTip() {

    }
}
