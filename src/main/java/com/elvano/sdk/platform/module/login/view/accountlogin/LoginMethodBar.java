/*
 * Builds a horizontal bar with up to two login-method buttons separated by a thin divider. A
 * "more" icon is pinned right when more than two method keys remain. Method keys "1" to "8" are
 * filtered against the SDK configuration and may be reordered by a configured underscore-separated
 * sequence. buildLayout then maps them to labeled icon buttons. showBack decides which phone
 * option can survive: with it key "1" is dropped, without it key "2" is dropped. Every button view
 * is created whether or not it is placed, and the getters expose them.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.login.LoginManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

public class LoginMethodBar extends RelativeLayout {

    private View accountView;
    private View quickExperienceView;
    private View wechatView;
    private View qqView;
    private View taptapView;
    /**
     * Assigned at the start of buildLayout; filterByConfig passes it to the guest-account check,
     * so it must be set before the method list is built.
     */
    private Context context;
    private boolean initialized;
    private View localNumberView;
    private View phoneVerifyView;
    private View switchView;

    /**
     * Slot counters for the layout loop; it runs only while the state is STATE_NONE or
     * STATE_FIRST, which caps the bar at two examined keys.
     */
    private static final int STATE_NONE = 0;

    private static final int STATE_FIRST = 1;
    private static final int STATE_SECOND = 2;

    /**
     * Builds the bar as if showBack were false, so key "2" is always filtered out.
     */
    public LoginMethodBar(Context context) {
        super(context);
        initViews(context);
    }

    public LoginMethodBar(Context context, boolean showBack) {
        super(context);
        buildLayout(context, showBack);
    }

    /**
     * Gives a 24dp square with centring rules; buildLayout replaces these params when it adds the
     * switch icon.
     */
    private View createIconView(Context context, String path) {
        ImageView imageView = new ImageView(context);
        LayoutParams params = new LayoutParams(DensityUtil.dpToPx(context, 24), DensityUtil.dpToPx(context, 24));
        params.addRule(CENTER_VERTICAL, -1);
        params.addRule(CENTER_HORIZONTAL, -1);
        imageView.setLayoutParams(params);
        imageView.setBackground(DrawableUtils.loadDrawable(context, path));
        return imageView;
    }

    /**
     * Icon on the left, 12sp white label 6dp to its right, centred vertically.
     */
    private View createLabeledButton(Context context, String label, String iconPath) {
        LinearLayout wrapper = new LinearLayout(context);
        wrapper.setOrientation(LinearLayout.HORIZONTAL);

        ImageView icon = new ImageView(context);
        icon.setBackground(DrawableUtils.loadDrawable(context, iconPath));
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 24), DensityUtil.dpToPx(context, 24));

        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        text.setText(label);
        text.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = DensityUtil.dpToPx(context, 6);
        textParams.gravity = Gravity.CENTER_VERTICAL;

        wrapper.addView(icon, iconParams);
        wrapper.addView(text, textParams);
        return wrapper;
    }

    /**
     * Removes keys in place and returns the same list, so callers may ignore the return value. Key
     * "3" is always removed and has no view.
     */
    private ArrayList<String> filterByConfig(ArrayList<String> methods, boolean showBack) {
        methods.remove("3");
        InitConfig mobLogin = SdkConfigManager.getInstance().getMobLogin();
        // A missing mobile-login entry or the value "0" drops the local-number option.
        if (mobLogin == null || "0".equals(mobLogin.getValue())) {
            methods.remove("2");
        }
        InitConfig weixin = SdkConfigManager.getInstance().getWeixin();
        InitConfig qq = SdkConfigManager.getInstance().getQq();
        InitConfig taptap = SdkConfigManager.getInstance().getTaptap();
        InitConfig elvano = SdkConfigManager.getInstance().getElvanoLogin();

        // For the account option the value "0" also disables it; WeChat, QQ and TapTap are dropped
        // only when their entry is missing or empty.
        if (elvano == null || TextUtils.isEmpty(elvano.getValue()) || "0".equals(elvano.getValue())) {
            methods.remove("5");
        }
        if (weixin == null || TextUtils.isEmpty(weixin.getValue())) {
            methods.remove("6");
        }
        if (qq == null || TextUtils.isEmpty(qq.getValue())) {
            methods.remove("7");
        }
        if (taptap == null || TextUtils.isEmpty(taptap.getValue())) {
            methods.remove("8");
        }
        InitConfig preferredAccountMode = SdkConfigManager.getInstance().getPerferLoginType();
        // Preferring mobSecVerify with a live session also drops key "2"; a null session keeps it.
        boolean isPreferSecure = preferredAccountMode != null
                && "mobSecVerify".equals(SdkConfigManager.getInstance().getPerferLoginType().getValue())
                && SdkConfigManager.getInstance().getSession() != null;
        if (isPreferSecure) {
            methods.remove("2");
        }
        GameConfig gameConfig = SdkConfigManager.getInstance().getGameConfig();
        // Key "2" also needs both the mob app key and secret; either one empty removes it.
        boolean mobSecVerifIncomplete = gameConfig == null
                || TextUtils.isEmpty(gameConfig.getMobAppKey())
                || TextUtils.isEmpty(gameConfig.getMobSecret());
        if (mobSecVerifIncomplete) {
            methods.remove("2");
        }
        // After this step at most one of "1" and "2" remains.
        if (showBack) {
            methods.remove("1");
        } else {
            methods.remove("2");
        }
        GameConfig gameConfig2 = SdkConfigManager.getInstance().getGameConfig();
        // Guest ("4") stays only when the game config enables guests and no guest account is
        // stored. For example, guests enabled but an account already stored removes it.
        boolean allowGuestLogin = gameConfig2 != null && gameConfig2.enableGuest();
        boolean isNotLoggedInGuest = !LoginManager.getInstance().hasGuestAccount(context);
        if (!allowGuestLogin || !isNotLoggedInGuest) {
            methods.remove("4");
        }

        return methods;
    }

    /**
     * The default order is 1 to 8; a valid configured sequence replaces that order entirely.
     */
    private ArrayList<String> buildMethodList(boolean showBack) {
        ArrayList<String> methods = new ArrayList<>();
        methods.add("1");
        methods.add("2");
        methods.add("3");
        methods.add("4");
        methods.add("5");
        methods.add("6");
        methods.add("7");
        methods.add("8");

        // This filtered default list is used only when no valid sequence exists.
        filterByConfig(methods, showBack);

        InitConfig overrideSequence = SdkConfigManager.getInstance().getLoginMethodSequence();
        // The sequence counts only if it contains "_"; a single key such as "5" is ignored and the
        // default order is used.
        boolean hasValidSequence = overrideSequence != null
                && overrideSequence.getValue() != null
                && overrideSequence.getValue().contains("_");

        if (hasValidSequence) {
            String sequenceValue = overrideSequence.getValue();
            String[] segments = sequenceValue.split("_");
            ArrayList<String> sequence = new ArrayList<>(Arrays.asList(segments));
            // The LinkedHashSet drops repeats but keeps first-seen order: "5_6_5_4" becomes [5, 6,
            // 4]. It is filtered again because the sequence may name disabled methods. Unknown
            // segments pass the filter and are skipped later, at layout time.
            LinkedHashSet<String> unique = new LinkedHashSet<>(sequence);
            sequence = new ArrayList<>(unique);
            return filterByConfig(sequence, showBack);
        } else {
            return methods;
        }
    }

    private void initViews(Context context) {
        buildLayout(context, false);
    }

    private void buildLayout(Context context, boolean showBack) {
        // Must come before buildMethodList, whose guest check reads this field.
        this.context = context;
        ArrayList<String> methods = buildMethodList(showBack);

        // All seven buttons are created up front, so after construction the getters return a view
        // even for methods not placed in the bar.
        phoneVerifyView = createLabeledButton(context,"手机验证", IconPaths.getMobilePath());
        localNumberView = createLabeledButton(context,"本机号码", IconPaths.getMobilePath());
        quickExperienceView = createLabeledButton(context,"快速体验", IconPaths.getGuestPath());
        accountView = createLabeledButton(context,DeviceUtils.formatLabel("%s账号"), IconPaths.getYzIconPath());
        wechatView = createLabeledButton(context,"微信登录", IconPaths.getWechatPath());
        qqView = createLabeledButton(context,"QQ登录", IconPaths.getQqPath());
        taptapView = createLabeledButton(context,"TapTap", IconPaths.getTapPath());
        switchView = createIconView(context, IconPaths.getSelectLoginModeMorePath());

        // Key-to-view lookup. Keys with no entry, such as "3" or an unknown key from a configured
        // sequence, add no button.
        Map<String, View> viewSet = new HashMap<>();
        viewSet.put("1", phoneVerifyView);
        viewSet.put("2", localNumberView);
        viewSet.put("4", quickExperienceView);
        viewSet.put("5", accountView);
        viewSet.put("6", wechatView);
        viewSet.put("7", qqView);
        viewSet.put("8", taptapView);

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        int i = 0;
        // 最多显示前两个登录方式，中间以分隔线隔开
        for (int state = STATE_NONE; i < methods.size() && state <= STATE_FIRST; i++) {
            // The divider goes before the second slot and is added even if that key has no view.
            if (state == STATE_FIRST) {
                ImageView divider = new ImageView(context);
                divider.setId(STATE_FIRST);
                divider.setBackgroundColor(0x47FFFFFF);
                LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 1), DensityUtil.dpToPx(context, 20));
                dividerParams.leftMargin = DensityUtil.dpToPx(context, 19);
                container.addView(divider, dividerParams);
            }
            String key = "" + methods.get(i);
            if (viewSet.containsKey(key)) {
                View item = viewSet.get(key);
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // A 21dp gap separates the second button from the divider.
                if (state == STATE_FIRST) {
                    itemParams.leftMargin = DensityUtil.dpToPx(context, 21);
                }
                container.addView(item, itemParams);

            }
            state++;
        }
        LayoutParams containerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        containerParams.leftMargin = DensityUtil.dpToPx(context, 38);
        // More than two keys means some are not placed, so the switch icon is pinned right and the
        // container keeps its 38dp left margin. Otherwise the container is centred horizontally.
        // The count includes keys that have no view.
        if (methods.size() > 2) {
            LayoutParams switchParams = new LayoutParams(DensityUtil.dpToPx(context, 24), DensityUtil.dpToPx(context, 24));
            switchParams.addRule(ALIGN_PARENT_RIGHT, -1);
            switchParams.rightMargin = DensityUtil.dpToPx(context, 23);
            addView(container, containerParams);
            addView(switchView, switchParams);
        } else {
            containerParams.addRule(CENTER_HORIZONTAL, -1);
            addView(container, containerParams);
        }
    }

    /**
     * Each getter returns a view created in buildLayout; a returned view may not be attached to
     * the bar if its key was filtered out or fell beyond the second slot.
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

    public View getTaptapView() {
        return taptapView;
    }

    public View getPhoneVerifyView() {
        return phoneVerifyView;
    }

    public View getLocalNumberView() {
        return localNumberView;
    }

    public View getSwitchView() {
        return switchView;
    }
}
