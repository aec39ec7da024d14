/*
 * Builds a one-row bar of login options. It computes an ordered list of login codes, shows the
 * views for at most the first two with a thin divider between them, and adds a more icon on the
 * right when more than two codes remain. The constructor sets the isLogin flag, which decides
 * whether phone verification or local number is filtered out; the single-argument constructor
 * passes false. An option view is created for every method whether it is shown or not, and the
 * getters expose these views. Filtering reads SdkConfigManager and the guest state only during
 * construction.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.login.LoginManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class LoginTypeBar extends RelativeLayout {
    private static final int ID_DIVIDER = 0x01;
    private static final int ID_SPACER = 0x02;
    /**
     * ID_NONE - 1 evaluates to -1, which is RelativeLayout.TRUE in the addRule calls below.
     */
    private static final int ID_NONE = 0x00;
    private View phoneVerifyView;

    private View localNumberView;
    private View quickExperienceView;
    private View accountView;
    private View wechatView;
    private View qqView;
    private View tapView;
    private View manageView;
    private boolean expanded;

    /**
     * Assigned at the start of initLayout; filterLoginTypes reads it for the guest-account check.
     */
    private Context context;

    public LoginTypeBar(Context context) {
        super(context);
        init(context);
    }

    /**
     * These centring rules are replaced in initLayout, which adds this view with its own
     * right-aligned params.
     */
    private View createIconView(Context context, String iconPath) {
        ImageView imageView = new ImageView(context);
        LayoutParams layoutParams = new LayoutParams(DensityUtil.dpToPx(context, 24), DensityUtil.dpToPx(context, 24));
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, ID_NONE - 1);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, ID_NONE - 1);
        imageView.setLayoutParams(layoutParams);
        imageView.setBackground(DrawableUtils.loadDrawable(context, iconPath));
        return imageView;
    }

    public LoginTypeBar(Context context, boolean isBar) {
        super(context);
        initLayout(context, isBar);
    }

    /**
     * A 24 dp icon followed by a 12 sp label, with a 6 dp gap, in a horizontal row.
     */
    private View createLabeledItem(Context context, String text, String iconPath) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        ImageView image = new ImageView(context);
        image.setBackground(DrawableUtils.loadDrawable(context, iconPath));
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 24), DensityUtil.dpToPx(context, 24));
        TextView label = new TextView(context);

        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        label.setText(text);
        label.setTextColor(0xFF313131);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParams.leftMargin = DensityUtil.dpToPx(context, 6);
        labelParams.gravity = Gravity.CENTER_VERTICAL;
        layout.addView(image, iconParams);
        layout.addView(label, labelParams);
        return layout;
    }

    /**
     * Removes codes in place and returns the same list. Code 3 always goes. Code 2 goes when the
     * mob login config is missing or 0, when the preferred type is mobSecVerify with a session, or
     * when the game config lacks the mob key or secret. Code 5 needs a non-empty value other than
     * 0, codes 6 to 8 need a non-empty value, and code 4 needs guest login enabled with no guest
     * account.
     */
    private ArrayList<String> filterLoginTypes(ArrayList<String> loginTypes, boolean isLogin) {
        loginTypes.remove("3");

        InitConfig mobLogin = SdkConfigManager.getInstance().getMobLogin();
        if (mobLogin == null) {
            loginTypes.remove("2");
        } else if ("0".equals(mobLogin.getValue())) {
            loginTypes.remove("2");
        }



        InitConfig weixin = SdkConfigManager.getInstance().getWeixin();
        InitConfig qq = SdkConfigManager.getInstance().getQq();
        InitConfig taptap = SdkConfigManager.getInstance().getTaptap();
        InitConfig elvanoLogin = SdkConfigManager.getInstance().getElvanoLogin();
        if (elvanoLogin == null) {
            loginTypes.remove("5");
        } else {
            if (TextUtils.isEmpty(elvanoLogin.getValue())) {
                loginTypes.remove("5");
            } else if ("0".equals(elvanoLogin.getValue())) {
                loginTypes.remove("5");
            }
        }
        if (weixin == null) {
            loginTypes.remove("6");
        } else if (TextUtils.isEmpty(weixin.getValue())) {
            loginTypes.remove("6");
        }
        if (qq == null) {
            loginTypes.remove("7");
        } else {
            if (TextUtils.isEmpty(qq.getValue())) {
                loginTypes.remove("7");
            }
        }

        if (taptap == null) {
            loginTypes.remove("8");
        } else {
            if (TextUtils.isEmpty(taptap.getValue())) {
                loginTypes.remove("8");
            }
        }

        // Both the mobSecVerify preferred type and a non-null session are required; either one
        // alone keeps option 2.
        boolean session = SdkConfigManager.getInstance().getPerferLoginType() != null && "mobSecVerify".equals(SdkConfigManager.getInstance().getPerferLoginType().getValue())
                && SdkConfigManager.getInstance().getSession() != null;

        if (session) {
            loginTypes.remove("2");
        }

        GameConfig gameConfig = SdkConfigManager.getInstance().getGameConfig();
        boolean b = gameConfig == null
                || TextUtils.isEmpty(gameConfig.getMobAppKey())
                || TextUtils.isEmpty(gameConfig.getMobSecret());
        if (b) {
            loginTypes.remove("2");
        }

        // isLogin true removes phone verification 1. With isLogin false, as from the
        // single-argument constructor, local number 2 is removed here whatever the earlier checks
        // decided.
        if (isLogin) {
            loginTypes.remove("1");
        } else {
            loginTypes.remove("2");
        }

        GameConfig config = SdkConfigManager.getInstance().getGameConfig();
        boolean isNoGuest = !LoginManager.getInstance().hasGuestAccount(context);
        boolean isEnableGuest = config != null && config.enableGuest() && isNoGuest;

        if (!isEnableGuest) {
            loginTypes.remove("4");
        }
        return loginTypes;
    }

    /**
     * A sequence value with underscores, such as 5_6_5_1, becomes 5, 6, 1 once the LinkedHashSet
     * keeps first occurrences, and is then filtered again. Unlike the candidate list, it may hold
     * non-numeric or unknown codes; initLayout adds no view for those.
     */
    private ArrayList<String> buildLoginTypes(boolean isLogin) {
        ArrayList<String> loginTypes = new ArrayList<>();
        loginTypes.add("1");
        loginTypes.add("2");
        loginTypes.add("3");
        loginTypes.add("4");
        loginTypes.add("5");
        loginTypes.add("6");
        loginTypes.add("7");
        loginTypes.add("8");
        loginTypes = filterLoginTypes(loginTypes,isLogin);
        InitConfig loginMethodSequence = SdkConfigManager.getInstance().getLoginMethodSequence();
        if (loginMethodSequence == null) {
            return loginTypes;
        }
        String value = loginMethodSequence.getValue();
        if (value == null || !value.contains("_")) {
            return loginTypes;
        } else {
            String[] val = value.split("_");
            List<String> strings = Arrays.asList(val);
            ArrayList<String> strings1 = new ArrayList<>(strings);
            // Deduplication is needed because ArrayList.remove(Object) in filterLoginTypes removes
            // only one occurrence.
            LinkedHashSet linkedHashSet = new LinkedHashSet(strings1);
            loginTypes = new ArrayList<String>(linkedHashSet);
            return filterLoginTypes(loginTypes,isLogin);
        }
    }

    private void init(Context context) {
        initLayout(context, false);
    }

    private void initLayout(Context context, boolean isLogin) {
        this.context = context;
        ArrayList<String> loginTypes = buildLoginTypes(isLogin);
        // Every option view is created up front, even ones that end up hidden, so each getter
        // returns a non-null view after construction.
        phoneVerifyView = createLabeledItem(context, "手机验证", IconPaths.getMobilePath());
        localNumberView = createLabeledItem(context, "本机号码", IconPaths.getMobilePath());
        quickExperienceView = createLabeledItem(context, "快速体验", IconPaths.getGuestPath());
        accountView = createLabeledItem(context, DeviceUtils.formatString("%s账号"), IconPaths.getYzIconPath());
        wechatView = createLabeledItem(context, "微信登录", IconPaths.getWechatPath());
        qqView = createLabeledItem(context, "QQ登录", IconPaths.getQqPath());
        tapView = createLabeledItem(context, "TapTap", IconPaths.getTapPath());
        manageView = createIconView(context, IconPaths.getSelectLoginModeMorePath());

        // Code 3 has no view; filtering removes it in every case.
        Map<String, View> loginTypeMap = new HashMap<>();
        loginTypeMap.put("1", phoneVerifyView);
        loginTypeMap.put("2", localNumberView);
        loginTypeMap.put("4", quickExperienceView);
        loginTypeMap.put("5", accountView);
        loginTypeMap.put("6", wechatView);
        loginTypeMap.put("7", qqView);
        loginTypeMap.put("8", tapView);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // count tracks the slots used and index tracks the position in loginTypes. Both advance
        // together, so a code with no mapped view still uses one of the two slots. For example,
        // codes 9, 6, 1 add nothing for 9, then a divider and the WeChat view, and stop before 1.
        int count = 0;
        int index = 0;
        int size = loginTypes.size();
        // At most the first two entries are shown, separated by a divider
        while (index < size && count <= 1) {
            // The divider goes before the second slot and is added even when that slot's code has
            // no view.
            if (count == 1) {
                ImageView divider = new ImageView(context);
                divider.setId(ID_DIVIDER);
                divider.setBackgroundColor(0xFFD8D8D8);
                LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 1), DensityUtil.dpToPx(context, 20));
                dividerParams.leftMargin = DensityUtil.dpToPx(context, 19);
                linearLayout.addView(divider, dividerParams);
            }
            Object tag = loginTypes.get(index);
            String key = "" + tag;
            if (loginTypeMap.containsKey(key)) {
                View view = loginTypeMap.get(key);
                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Only the second view gets the 21 dp gap after the divider.
                if (count == 1) {
                    ((LinearLayout.LayoutParams) layoutParams).leftMargin = DensityUtil.dpToPx(context, 21);
                }
                linearLayout.addView(view, layoutParams);
            }
            count += 1;
            index += 1;
        }

        LayoutParams linearLayoutViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        linearLayoutViewParams.leftMargin = DensityUtil.dpToPx(context, 38);
        // More than two codes means some are not shown, so the more icon is pinned 23 dp from the
        // right edge. Otherwise the row is centred horizontally. The 38 dp left margin is set in
        // both cases.
        if (loginTypes.size() > 2) {
            RelativeLayout.LayoutParams manageViewParams = new
                    RelativeLayout.LayoutParams(DensityUtil.dpToPx(context, 24), DensityUtil.dpToPx(context, 24));
            manageViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, ID_NONE - 1);
            manageViewParams.rightMargin = DensityUtil.dpToPx(context, 23);
            addView(linearLayout, linearLayoutViewParams);
            addView(manageView, manageViewParams);
        } else {
            linearLayoutViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL, ID_NONE - 1);
            addView(linearLayout, linearLayoutViewParams);
        }
    }

    /**
     * Each option view returned by these getters is attached to the bar only if its code filled
     * one of the two slots.
     */
    public View getQuickExperienceView() {
        return quickExperienceView;
    }

    public View getAccountView() {
        return accountView;
    }

    public View getWechatView() {
        return wechatView;
    }

    public View getQqView() {
        return qqView;
    }

    public View getTapView() {
        return tapView;
    }

    public View getPhoneVerifyView() {
        return phoneVerifyView;
    }

    public View getLocalNumberView() {
        return localNumberView;
    }

    /**
     * The more icon is attached only when more than two codes remained after filtering.
     */
    public View getManageView() {
        return manageView;
    }
}
