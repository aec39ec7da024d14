/*
 * Builds the content of the login-management popup. It has a tip line with a highlighted reset
 * phrase, a fixed-height box that stacks the device list, an empty-state message and a loading
 * animation, and a reset button at the bottom. createContentView must run first, because it stores
 * the context and creates every view, plus the adapter that setEntities and the listener setters
 * use. setEntities then replaces the loading animation with either the list or the empty message,
 * depending on how many records arrive. The listener setters route the contract's callbacks to
 * this popup's reset, close and back controls.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.view.input.BasePopupView;
import com.elvano.sdk.platform.common.view.input.QzXButton;
import com.elvano.sdk.platform.entity.LoginDeviceBean;
import com.elvano.sdk.platform.module.loading.light.LoadingAnimator;
import com.elvano.sdk.platform.module.login.view.contract.EntityListView;
import com.elvano.sdk.platform.module.login.view.qz.items.AccountListAdapter;

import java.util.List;

public class LoginManageView extends BasePopupView implements EntityListView {
    private QzXButton resetButton;
    private ListView accountList;
    private AccountListAdapter accountAdapter;
    private LinearLayout emptyHint;
    /**
     * Assigned in createContentView before any child view is built; createEmptyView reads this
     * field for the secondary tip.
     */
    private Context context;
    private ImageView manageIcon;
    /**
     * View ids used by RelativeLayout BELOW rules: the list box sits under ID_TIP and the reset
     * button under ID_LIST.
     */
    private static final int ID_TIP = 1;
    private static final int ID_LIST = 2;

    /**
     * All three children share one RelativeLayout, so they overlap inside the same 125 dp box. The
     * list and the empty hint start GONE, so only the loading icon shows until setEntities
     * decides. The -1 passed to addRule is RelativeLayout.TRUE, which centres the icon both ways.
     */
    private RelativeLayout createContainer(Context context) {
        RelativeLayout container = new RelativeLayout(context);
        accountList = createAccountList(context);
        emptyHint = createEmptyView(context);
        manageIcon = createManageIcon(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        container.addView(accountList);
        container.addView(emptyHint);
        container.addView(manageIcon, layoutParams);
        return container;
    }

    public LoginManageView(Context context) {
        super(context);
    }

    private ImageView createManageIcon(Context context) {
        ImageView icon = new ImageView(context);
        // The loading frames start at once, and the icon stays visible until setEntities hides it.
        LoadingAnimator.playLoadingFrames(context, icon);
        return icon;
    }

    private LinearLayout createEmptyView(Context context) {
        LinearLayout wrapper = new LinearLayout(context);
        // Hidden by default; setEntities shows it only when no record arrives.
        wrapper.setVisibility(View.GONE);
        wrapper.setBackground(DrawableUtils.loadDrawable(context, IconPaths.getLoginManagementListBgPath()));
        wrapper.setOrientation(LinearLayout.VERTICAL);
        wrapper.setGravity(Gravity.CENTER);
        TextView tip = new TextView(context);
        tip.setText("暂无登录记录");
        tip.setTextColor(0xFF313131);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.leftMargin = DensityUtil.dpToPx(context, 24);
        layoutParams.rightMargin = DensityUtil.dpToPx(context, 24);
        // This uses the field rather than the parameter, so this.context must already be assigned,
        // which createContentView does before calling createContainer.
        TextView subTip = new TextView(this.context);
        subTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        subTip.setTextColor(0xFF666666);
        subTip.setText("登录管理仅显示通过手机验证、账号密码或者三方授权登录的记录");
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams1.topMargin = DensityUtil.dpToPx(context, 10);
        layoutParams1.leftMargin = DensityUtil.dpToPx(context, 24);
        layoutParams1.rightMargin = DensityUtil.dpToPx(context, 24);
        wrapper.addView(tip, layoutParams);
        wrapper.addView(subTip, layoutParams1);
        return wrapper;
    }

    /**
     * Creating the list also creates accountAdapter. setEntities feeds records through this same
     * adapter instance, so the list must exist before any records arrive.
     */
    private ListView createAccountList(Context context) {
        ListView view = new ListView(context);
        accountAdapter = new AccountListAdapter(context);
        view.setAdapter(accountAdapter);
        view.setVisibility(View.GONE);
        view.setVerticalScrollBarEnabled(true);
        view.setHorizontalScrollBarEnabled(false);
        return view;
    }

    private TextView createTipText(Context context) {
        TextView tipView = new TextView(context);
        SpannableString spannableString = new SpannableString("您的账号在以下设备中登录过，如有异常登录，可通过重置登录清除所有设备自动登录状态");
        // Offsets 24 to 28 cover the four characters 重置登录 in the tip, which matches the reset
        // button's label. Any change to the text must move these offsets with it.
        spannableString.setSpan(new ManageLinkSpan(this), 24, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight keeps a tap on the span from flashing a coloured background.
        tipView.setHighlightColor(Color.TRANSPARENT);
        tipView.setText(spannableString);
        tipView.setTextColor(0xFF313131);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tipView.setPadding(DensityUtil.dpToPx(context, 24), DensityUtil.dpToPx(context, 1), DensityUtil.dpToPx(context, 24), 0);
        tipView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return tipView;
    }

    @Override
    public View createContentView(Context context, String... cancelText) {
        setMessage("登录管理");
        SdkConfigManager.getInstance().getLoginRecords();
        // Stored before createContainer runs, because createEmptyView reads this.context.
        this.context = context;
        RelativeLayout relativeLayout = new RelativeLayout(context);
        TextView tipView = createTipText(context);
        tipView.setId(ID_TIP);
        RelativeLayout.LayoutParams tipViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tipViewLayoutParams.topMargin = DensityUtil.dpToPx(context, 10);
        RelativeLayout accountListWrapper = createContainer(context);
        accountListWrapper.setId(ID_LIST);
        // The list box is a fixed 125 dp tall with 24 dp side margins, so a long list scrolls
        // inside it instead of growing the popup.
        RelativeLayout.LayoutParams accountListWrapperParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 125));
        accountListWrapperParams.addRule(RelativeLayout.BELOW, ID_TIP);
        accountListWrapperParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        accountListWrapperParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        accountListWrapperParams.topMargin = DensityUtil.dpToPx(context, 10);
        accountListWrapperParams.leftMargin = DensityUtil.dpToPx(context, 24);
        accountListWrapperParams.rightMargin = DensityUtil.dpToPx(context, 24);
        resetButton = new QzXButton(context);
        resetButton.setText("重置登录");
        resetButton.setTopMargin(0);
        RelativeLayout.LayoutParams resetButtonParams = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(context, 282), DensityUtil.dpToPx(context, 40));
        // The chained BELOW rules give the vertical order: tip, then list box, then reset button.
        resetButtonParams.addRule(RelativeLayout.BELOW, ID_LIST);
        resetButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        resetButtonParams.topMargin = DensityUtil.dpToPx(context, 15);
        relativeLayout.addView(tipView, tipViewLayoutParams);
        relativeLayout.addView(accountListWrapper, accountListWrapperParams);
        relativeLayout.addView(resetButton, resetButtonParams);
        return relativeLayout;
    }

    /**
     * Precondition: createContentView has run, since accountAdapter and the views are null before
     * then. The loading icon is hidden in every case. One record shows the list on a transparent
     * background. Null or an empty list shows the empty hint and leaves the list GONE. Two or more
     * records show the list over the management background; for example, three records take the
     * else branch, pass the size check and load the drawable.
     */
    @Override
    public void setEntities(List<LoginDeviceBean> entities) {
        accountAdapter.setEntries(entities);
        manageIcon.setVisibility(View.GONE);
        if (entities != null && entities.size() == 1) {
            accountList.setBackgroundColor(0x00000000);
        } else {
            // This is reached only when entities is null or its size is not exactly one, so size
            // <= 1 here means an empty list.
            if (entities == null || (entities.size() <= 1)) {
                emptyHint.setVisibility(View.VISIBLE);
                return;
            }
            accountList.setBackground(DrawableUtils.loadDrawable(context, IconPaths.getLoginManagementListBgPath()));
        }
        accountList.setVisibility(View.VISIBLE);
    }

    /**
     * The contract's item-click callback is bound to the reset button, not to list rows.
     */
    @Override
    public void setOnItemClickListener(View.OnClickListener listener) {
        resetButton.setOnClickListener(listener);
    }

    /**
     * The more-click callback becomes this popup's close action.
     */
    @Override
    public void setOnMoreClickListener(View.OnClickListener listener) {
        setCloseListener(listener);
    }

    /**
     * Toggles the popup's back control, not the list.
     */
    @Override
    public void setListVisible(boolean visible) {
        setBackVisible(visible);
    }
}
