/*
 * Builds a one-row account picker for a login screen. The row is 40dp high and shows the chosen
 * username and avatar with an arrow; below it sits a hidden ListView of stored accounts read from
 * the local database, leaving out type 11. Tapping the row toggles the list, and tapping an entry
 * makes it the current account and collapses the list. Each entry's delete action opens a shared
 * confirmation dialog whose confirm path removes the account from the list, the database and the
 * SD cache. The list and adapter exist only if the count was positive when the view was built.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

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
import com.elvano.sdk.platform.module.login.view.qz.items.QzItemView;

import java.util.List;

public class AccountDropdownView extends RelativeLayout implements View.OnClickListener {

    /**
     * Border width in pixels, passed straight to setStroke with no dp conversion.
     */
    private static final int STROKE_WIDTH = 2;
    private TextView                 usernameView;
    private ImageView                avatarView;
    private RelativeLayout           dropdownLayout;
    private ListView                 accountList;
    private ImageView                arrowIcon;
    private Accounts                 currentAccount;
    private DeleteFillListener       deleteListener;
    private DbUtils                  database;
    /**
     * Count of non-type-11 accounts: refreshAccountCount sets it from the database, removeAccount
     * sets it to zero, and onClick toggles the list only while it is positive.
     */
    private long                     accountCount;
    private Context                  context;
    private int                      screenWidth;
    /**
     * Package-visible so ItemSelectListener and ConfirmDeleteListener can reach it; stays null
     * when no accounts existed at construction.
     */
    AccountAdapter                   adapter;
    /**
     * One confirmation dialog reused for every delete; showDeleteDialog rewrites its text and
     * listener before each show.
     */
    PrivacyDialog                    dialog;

    public AccountDropdownView(Context context, int topMargin) {
        super(context);
        this.context = context;
        initView(context, topMargin);

    }

    private void initView(Context context, int topMargin) {
        screenWidth = DensityUtil.getScreenWidth(context);
        // The dialog window is sized to 305 by 132 dp and given a transparent background so only
        // the dialog's own layout shows; gravity only centers it vertically.
        dialog = new PrivacyDialog(context, false, false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(window.getAttributes());
            params.gravity = Gravity.CENTER_VERTICAL;
            params.width = DensityUtil.dpToPx(context, 305.0F);
            params.height = DensityUtil.dpToPx(context, 132.0F);
            window.setAttributes(params);
        }
        // Opens the database file that every query below reads from.
        database = DbUtils.create(context, "yzsdk.db");
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = topMargin;
        setLayoutParams(params);
        // Child views are built last because refreshAccountCount, reached from here, queries
        // database.
        initChildViews(context);

    }

    /**
     * Called from ItemSelectListener with the tapped position. It updates currentAccount, which
     * ChangeClickListener later reads, and it always collapses the list and resets the arrow, even
     * when the account is null.
     */
    void showAccountAt(AccountAdapter adapter, int position) {
        Accounts account = adapter.getAccount(position);

        if (account != null && usernameView.getText() != null) {
            currentAccount = account;
            usernameView.setText(account.getUsername());
            avatarView.setImageDrawable(DrawableUtils.loadDrawable(context,
                    DeviceUtils.getAvatarPath(account.getUsername(), account.getType())));
        }
        arrowIcon.setImageDrawable(DrawableUtils.loadDrawable(context, IconPaths.getArrowDownPath()));
        accountList.setVisibility(View.GONE);
    }

    /**
     * Layers a plain rounded fill under a rounded fill with a stroke, both with 8dp corners, so
     * the stroke draws the outline. Every shown call passes the same color as the fill, so the
     * outline matches the background.
     */
    private Drawable createSelectorBackground(Context context, int color) {
        GradientDrawable innerDrawable = new GradientDrawable();
        innerDrawable.setColor(-789258);
        innerDrawable.setCornerRadius(DensityUtil.dpToPx(context, 8.0F));
        GradientDrawable borderDrawable = new GradientDrawable();
        borderDrawable.setColor(-789258);
        borderDrawable.setStroke(STROKE_WIDTH, color);
        borderDrawable.setCornerRadius(DensityUtil.dpToPx(context, 8.0F));
        Drawable[] layers = {innerDrawable, borderDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        return layerDrawable;
    }

    /**
     * Content and confirm listener are reset on each call, so confirming always deletes the
     * account named by the latest delete tap.
     */
    private void showDeleteDialog(final Accounts account) {
        dialog.setContent(context, "是否删除该账号的登录记录？", "取消", "删除");
        dialog.setLoginAllListener(new ConfirmDeleteListener(this, account));
        dialog.show();

    }

    /**
     * arrowIcon must exist before refreshAccountCount, which hides it when there are no accounts.
     * The list is built only when the count is positive; otherwise accountList and adapter stay
     * null.
     */
    private void initChildViews(Context context) {
        arrowIcon = createArrowView(context);
        avatarView = createAvatarView(context);
        dropdownLayout = createContainer(context);
        dropdownLayout.addView(avatarView);
        dropdownLayout.addView(arrowIcon);
        dropdownLayout.setOnClickListener(this);
        addView(dropdownLayout);
        if (refreshAccountCount()) {
            accountList = createAccountList();
            addView(accountList);
        }
    }

    /**
     * On a DbException the count keeps its previous value, which is 0 at construction, so the
     * arrow hides and no list is built.
     */
    private boolean refreshAccountCount() {
        try {
            accountCount = database.count(Selector.from(Accounts.class)
                    .where("type", "<>", 11));
        } catch (DbException e) {
            e.printStackTrace();
        }

        if (accountCount <= 0) {
            arrowIcon.setVisibility(View.GONE);
            return false;
        } else {
            return true;
        }

    }

    /**
     * Builds the username row, the same 40dp high as the container. The 50dp left padding keeps
     * text clear of the avatar, which starts at 14dp and is 26dp wide, ending at 40dp. The length
     * filter caps the text at 20 characters.
     */
    private TextView createInputField(Context context) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 40.0F));
        TextView input = new TextView(context);
        input.setBackgroundColor(Color.TRANSPARENT);
        input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        InputFilter[] filters = new InputFilter[]
                {new InputFilter.LengthFilter(20)};
        input.setGravity(Gravity.CENTER_VERTICAL);
        input.setFilters(filters);
        input.setPadding(DensityUtil.dpToPx(context, 50.0F), 0, 0, 0);
        input.setSingleLine();
        input.setTextColor(-13553359);
        input.setHintTextColor(-3289906);
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        input.setLayoutParams(params);
        return input;
    }

    /**
     * Both branches set the same background, so only the arrow direction and the list visibility
     * change. This is reached only through onClick while accountCount is positive, when
     * accountList exists.
     */
    private void toggleList() {
        if (accountList != null && accountList.getVisibility() == View.VISIBLE) {
            arrowIcon.setImageDrawable(DrawableUtils.loadDrawable(context, IconPaths.getArrowDownPath()));
            dropdownLayout.setBackground(createSelectorBackground(context, -789258));
            accountList.setVisibility(View.GONE);
        } else {
            arrowIcon.setImageDrawable(DrawableUtils.loadDrawable(context, IconPaths.getArrowUpPath()));
            dropdownLayout.setBackground(createSelectorBackground(context, -789258));
            accountList.setVisibility(View.VISIBLE);
        }
    }

    private ListView createAccountList() {

        // Caps the list at two 56dp rows. If dpToPx gives 168px for 56dp, the cap is 336px and any
        // further rows scroll.
        int maxHeight = DensityUtil.dpToPx(getContext(), 56.0F) * 2;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = DensityUtil.dpToPx(getContext(), 20.0F);
        params.rightMargin = DensityUtil.dpToPx(getContext(), 20.0F);
        // 46dp places the list below the row, which runs from 2dp to 42dp given its 2dp top margin
        // and 40dp height. The 20dp side margins match the row's.
        params.topMargin = DensityUtil.dpToPx(getContext(), 46.0F);
        ListView listView = new FixedHeightListView(this, getContext(), maxHeight);
        List<Accounts> accounts;
        try {
            // On failure the adapter gets null, and getCount reports 0, so the list shows empty.
            accounts = database.findAll(Selector.from(Accounts.class)
                    .where("type", "<>", 11)
                    .orderBy("login_time", true));
        } catch (DbException e) {
            e.printStackTrace();
            accounts = null;
        }
        adapter = new AccountAdapter(accounts);
        listView.setAdapter(adapter);
        listView.setCacheColorHint(Color.TRANSPARENT);
        // Starts hidden; toggleList and showAccountAt switch it.
        listView.setVisibility(View.GONE);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setPadding(DensityUtil.dpToPx(getContext(), 10.0F), DensityUtil
                .dpToPx(getContext(), 1.0F), DensityUtil.dpToPx(getContext(),
                20.0F), DensityUtil.dpToPx(getContext(), 1.0F));
        listView.setBackgroundDrawable(createSelectorBackground(context, -789258));
        listView.setLayoutParams(params);
        listView.setOnItemClickListener(new ItemSelectListener(this));
        return listView;
    }

    @Override
    public void onClick(View v) {
        if (accountCount > 0) {
            toggleList();
        }

    }

    /**
     * Also creates usernameView as a side effect, so setAccount and showAccountAt work only after
     * this has run during construction.
     */
    protected RelativeLayout createContainer(Context context) {
        RelativeLayout container = new RelativeLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil
                .dpToPx(context, 40.0F));
        params.leftMargin = DensityUtil.dpToPx(context, 20.0F);
        params.rightMargin = DensityUtil.dpToPx(context, 20.0F);
        params.topMargin = DensityUtil.dpToPx(context, 2.0F);
        params.bottomMargin = DensityUtil.dpToPx(context, 5.0F);
        container.setLayoutParams(params);
        container.setBackground(createSelectorBackground(context, -789258));
        usernameView = createInputField(context);
        container.addView(usernameView);
        return container;
    }

    /**
     * Re-reads the same filtered, ordered query and swaps it into the adapter. If the query fails,
     * or there is no adapter because there were no accounts at construction, the list is left as
     * it was.
     */
    public void refreshList() {
        List<Accounts> accounts = null;
        try {
            accounts = database.findAll(Selector.from(Accounts.class)
                    .where("type", "<>", 11)
                    .orderBy("login_time", true));
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (accounts == null || adapter == null) {
            return;
        }
        adapter.setAccounts(accounts);

    }

    public void setDeleteFillListener(DeleteFillListener listener) {
        this.deleteListener = listener;
    }

    /**
     * account must be non-null. Unlike showAccountAt, this does not touch the list's visibility or
     * the arrow.
     */
    public void setAccount(Accounts account) {
        this.currentAccount = account;
        usernameView.setText(account.getUsername());
        avatarView.setImageDrawable(DrawableUtils.loadDrawable(context,
                DeviceUtils.getAvatarPath(account.getUsername(), account.getType())));
    }

    /**
     * Shows the guest icon until an account is set.
     */
    public ImageView createAvatarView(Context context) {
        LayoutParams params = new LayoutParams(DensityUtil.dpToPx(context,
                26.0F), DensityUtil.dpToPx(context, 26.0F));
        params.leftMargin = DensityUtil.dpToPx(context, 14.0F);
        params.bottomMargin = DensityUtil.dpToPx(context, 18.0F);
        params.addRule(CENTER_VERTICAL);
        ImageView avatar = new ImageView(context);
        avatar.setScaleType(ImageView.ScaleType.FIT_CENTER);
        avatar.setAdjustViewBounds(true);
        avatar.setImageDrawable(DrawableUtils.loadDrawable(context, IconPaths.getGuestPath()));
        avatar.setLayoutParams(params);
        return avatar;
    }

    public Accounts getCurrentAccount() {
        return currentAccount;
    }

    /**
     * A 32dp box with 10dp padding on each side leaves 12dp of width for the arrow icon, which
     * sits right-aligned 14dp in from the edge.
     */
    public ImageView createArrowView(Context context) {
        ImageView arrow = new ImageView(context);
        LayoutParams params = new LayoutParams(DensityUtil.dpToPx(context,
                32.0F), DensityUtil.dpToPx(context, 32.0F));
        params.rightMargin = DensityUtil.dpToPx(context, 14.0F);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(CENTER_VERTICAL);
        int padding = DensityUtil.dpToPx(context, 10.0F);
        arrow.setPadding(padding, 0, padding, 0);
        arrow.setScaleType(ImageView.ScaleType.FIT_CENTER);
        arrow.setAdjustViewBounds(true);
        arrow.setLayoutParams(params);
        arrow.setImageDrawable(DrawableUtils.loadDrawable(context, IconPaths.getArrowDownPath()));
        return arrow;
    }

    /**
     * Counts every row flagged is_guest with no type filter, so type 11 rows count here although
     * they never appear in the list. A query failure returns false.
     */
    public boolean hasGuestAccount() {
        try {
            long count = database.count(Selector.from(Accounts.class).where("is_guest", "=",
                            true));
            if (count > 0) {
                return true;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Backs the dropdown list with a query result. The list may be null, which getCount treats as
     * empty but getAccount does not.
     */
    class AccountAdapter extends BaseAdapter {

        private List<Accounts> accounts;

        public AccountAdapter(List<Accounts> accounts) {
            super();
            this.accounts = accounts;
        }

        public Accounts getAccount(int position) {
            return accounts.get(position);
        }

        /**
         * Removes the entry from memory first, then deletes its database row; if the delete
         * throws, the entry is already gone from the list. The SD cache entry is dropped only for
         * non-guest accounts.
         */
        public void removeAccount(Accounts account) {
            if (accounts == null || !accounts.contains(account)) {
                return;
            }
            try {
                accounts.remove(account);
                database.delete(account);
                if (!account.isGuest()) {

                    if (context != null) {
                        AccountSdCache.removeAccount(context, account.getUsername());
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            }

            // When the list becomes empty, accountCount goes to zero so onClick stops toggling,
            // the list and arrow hide, and deleteListener is told. Otherwise the first remaining
            // entry becomes current and the rows redraw.
            if (accounts.size() < 1) {
                accountCount = 0;
                accountList.setVisibility(View.GONE);
                arrowIcon.setVisibility(View.GONE);
                if (deleteListener != null) {
                    deleteListener.onDelete();
                }

            } else {
                setAccount(getAccount(0));
                notifyDataSetChanged();
            }

        }

        public void setAccounts(List<Accounts> accounts) {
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
            // Ids are positions, so they shift after a removal.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row gets one DeleteClickListener for its whole life. Each bind below re-points
            // it at the row's current account, so a recycled row deletes the account it now shows.
            // The cast assumes getClickListener returns that listener.
            if (convertView == null) {
                convertView = new QzItemView(context);
                ((QzItemView) convertView).setActionListener(new DeleteClickListener());
            }
            QzItemView item = (QzItemView) convertView;
            Accounts account = getAccount(position);
            item.bind(context, account.getUsername(), account.getType());
            ((DeleteClickListener) item.getClickListener()).setAccount(account);
            return convertView;

        }

    }

    /**
     * Per-row delete handler; a tap with no account bound does nothing.
     */
    private class DeleteClickListener implements android.view.View.OnClickListener {

        private Accounts account;

        public void setAccount(Accounts account) {
            this.account = account;
        }

        @Override
        public void onClick(View v) {
            if (account != null) {
                showDeleteDialog(account);
            }

        }

    }

}
