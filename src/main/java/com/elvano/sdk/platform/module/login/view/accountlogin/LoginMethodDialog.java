/*
 * Builds a panel that lists every enabled login method as an icon-and-text row. It also owns a
 * PrivacyDialog that showPrivacyDialog binds with listeners and shows for a given account key.
 * createCustomView creates that dialog and builds the filtered, optionally reordered list of
 * method keys. It maps each key to a "label,,iconPath" string and hands the ordered map to an
 * IconTextAdapter; row clicks go to AccountTypeItemClickListener. The ToolbarView setters store
 * one click listener per method, plus a selection listener. Which phone option appears depends on
 * the second entry of SdkActivityStack.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.view.agreement.BasePanelView;
import com.elvano.sdk.platform.common.view.agreement.PrivacyDialog;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.login.LoginManager;
import com.elvano.sdk.platform.login.SdkActivityStack;
import com.elvano.sdk.platform.module.login.view.contract.ToolbarView;
import com.elvano.sdk.platform.module.login.view.yz6.adapter.IconTextAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

public class LoginMethodDialog extends BasePanelView implements ToolbarView {
    public static final int MODE_DEFAULT = 1;
    /**
     * Created in createCustomView; bindAndShow dereferences it, so showPrivacyDialog must not run
     * before this panel's view exists.
     */
    PrivacyDialog dialog;
    /**
     * Per-method click listeners stored by the ToolbarView setters below; each setter states which
     * method it fills.
     */
    View.OnClickListener phoneVerifyListener;
    View.OnClickListener accountListener;
    View.OnClickListener wechatListener;
    private View.OnClickListener taptapListener;
    View.OnClickListener localNumberListener;
    SingleDataClickListener selectListener;
    private View.OnClickListener qqListener;
    private View.OnClickListener quickExperienceListener;
    /**
     * Set in createCustomView and used by buildListLayout for dp conversion and by the
     * guest-account check in filterByConfig.
     */
    private Context context;
    public LoginMethodDialog(Context context) {
        super(context);
    }

    public LoginMethodDialog(Context context, boolean showBack) {
        super(context);
    }

    /**
     * Margins are converted with the context field, not the parameter, so this.context must
     * already be set; createCustomView assigns it first.
     */
    private RelativeLayout buildListLayout(Context context, Map<String, String> data) {
        RelativeLayout uiWrapper = new RelativeLayout(context);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        containerParams.leftMargin = DensityUtil.dpToPx(this.context, 10);
        containerParams.topMargin = DensityUtil.dpToPx(this.context, 20);
        containerParams.rightMargin = DensityUtil.dpToPx(this.context, 10);
        containerParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        uiWrapper.setLayoutParams(containerParams);

        ListView accountListView = new ListView(context);
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        listParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        accountListView.setLayoutParams(listParams);

        IconTextAdapter adapter = new IconTextAdapter(context);
        accountListView.setAdapter(adapter);
        // Entries keep the insertion order of the LinkedHashMap built in createCustomView, so rows
        // appear in method order.
        adapter.setEntries(data);
        accountListView.setOnItemClickListener(new AccountTypeItemClickListener(this,adapter));
        // A 10dp gap separates rows.
        accountListView.setDividerHeight(DensityUtil.dpToPx(this.context, 10));
        accountListView.setVerticalScrollBarEnabled(false);
        accountListView.setHorizontalScrollBarEnabled(false);
        uiWrapper.addView(accountListView);

        return uiWrapper;
    }
    /**
     * Removes keys in place and returns the same list. Unlike the bar version, it makes no
     * mobile-login or preferred-type check.
     */
    private ArrayList<String> filterByConfig(ArrayList<String> methods) {
        methods.remove("3");

        InitConfig weixin = SdkConfigManager.getInstance().getWeixin();
        InitConfig qq = SdkConfigManager.getInstance().getQq();
        InitConfig taptap = SdkConfigManager.getInstance().getTaptap();
        InitConfig elvano = SdkConfigManager.getInstance().getElvanoLogin();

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
        // The second stack entry is compared with the mobile login model's class name: a match
        // removes key "2", anything else removes key "1". At most one phone option survives.
        boolean isOnKeyLoginDeclined = "com.elvano.sdk.platform.module.login.MobLoginModel".equals(
                SdkActivityStack.getInstance().peekSecond());
        if (isOnKeyLoginDeclined) {
            //上一页为一键登录时，移除本机号码；
            methods.remove("2");
        } else {
            //否则移除手机验证；
            methods.remove("1");
        }
        GameConfig gameConfig = SdkConfigManager.getInstance().getGameConfig();
        boolean mobSecVerifIncomplete = gameConfig == null
                || TextUtils.isEmpty(gameConfig.getMobAppKey())
                || TextUtils.isEmpty(gameConfig.getMobSecret());
        // Key "2" is also dropped when the mob app key or secret is empty. With the mobile model
        // second on the stack and a missing key, neither phone option remains.
        if (mobSecVerifIncomplete) {
            methods.remove("2");
        }
        GameConfig gameConfig2 = SdkConfigManager.getInstance().getGameConfig();
        // Guest ("4") stays only when guests are enabled and no guest account is stored for the
        // context.
        boolean allowGuestLogin = gameConfig2 != null && gameConfig2.enableGuest();
        boolean isNotLoggedInGuest = !LoginManager.getInstance().hasGuestAccount(context);
        if (!allowGuestLogin || !isNotLoggedInGuest) {
            methods.remove("4");
        }

        return methods;
    }

    /**
     * Static entry point that relies on createCustomView having created the dialog.
     */
    static void showPrivacyDialog(LoginMethodDialog view, String accountKey) {
        view.bindAndShow(accountKey);
    }

    private ArrayList<String> buildMethodList() {
        // The default keys exclude "3"; filterByConfig still removes it, which matters for
        // configured sequences.
        String[] methodKeys = new String[]{"1", "2", "4", "5", "6", "7", "8"};
        ArrayList<String> methods = new ArrayList<>(Arrays.asList(methodKeys));
        filterByConfig(methods);

        InitConfig overrideSequence = SdkConfigManager.getInstance().getLoginMethodSequence();
        // Only a value containing "_" replaces the default order.
        boolean hasValidSequence = overrideSequence != null
                && overrideSequence.getValue() != null
                && overrideSequence.getValue().contains("_");

        if (hasValidSequence) {
            String sequenceValue = overrideSequence.getValue();
            String[] segments = sequenceValue.split("_");
            ArrayList<String> sequence = new ArrayList<>(Arrays.asList(segments));
            LinkedHashSet<String> unique = new LinkedHashSet<>(sequence);
            sequence = new ArrayList<>(unique);
            // Segments that Integer.parseInt rejects are dropped: "6_x_6_5" dedupes to [6, x, 5]
            // and then becomes [6, 5] before filtering. Numeric keys with no name, such as "9",
            // survive here and are skipped in createCustomView.
            Iterator<String> iterator = sequence.iterator();
            while(iterator.hasNext()) {
                String s = iterator.next();
                if (!isNumeric(s)) {
                    iterator.remove();
                }
            }
            return filterByConfig(sequence);
        } else {
            return methods;
        }
    }

    /**
     * Sets all three listeners on every call before showing; only the agree-all listener receives
     * accountKey.
     */
    private void bindAndShow(String accountKey) {

        dialog.setLoginAllListener(new AgreeAllPrivacyClickListener(this, accountKey));
        dialog.setPrivacyListener(new LoginPrivacyClickListener(this));
        dialog.setUserPrivacyListener(new ServicePrivacyClickListener(this));
        dialog.showDialog();
    }
    @Override
    public View createCustomView(Context context, String... msgs) {
        setBackVisible(true);
        this.context = context;

        dialog = new PrivacyDialog(context, false);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the dialog's own content define its visible
            // shape.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams attrs = new WindowManager.LayoutParams();
            // copyFrom keeps the window's other attributes; only gravity and the 305x132dp size
            // are replaced.
            attrs.copyFrom(window.getAttributes());
            attrs.gravity = Gravity.CENTER_VERTICAL;
            attrs.width = DensityUtil.dpToPx(context, 305);
            attrs.height = DensityUtil.dpToPx(context, 132);
            window.setAttributes(attrs);
        }
        ArrayList<String> methods = buildMethodList();

        // 各登录方式的名称与图标路径
        Map<String, String> methodNames = new HashMap<>();
        // Each value is the label and the icon path joined by ",,"; IconTextAdapter receives these
        // strings as built here.
        methodNames.put("1", "手机验证" + ",," + IconPaths.getMobilePath());
        methodNames.put("2", "本机号码" + ",," + IconPaths.getMobilePath());
        methodNames.put("4", "快速体验" + ",," + IconPaths.getGuestPath());
        methodNames.put("5", DeviceUtils.formatLabel("%s账号") + ",," + IconPaths.getYzIconPath());
        methodNames.put("6", "微信登录" + ",," + IconPaths.getWechatPath());
        methodNames.put("7", "QQ登录" + ",," + IconPaths.getQqPath());
        methodNames.put("8", "TapTap" + ",," + IconPaths.getTapPath());

        // 过滤列表，只保留methods中存在的方法
        Map<String, String> data = new LinkedHashMap<>();
        // Iterating methods keeps its order in the LinkedHashMap; keys with no entry in
        // methodNames are skipped.
        for (String methodId : methods) {
            if (methodNames.containsKey(methodId)) {
                data.put(methodId, methodNames.get(methodId));
            }
        }

        return buildListLayout(context, data);
    }

    /**
     * Any string Integer.parseInt accepts counts, including "+5" and "-1". Null, empty and
     * out-of-range values such as "99999999999" throw and return false.
     */
    private static boolean isNumeric(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void setSingleDataListener(SingleDataClickListener listener) {
        this.selectListener = listener;
    }

    @Override
    public void setOnAgreeClickListener(View.OnClickListener listener) {
        // The agree hook stores the quick-experience listener.
        this.quickExperienceListener = listener;
    }

    @Override
    public void setOnLoginClickListener(View.OnClickListener listener) {
        // The login hook stores the phone-verification listener.
        this.phoneVerifyListener = listener;
    }

    @Override
    public void setOnRegisterClickListener(View.OnClickListener listener) {
        // The register hook stores the local-number listener.
        this.localNumberListener = listener;
    }

    @Override
    public void setOnForgotClickListener(View.OnClickListener listener) {
        // The forgot hook stores the account listener.
        this.accountListener = listener;
    }

    @Override
    public void setOnPhoneClickListener(View.OnClickListener listener) {
        // The phone hook stores the WeChat listener.
        this.wechatListener = listener;
    }

    @Override
    public void setOnEmailClickListener(View.OnClickListener listener) {
        // The email hook stores the QQ listener.
        this.qqListener = listener;
    }

    @Override
    public void setOnHelpClickListener(View.OnClickListener listener) {
        // The help hook stores the TapTap listener.
        this.taptapListener = listener;
    }
}
