/*
 * Builds the history-account login page on top of BasePopupView, with a content area holding an
 * AccountDropdownView, a login button and an other-account text link. The login button reports the
 * dropdown's current account through ChangeClickListener. The link reports, through
 * OtherLoginClickListener, whether a guest account is stored. The delete, account and refresh
 * setters forward to the dropdown, so they need createContentView to have run first.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.ChangeListener;
import com.elvano.sdk.platform.callback.DeleteFillListener;
import com.elvano.sdk.platform.callback.OtherLoginListener;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.view.input.BasePopupView;
import com.elvano.sdk.platform.common.view.input.QzXButton;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.module.login.view.contract.AccountSwitchView;

public class AccountHistoryPage extends BasePopupView implements AccountSwitchView {

    AccountDropdownView dropdown;
    private TextView otherLoginView;
    private QzXButton loginButton;
    ChangeListener     changeListener;

    public AccountHistoryPage(Context context, int maxContentHeight) {
        super(context, 0, "", "", maxContentHeight, "关闭登录页",
                "closelogin");
    }

    /**
     * Builds the other-account link, not a container. It is laid out 30dp below the view with id
     * 2, which is the login button.
     */
    private TextView createContainer(Context context) {
        TextView otherLoginTextView = new TextView(context);
        otherLoginTextView.setText("使用其他账号登录");
        otherLoginTextView.setPadding(scale(10), scale(10), scale(10), scale(10));
        otherLoginTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        otherLoginTextView.setTextColor(DrawableUtils.createColorStateList(-16622129, -14710788));
        otherLoginTextView.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, 2);
        params.topMargin = scale(30);
        otherLoginTextView.setLayoutParams(params);
        otherLoginTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        return otherLoginTextView;
    }

    @Override
    public View createContentView(Context context, String... msgs) {
        setMessage("历史账号");
        loginButton = new QzXButton(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dpToPx(context, 40));
        params.setMargins(DensityUtil.dpToPx(context, 24), DensityUtil.dpToPx(context, 100),
                DensityUtil.dpToPx(context, 24), 0);
        loginButton.setText("登录");
        // Id 2 is the anchor that the link's BELOW rule points at; changing it breaks that
        // placement.
        loginButton.setId(2);
        loginButton.setLayoutParams(params);
        loginButton.setOnClickListener(new ChangeClickListener(this));
        otherLoginView = createContainer(context);
        // The dropdown's 40dp top margin puts its row above the button, which has a 100dp top
        // margin. The dropdown is added last, so its expanded list draws over the button and the
        // link.
        dropdown = new AccountDropdownView(context, DensityUtil.dpToPx(context, 40));
        dropdown.setId(5);
        RelativeLayout out = new RelativeLayout(context);
        out.addView(loginButton);
        out.addView(otherLoginView);
        out.addView(dropdown);
        return out;
    }

    @Override
    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public void setDeleteFillListener(DeleteFillListener listener) {
        dropdown.setDeleteFillListener(listener);
    }

    @Override
    public void setOtherLoginListener(OtherLoginListener listener) {
        // Replaces any earlier link listener; with a null listener, taps do nothing.
        otherLoginView.setOnClickListener(new OtherLoginClickListener(this, listener));
    }

    @Override
    public void setAccounts(Accounts account) {
        dropdown.setAccount(account);
    }

    @Override
    public void refreshAccounts() {
        dropdown.refreshList();
    }

    @Override
    public void setOnMoreClickListener(View.OnClickListener listener) {
        // The more-click listener is routed to the base view's close action.
        setCloseListener(listener);
    }

}
