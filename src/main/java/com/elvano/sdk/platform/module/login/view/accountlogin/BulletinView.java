/*
 * Shows a bulletin as scrollable text that fills the height left above an acknowledge button.
 * setTitleText replaces the placeholder text with the real content. setOnActionClickListener gives
 * one listener to both the button and the panel's close control, so both ways out run the same
 * code.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.view.agreement.BasePanelView;
import com.elvano.sdk.platform.common.view.agreement.Yz6XButton;
import com.elvano.sdk.platform.module.login.view.contract.TextInputView;

/**
 * Bulletin shown at login, for every skin: the text of the login action in a scroll box and a
 * button that closes it.
 */
public class BulletinView extends BasePanelView implements TextInputView {
    TextView contentText;
    Yz6XButton actionButton;

    public BulletinView(Context context) {
        super(context);
        setBackVisible(false);
    }

    @Override
    public View createCustomView(Context context, String... params) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        contentText = new TextView(context);
        contentText.setText("公告");
        contentText.setTextColor(0xFFFFFFFF);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = DensityUtil.dpToPx(context, 24);
        contentText.setPadding(padding, DensityUtil.dpToPx(context, 10), padding, 0);
        scroll.addView(contentText);
        // Width -1 with height 0 and weight 1 lets the scroll box take only the height left over,
        // so a long bulletin scrolls and the button stays visible below it.
        container.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1));
        actionButton = new Yz6XButton(context);
        actionButton.setText("我知道了");
        container.addView(actionButton);
        // This must follow addView, so the button has layout params to edit; the cast needs them
        // to be LinearLayout.LayoutParams. Editing them in place adds a 20 dp bottom margin, which
        // applies at the next layout.
        LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) actionButton.getLayoutParams();
        buttonParams.bottomMargin = DensityUtil.dpToPx(context, 20);
        return container;
    }

    @Override
    public void setTitleText(String content) {
        // Replaces the placeholder text set during construction; this must run after
        // createCustomView.
        contentText.setText(content);
    }

    /**
     * The close button of the panel closes the bulletin too.
     */
    @Override
    public void setOnActionClickListener(View.OnClickListener listener) {
        actionButton.setOnClickListener(listener);
        setCloseListener(listener);
    }
}
