/*
 * Shows the chosen saved account in a rounded input box. When the local database holds any account
 * whose type is not 11, it also offers a dropdown of those accounts to pick from or delete. The
 * row count is read once at construction; if it is zero, no dropdown or adapter is built, the
 * arrow is hidden and later clicks on the box do nothing. Picking a row copies it into
 * selectedAccount and the box. A row's clear icon opens a shared confirm dialog whose action
 * removes the account from the list, the database and, for non-guests, the account cache. Deleting
 * the last account hides the list and notifies any DeleteFillListener.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.exception.DbException;
import com.elvano.sdk.platform.callback.DeleteFillListener;
import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.AccountSdCache;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.view.agreement.PrivacyDialog;
import com.elvano.sdk.platform.entity.Accounts;

import java.util.List;

public class AccountPickerView extends RelativeLayout implements View.OnClickListener {

	private static final int VIEW_ID = 2;
	// 显示输入的账号
	private TextView nameView;
	// 箭头
	private ImageView arrowView;

	// 历史账号项图, 显示在输入框左侧
	private ImageView iconView;

	private DbUtils db;

	// 账号个数
	private long accountCount;

	/**
	 * Built together with the dropdown; both stay null when no accounts were found at
	 * construction.
	 */
	AccountAdapter adapter;
	// 下拉账号列表
	private ListView dropdownList;

	// 包裹文本框和下拉箭头
	private RelativeLayout container;

	// 当前选中的账号
	private Accounts selectedAccount;

	private Context context;

	private int screenWidth;

	private DeleteFillListener deleteListener;

	/**
	 * One dialog instance is reused for every delete confirmation; showDeleteConfirm replaces its
	 * text and listener each time.
	 */
	PrivacyDialog dialog;

	public AccountPickerView(Context context, int top) {
		super(context);
		this.context = context;
		initView(context, top);
	}

	private void initView(Context context, int top) {
		screenWidth = DensityUtil.getScreenWidth(context);
		dialog = new PrivacyDialog(context, false, false, true);
		Window dialogWindow = dialog.getWindow();
		// Only when the dialog has a window are its attributes copied, resized to 305 by 132 dp
		// and centered vertically.
		if (dialogWindow != null) {
			dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
			WindowManager.LayoutParams p = new WindowManager.LayoutParams();
			p.copyFrom(dialogWindow.getAttributes());
			p.gravity = Gravity.CENTER_VERTICAL;
			p.width = DensityUtil.dipToPx(context, 305);
			p.height = DensityUtil.dipToPx(context, 132);
			dialogWindow.setAttributes(p);
		}
		db = DbUtils.create(context, "yzsdk.db");
		// Layout params must be set before getLayoutParams can be cast and given the caller's top
		// margin.
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		LayoutParams params = (LayoutParams) getLayoutParams();
		params.topMargin = top;
		addChildViews(context);
	}

	private void addChildViews(Context context) {
		arrowView = createArrowView(context);
		iconView = createAccountIcon(context);

		// The container already holds nameView, so the icon and arrow are added above the text
		// view.
		container = createInputContainer(context);
		container.addView(iconView);
		container.addView(arrowView);

		container.setOnClickListener(this);

		addView(container);

		// hasAccounts needs arrowView to exist, since it hides the arrow when the count is zero.
		if (hasAccounts()) {
			dropdownList = createDropdownList();
			addView(dropdownList);
		}

	}

	private boolean hasAccounts() {

		try {
			// On a DbException accountCount keeps its value, which is 0 at construction, so the
			// arrow is hidden and no dropdown is built.
			accountCount = db.count(Selector.from(Accounts.class).where("type", "<>", 11));
		} catch (DbException e) {
			e.printStackTrace();
		}

		if (accountCount > 0) {
			return true;
		} else { // 没有账号,隐藏箭头
			arrowView.setVisibility(View.GONE);
		}

		return false;
	}

	private TextView createInputView(Context context) {

		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(context, 40));

		TextView input = new TextView(context);
		input.setBackgroundColor(Color.TRANSPARENT);
		input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// Shown text is cut to 20 characters.
		InputFilter[] filters = { new InputFilter.LengthFilter(20) };
		input.setGravity(Gravity.CENTER_VERTICAL);
		input.setFilters(filters);
		// A 50 dp left padding keeps the text clear of the account icon, which ends at 14 + 26 =
		// 40 dp.
		input.setPadding(DensityUtil.dipToPx(context, 50), 0, 0, 0);
		input.setSingleLine();
		input.setTextColor(Color.WHITE);
		input.setHintTextColor(0xFFCDCCCE);
		input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		input.setLayoutParams(params);
		return input;
	}

	/**
	 * 点击输入框右侧箭头或输入框事件
	 */
	private void toggleDropdown() {

		// A missing or hidden list counts as collapsed; onClick calls this only while accountCount
		// is positive, which is the case in which the list was built.
		if (dropdownList == null || dropdownList.getVisibility() != View.VISIBLE) {
			arrowView.setImageDrawable(DrawableUtils.loadDrawable(context, IconPaths.getArrowUpPath()));
			container.setBackground(createBackground(context, 0xFFFEA50D));
			dropdownList.setVisibility(View.VISIBLE);
		} else { // 已经展开
			arrowView.setImageDrawable(DrawableUtils.loadDrawable(context, IconPaths.getArrowDownPath()));
			// The collapsed state uses the same border color at alpha 0x80, so the border is
			// half-transparent.
			container.setBackground(createBackground(context, 0x80FEA50D));
			dropdownList.setVisibility(View.GONE);
		}
	}

	/**
	 * 创建历史帐号列表
	 */
	private ListView createDropdownList() {

		// The height cap is 2 × 56 = 112 dp; FixedHeightListView lets a shorter list wrap its
		// content.
		int listMaxHeight = DensityUtil.dipToPx(getContext(), 56) * 2;

		// 设置ListView显示的宽高
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.leftMargin = DensityUtil.dipToPx(getContext(), 20);
		params.rightMargin = DensityUtil.dipToPx(getContext(), 20);
		// 46 dp puts the list 4 dp below the input box, which spans 2 to 42 dp.
		params.topMargin = DensityUtil.dipToPx(getContext(), 46);

		ListView list = new FixedHeightListView(this, getContext(), listMaxHeight);

		List<Accounts> accounts = null;
		try {
			// If the query fails, the adapter gets null and reports zero rows.
			accounts = db.findAll(Selector.from(Accounts.class).where("type", "<>", 11).orderBy("login_time", true));
		} catch (DbException e) {
			e.printStackTrace();
		}
		adapter = new AccountAdapter(accounts);

		list.setAdapter(adapter);

		list.setCacheColorHint(0);
		// Starts hidden; toggleDropdown shows it.
		list.setVisibility(View.GONE);
		list.setVerticalScrollBarEnabled(false);
		list.setOverScrollMode(OVER_SCROLL_NEVER);
		list.setPadding(DensityUtil.dipToPx(getContext(), 10), DensityUtil.dipToPx(getContext(), 1), DensityUtil.dipToPx(getContext(), 20), DensityUtil.dipToPx(getContext(), 1));

		list.setBackgroundDrawable(createBackground(context, 0xFFFEA50D));

		list.setLayoutParams(params);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showAccount(adapter, position);
			}
		});

		return list;
	}

	/**
	 * 包含登录框右侧箭头及框体在内的容器
	 */
	protected RelativeLayout createInputContainer(Context context) {

		RelativeLayout container = new RelativeLayout(context);

		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(context, 40));
		params.leftMargin = DensityUtil.dipToPx(context, 20);
		params.rightMargin = DensityUtil.dipToPx(context, 20);
		params.topMargin = DensityUtil.dipToPx(context, 2);
		params.bottomMargin = DensityUtil.dipToPx(context, 5);

		container.setLayoutParams(params);
		container.setBackground(createBackground(context, 0xFFFEA50D));

		nameView = createInputView(context);
		container.addView(nameView);

		return container;
	}

	/**
	 * Does nothing when no adapter was built at construction. If the query fails, the current list
	 * stays. accountCount and arrow visibility are not recalculated.
	 */
	public void reloadAccounts() {
		List<Accounts> accounts = null;
		try {
			accounts = db.findAll(Selector.from(Accounts.class).where("type", "<>", 11).orderBy("login_time", true));
		} catch (DbException e) {
			e.printStackTrace();
		}

		if (accounts == null || adapter == null) {
			return;
		}

		adapter.setAccounts(accounts);

	}

	private Drawable createBackground(Context context, int color) {
		GradientDrawable bg = new GradientDrawable();
		// The bottom layer is an opaque black rounded fill. The top layer has a transparent fill
		// (0x000 has zero alpha) and a 2 px stroke in the given color, so only the border takes
		// that color.
		bg.setColor(0xFF000000);
		bg.setCornerRadius(DensityUtil.dipToPx(context, 8));

		GradientDrawable border = new GradientDrawable();
		border.setColor(0x000);
		border.setStroke(2, color);
		border.setCornerRadius(DensityUtil.dipToPx(context, 8));

		Drawable[] drawables = { bg, border };

		return new LayerDrawable(drawables);
	}

	public void setDeleteFillListener(DeleteFillListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	class AccountAdapter extends BaseAdapter {

		public void removeAccount(final Accounts account) {
			// Accounts not in the current list are ignored.
			if (accounts != null && accounts.contains(account)) {
				try {
					accounts.remove(account);
					// The list entry is removed before the database row, so if the delete throws,
					// the entry is already gone from the list and the rest of the method still
					// runs.
					db.delete(account);
					if (!account.isGuest() && AccountPickerView.this.context != null) {
						AccountSdCache.removeAccount(AccountPickerView.this.context, account.getUsername());
					}
				} catch (DbException e) {
					e.printStackTrace();
				}

				// With none left, the dropdown and arrow are hidden and accountCount is zeroed so
				// box clicks stop toggling; otherwise the first remaining account becomes the
				// selection.
				if (accounts.size() < 1) {
					accountCount = 0;
					dropdownList.setVisibility(View.GONE);
					arrowView.setVisibility(View.GONE);
					if (deleteListener != null) {
						deleteListener.onDelete();
					}
				} else {
					setAccount(getAccount(0));
					notifyDataSetChanged();
				}
			}
		}

		private List<Accounts> accounts;

		public AccountAdapter(List<Accounts> accounts) {
			this.accounts = accounts;
		}

		public Accounts getAccount(int position) {
			// Requires a non-null list and a position below getCount.
			return accounts.get(position);
		}

		public void setAccounts(List<Accounts> accounts) {
			// Replaces the list reference itself, so later removals act on the list given here.
			this.accounts = accounts;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return accounts == null ? 0 : accounts.size();
		}

		@Override
		public Object getItem(int position) {
			return getAccount(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AccountItemView v;
			if (convertView == null) {
				v = new AccountItemView(context);
				// Each new row gets its own DeleteClickListener once; recycled rows keep theirs.
				v.setClickListener(new DeleteClickListener());
			} else {
				v = (AccountItemView) convertView;
			}

			Accounts account = getAccount(position);
			v.bind(context, account.getUsername(), account.getType());
			// The listener is read back from the row and pointed at this position's account, so a
			// recycled row's clear icon deletes the account it now shows.
			DeleteClickListener listener = (DeleteClickListener) v.getClickListener();
			listener.setAccount(account);

			return v;
		}

	}

	private void showDeleteConfirm(final Accounts account) {
		dialog.setContent(context, "是否删除该账号的登录记录？", "取消", "删除");
		// Each call replaces the content and the listener, so the captured account is the one
		// whose clear icon was just pressed.
		dialog.setLoginAllListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				adapter.removeAccount(account);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void showAccount(AccountAdapter adapter, int position) {
		Accounts account = adapter.getAccount(position);

		// The selection and box change only for a non-null account, but the list always collapses
		// with a down arrow.
		if (account != null && nameView.getText() != null) {
			selectedAccount = account;
			nameView.setText(account.getUsername());
			iconView.setImageDrawable(DrawableUtils.loadDrawable(context, DeviceUtils.getAccountIconPath(account.getUsername(), account.getType())));
		}
		arrowView.setImageDrawable(DrawableUtils.loadDrawable(context, IconPaths.getArrowDownPath()));
		dropdownList.setVisibility(View.GONE);
	}

	/**
	 * Sets the selection and box directly without touching the dropdown; the login view and the
	 * delete path both call it.
	 */
	public void setAccount(Accounts account) {
		selectedAccount = account;
		nameView.setText(account.getUsername());
		iconView.setImageDrawable(DrawableUtils.loadDrawable(context, DeviceUtils.getAccountIconPath(account.getUsername(), account.getType())));
	}

	/**
	 * 为历史帐号列表中的删除按钮添加点击侦听
	 */
	private class DeleteClickListener implements View.OnClickListener {

		private Accounts account;

		public void setAccount(Accounts account) {
			this.account = account;
		}

		@Override
		public void onClick(View v) {
			if (account != null) {
				showDeleteConfirm(account);
			}

		}
	}

	public ImageView createAccountIcon(Context context) {

		LayoutParams params = new LayoutParams(DensityUtil.dipToPx(context, 26), DensityUtil.dipToPx(context, 26));
		params.leftMargin = DensityUtil.dipToPx(context, 14);
		params.bottomMargin = DensityUtil.dipToPx(context, 18);
		params.addRule(RelativeLayout.CENTER_VERTICAL);

		ImageView iconView = new ImageView(context);
		iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		iconView.setAdjustViewBounds(true);
		// Shows the guest icon until setAccount or a pick replaces it.
		iconView.setImageDrawable(DrawableUtils.loadDrawable(context, IconPaths.getGuestPath()));
		iconView.setLayoutParams(params);
		return iconView;
	}

	public Accounts getSelectedAccount() {
		return selectedAccount;
	}

	public ImageView createArrowView(Context context) {
		ImageView arrowView = new ImageView(context);
		LayoutParams params = new LayoutParams(DensityUtil.dipToPx(context, 32), DensityUtil.dipToPx(context, 32));
		params.rightMargin = DensityUtil.dipToPx(context, 14);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		// The 10 dp side padding leaves 12 dp of the 32 dp width for the arrow image.
		int padding = DensityUtil.dipToPx(context, 10);
		arrowView.setPadding(padding, 0, padding, 0);
		arrowView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		arrowView.setAdjustViewBounds(true);
		arrowView.setLayoutParams(params);
		arrowView.setImageDrawable(DrawableUtils.loadDrawable(context, IconPaths.getArrowDownPath()));
		return arrowView;
	}

	public boolean hasGuestAccount() {
		try {
			// Counts rows flagged as guest of any type, unlike the list queries, which skip type
			// 11; a DbException yields false.
			if (db.count(Selector.from(Accounts.class).where("is_guest", "=", true)) > 0) {
				return true;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		// Uses the count from construction; deleting the last account sets it to 0.
		if (accountCount > 0) {
			toggleDropdown();
		}
	}
}
