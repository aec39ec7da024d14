/*
 * Fills a base panel with the saved-account login form: an AccountPickerView, a login button below
 * it and an other-account link below the button. createCustomView builds and stores these
 * children, so every setter that forwards to accountView or otherLoginView works only after it has
 * run. Pressing login hands the picker's current selection to the ChangeListener. Delete,
 * other-login, account list and refresh calls pass straight to the picker or the link, and the
 * more-click listener becomes the base panel's close listener.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.content.Context;
import android.content.res.ColorStateList;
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
import com.elvano.sdk.platform.common.view.agreement.BasePanelView;
import com.elvano.sdk.platform.common.view.agreement.Yz6XButton;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.module.login.view.contract.AccountSwitchView;

public class AccountLoginView extends BasePanelView implements AccountSwitchView {

	private TextView otherLoginView;
	AccountPickerView accountView;

	private Yz6XButton loginButton;

	ChangeListener changeListener;

	public AccountLoginView(Context context, int height) {
		super(context, 0, "", "", height, "关闭登录页", "closelogin");
	}

	private TextView createContainer(Context context) {

		TextView view = new TextView(context);

		view.setText("使用其他账号登录");

		view.setPadding(scaleToScreen(10), scaleToScreen(10), scaleToScreen(10), scaleToScreen(10));

		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

		ColorStateList textColor = DrawableUtils.createColorStateList(0xFFFF7900, 0xFFFEA50D);

		view.setTextColor(textColor);

		view.setBackgroundColor(Color.TRANSPARENT);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// 位于登录按钮(id 2)下方
		params.addRule(RelativeLayout.BELOW, 2);
		params.topMargin = scaleToScreen(30);

		view.setLayoutParams(params);

		view.setGravity(Gravity.CENTER_HORIZONTAL);

		return view;
	}

	@Override
	public View createCustomView(Context context, String... args) {

		loginButton = new Yz6XButton(context);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(context, 40));

		// The 100 dp top margin leaves room for the picker above, whose 40 dp input box starts 32
		// dp down (30 dp picker margin plus 2 dp box margin).
		params.setMargins(DensityUtil.dipToPx(context, 24), DensityUtil.dipToPx(context, 100), DensityUtil.dipToPx(context, 24), 0);
		loginButton.setText("登录");
		// Id 2 is the anchor that otherLoginView uses with BELOW.
		loginButton.setId(2);
		loginButton.setLayoutParams(params);

		loginButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (changeListener != null) {
					// The selection may still be null when no account has been set or picked, and
					// the listener receives it as is.
					changeListener.onClick(accountView.getSelectedAccount());
				}
			}
		});

		otherLoginView = createContainer(context);
		accountView = new AccountPickerView(context, DensityUtil.dipToPx(context, 30));
		accountView.setId(5);

		RelativeLayout layout = new RelativeLayout(context);
		layout.addView(loginButton);
		layout.addView(otherLoginView);
		// Added last, so it is drawn over the button when its dropdown, which begins 46 dp into
		// the picker, opens.
		layout.addView(accountView);

		return layout;
	}

	@Override
	public void setChangeListener(ChangeListener changeListener) {
		this.changeListener = changeListener;
	}

	@Override
	public void setDeleteFillListener(DeleteFillListener deleteListener) {
		accountView.setDeleteFillListener(deleteListener);
	}

	@Override
	public void setOtherLoginListener(final OtherLoginListener listener) {
		// Each call wraps this view and the given listener in a new OtherLoginClickListener,
		// replacing any earlier one on the link.
		otherLoginView.setOnClickListener(new OtherLoginClickListener(this, listener));
	}

	@Override
	public void setAccounts(Accounts accounts) {
		accountView.setAccount(accounts);
	}

	@Override
	public void refreshAccounts() {
		accountView.reloadAccounts();
	}

	@Override
	public void setOnMoreClickListener(View.OnClickListener onClickListener) {
		super.setCloseListener(onClickListener);
	}

}
