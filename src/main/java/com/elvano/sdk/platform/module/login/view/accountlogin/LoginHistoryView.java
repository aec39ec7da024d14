/*
 * Builds a panel listing the devices an account has logged in on. A warning sentence sits on top,
 * a fixed-height list area in the middle and a reset button below. The list area switches between
 * a loading animation, an empty message and the populated list. createCustomView must run first:
 * it stores the context and creates every child view that setEntities and the listener setters
 * later touch. The list and the empty view start hidden, so the loading animation shows until
 * setEntities hides it and reveals one of the other two. The contract's listener and visibility
 * methods go to the reset button and to the base panel's close and back controls.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.view.agreement.BasePanelView;
import com.elvano.sdk.platform.common.view.agreement.Yz6XButton;
import com.elvano.sdk.platform.entity.LoginDeviceBean;
import com.elvano.sdk.platform.module.loading.light.LoadingAnimator;
import com.elvano.sdk.platform.module.login.view.contract.EntityListView;
import com.elvano.sdk.platform.module.login.view.yz6.adapter.AccountListAdapter;

import java.util.List;

public class LoginHistoryView extends BasePanelView implements EntityListView {

    /**
     * Set in createCustomView and read by createEmptyView and setEntities, so it must be assigned
     * before createContainer runs.
     */
    private Context context;
    /**
     * Created in createDeviceList; setEntities hands every new entity list to it.
     */
    private AccountListAdapter deviceAdapter;
    private ListView deviceList;
    private Yz6XButton resetButton;
    private ImageView hintIcon;
    private LinearLayout emptyView;

    /**
     * View ids used only for RelativeLayout BELOW rules in this panel: the list area sits under
     * ID_TITLE and the reset button under ID_CONTENT.
     */
    private static final int ID_TITLE = 1;
    private static final int ID_CONTENT = 2;
    public LoginHistoryView(Context context) {
        super(context);
    }

    /**
     * Stacks the list, the empty view and the loading icon in one RelativeLayout, so setEntities
     * can swap between them by visibility alone.
     */
    private RelativeLayout createContainer(Context context) {
        RelativeLayout container = new RelativeLayout(context);

        deviceList = createDeviceList(context);
        emptyView = createEmptyView(context);
        hintIcon = createHintIcon(context);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        params.addRule(RelativeLayout.CENTER_VERTICAL, -1);

        // Children added later draw on top, so the centred loading icon covers the other two while
        // both are still hidden.
        container.addView(deviceList);
        container.addView(emptyView);
        container.addView(hintIcon, params);
        return container;
    }

    private ImageView createHintIcon(Context context) {
        ImageView hintIcon = new ImageView(context);
        // Starts the frame animation at creation, so the icon animates until setEntities hides it.
        LoadingAnimator.playLoadingFrames(context, hintIcon);

        return hintIcon;
    }

    private LinearLayout createEmptyView(Context context) {
        LinearLayout wrapper = new LinearLayout(context);
        // Hidden by default; setEntities shows it only when the entity list is null or empty.
        wrapper.setVisibility(View.GONE);
        wrapper.setBackground(DrawableUtils.loadDrawable(context, IconPaths.getLoginManagementListBgPath()));
        wrapper.setOrientation(LinearLayout.VERTICAL);
        wrapper.setGravity(Gravity.CENTER);

        TextView text1 = new TextView(context);
        text1.setText("暂无登录记录");
        text1.setTextColor(Color.WHITE);
        text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        LinearLayout.LayoutParams textParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams1.gravity = Gravity.CENTER_HORIZONTAL;
        textParams1.leftMargin = DensityUtil.dpToPx(context, 24);
        textParams1.rightMargin = DensityUtil.dpToPx(context, 24);

        // Uses the field rather than the parameter; both are the same context because
        // createCustomView assigns the field before building the container.
        TextView text2 = new TextView(this.context);
        text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        text2.setTextColor(0xFFC6C6C6);
        text2.setText("登录管理仅显示通过手机验证、账号密码或者三方授权登录的记录");
        LinearLayout.LayoutParams textParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams2.gravity = Gravity.CENTER_HORIZONTAL;
        textParams2.topMargin = DensityUtil.dpToPx(context, 10);
        textParams2.leftMargin = DensityUtil.dpToPx(context, 24);
        textParams2.rightMargin = DensityUtil.dpToPx(context, 24);

        wrapper.addView(text1, textParams1);
        wrapper.addView(text2, textParams2);
        return wrapper;
    }

    private ListView createDeviceList(Context context) {
        ListView deviceList = new ListView(context);

        deviceAdapter = new AccountListAdapter(context);
        deviceList.setAdapter(deviceAdapter);
        // Hidden until setEntities receives at least one entry.
        deviceList.setVisibility(View.GONE);
        deviceList.setVerticalScrollBarEnabled(true);   // 显示垂直滚动条
        deviceList.setHorizontalScrollBarEnabled(false);    // 不显示水平滚动条
        return deviceList;
    }

    private TextView createWarningText(Context context) {
        TextView warningText = new TextView(context);
        String fullText = "您的账号在以下设备中登录过，如有异常登录，可通过重置登录清除所有设备自动登录状态";
        SpannableString spannableString = new SpannableString(fullText);
        ClickableSpan clickableSpan = new ResetLinkSpan(this);
        // Indices 24 to 27 (end exclusive) are 重置登录, the same words as the reset button; if the
        // sentence changes, these offsets must move with it.
        spannableString.setSpan(clickableSpan, 24, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight keeps a tap on the span from painting a coloured background.
        warningText.setHighlightColor(Color.TRANSPARENT);
        warningText.setText(spannableString);
        warningText.setTextColor(Color.WHITE);
        warningText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        warningText.setPadding(DensityUtil.dpToPx(context, 24), DensityUtil.dpToPx(context, 1), DensityUtil.dpToPx(context, 24), 0);
        warningText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return warningText;
    }

    @Override
    public View createCustomView(Context context, String... msgs) {
        // Stored before any child is built, because createEmptyView and setEntities read this
        // field.
        this.context = context;
        RelativeLayout uiWrapper = new RelativeLayout(context);


        //顶部提示
        TextView warningText = createWarningText(context);
        warningText.setId(ID_TITLE);
        RelativeLayout.LayoutParams warningParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        warningParams.topMargin = DensityUtil.dpToPx(context, 10);


        //listView
        RelativeLayout container = createContainer(context);
        container.setId(ID_CONTENT);
        // The list area has a fixed 125dp height, so longer lists scroll inside it.
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 125));
        listParams.addRule(RelativeLayout.BELOW, ID_TITLE);
        listParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        listParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        listParams.topMargin = DensityUtil.dpToPx(context, 10);
        listParams.leftMargin = DensityUtil.dpToPx(context, 24);
        listParams.rightMargin = DensityUtil.dpToPx(context, 24);


        //重置按钮
        resetButton = new Yz6XButton(context);
        resetButton.setText("重置登录");
        resetButton.setTopMargin(0);
        RelativeLayout.LayoutParams resetParams = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(context, 282), DensityUtil.dpToPx(context, 40));
        // Placing the button below ID_CONTENT keeps it under the list area whatever that area
        // shows.
        resetParams.addRule(RelativeLayout.BELOW, ID_CONTENT);
        resetParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        resetParams.topMargin = DensityUtil.dpToPx(context, 15);



        uiWrapper.addView(warningText, warningParams);
        uiWrapper.addView(container, listParams);
        uiWrapper.addView(resetButton, resetParams);
        return uiWrapper;
    }


    @Override
    public void setEntities(List<LoginDeviceBean> entities) {
        // Every call hides the loading icon and then picks one of three states. One entry shows
        // the list on a transparent background. Two or more show it over the list background
        // drawable. For example, 0 entries fail the first test and reach the else-if, where size()
        // <= 1 now means size() == 0. That branch shows the empty view and returns before the list
        // is made visible.
        deviceAdapter.setEntries(entities);
        hintIcon.setVisibility(View.GONE);
        if(entities != null && entities.size() == 1){
            deviceList.setBackgroundColor(Color.TRANSPARENT);
        } else if (entities == null || entities.size() <= 1){
            emptyView.setVisibility(View.VISIBLE);
            return;
        } else {
            deviceList.setBackground(DrawableUtils.loadDrawable(context, IconPaths.getLoginManagementListBgPath()));
        }
        deviceList.setVisibility(View.VISIBLE);
    }

    @Override
    public void setOnItemClickListener(View.OnClickListener listener) {
        // The contract's item-click hook is bound to the reset button, so the caller's listener
        // runs when 重置登录 is tapped.
        resetButton.setOnClickListener(listener);
    }

    @Override
    public void setOnMoreClickListener(View.OnClickListener listener) {
        // Routed to the base panel's close control.
        setCloseListener(listener);
    }

    @Override
    public void setListVisible(boolean visible) {
        // Controls the base panel's back control, not the list view itself.
        setBackVisible(visible);
    }
}
