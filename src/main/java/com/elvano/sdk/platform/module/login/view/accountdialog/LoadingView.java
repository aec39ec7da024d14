/*
 * Builds a centred "logging in" panel: a row with a name label and the account text, above a
 * looping spinner and a fixed message. Every size and padding is the value from
 * DensityUtil.getScreenSize scaled by a ratio over 600 or 625, using integer division.
 * setStatusText fills in the account text, setBusy shows or hides the label, and the spinner
 * starts itself once the view's message queue runs.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.module.login.view.contract.ProgressView;

public class LoadingView extends RelativeLayout implements ProgressView {
    /**
     * Result of DensityUtil.getScreenSize and the base for every size below. setupLayout assigns
     * it before calling the create methods, because they compute paddings and sizes from it.
     */
    private int scale;
    private TextView accountText;
    private TextView labelText;

    public LoadingView(Context context) {
        super(context);
        setupLayout(context);
    }

    private void setupLayout(Context context) {
        this.scale = DensityUtil.getScreenSize(context);
        LinearLayout layout = new LinearLayout(context);
        LinearLayout accountRow = createAccountRow(context);
        LinearLayout contentLayout = createContentLayout(context);
        contentLayout.setPadding(0, (this.scale * 10) / 600, 0, 0);
        layout.addView(accountRow);
        layout.addView(contentLayout);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Example: with scale 1200, the panel is 1200*660/625 = 1267 by 1200*200/625 = 384 pixels.
        // The padding below is 200 pixels on the sides and 80 pixels at top and bottom.
        layout.setLayoutParams(new RelativeLayout.LayoutParams((this.scale * 660) / 625, (this.scale * 200) / 625));
        int baseScale = this.scale;
        layout.setPadding((baseScale * 100) / 600, (baseScale * 40) / 600, (baseScale * 100) / 600, (baseScale * 40) / 600);
        layout.setBackground(DrawableUtils.loadDrawable(context, IconPaths.getVerifyBackgroundPath()));
        layout.setGravity(17);
        setGravity(17);
        addView(layout);
    }

    private LinearLayout createContentLayout(Context context) {
        LinearLayout content = new LinearLayout(context);
        content.setGravity(17);
        content.addView(createSpinner(context));
        content.addView(createMessageView(context));
        return content;
    }

    private ImageView createSpinner(Context context) {
        ImageView spinner = new ImageView(context);
        AnimationDrawable drawable = createSpinnerFrames(context);
        spinner.setBackground(drawable);
        // The start call is posted rather than made here. It then runs from the view's message
        // queue once the view is attached, instead of during construction.
        spinner.post(new StartAnimationRunnable(this, drawable));
        // With scale 1200, the spinner is 60 by 60 pixels with a 40-pixel right margin.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((this.scale * 30) / 600, (this.scale * 30) / 600);
        params.rightMargin = (this.scale * 20) / 600;
        spinner.setLayoutParams(params);
        return spinner;
    }

    private AnimationDrawable createSpinnerFrames(Context context) {
        AnimationDrawable drawable = new AnimationDrawable();
        // The inclusive bound gives 31 frames, indices 0 to 30, each shown for 40 ms, so one loop
        // lasts 1240 ms. setOneShot(false) makes it repeat.
        for (int i = 0; i <= 30; i++) {
            drawable.addFrame(DrawableUtils.loadDrawable(context, IconPaths.getLoadingLayoutPath(i)), 40);
        }
        drawable.setOneShot(false);
        return drawable;
    }

    private TextView createMessageView(Context context) {
        TextView view = new TextView(context);
        view.setTextColor(-1);
        view.setText("正在登录...");
        view.setTextSize(2, 14.0f);
        return view;
    }

    private LinearLayout createAccountRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        labelText = new TextView(context);
        labelText.setText(DeviceUtils.formatName("%s账号"));
        int gap = (this.scale * 23) / 600;
        labelText.setPadding(0, 0, gap, 0);
        labelText.setTextSize(2, 14.0f);
        labelText.setTextColor(-1);
        accountText = new TextView(context);
        accountText.setTextSize(2, 14.0f);
        accountText.setTextColor(-13004290);
        // A single line with an end ellipsis keeps a long account from widening the row.
        // setStatusText replaces the initial text.
        accountText.setSingleLine(true);
        accountText.setText("23434234");
        accountText.setEllipsize(TextUtils.TruncateAt.END);
        row.addView(labelText);
        row.addView(accountText);
        return row;
    }

    @Override // com.elvano.sdk.platform.module.login.view.contract.ProgressView
    public void setStatusText(String status) {
        // Changes only the account text; the spinner message beside the spinner stays fixed.
        accountText.setText(status);
    }

    @Override // com.elvano.sdk.platform.module.login.view.contract.ProgressView
    public void setBusy(boolean busy) {
        // GONE frees the label's space, so the account text moves to the start of the row.
        labelText.setVisibility(busy ? VISIBLE : GONE);
    }
}
