/*
 * Builds the popup that lists other login methods as a scrollable option list, and owns the
 * privacy dialog shown for a chosen method. createContentView stores the context and sizes the
 * privacy dialog. It then asks getLoginTypes for the ordered codes that survive filterLoginTypes,
 * pairs each code with its label and icon, and hands the result to an OptionAdapter. Row clicks go
 * to an AccountItemClickListener, and showDialog lets other package classes open the privacy
 * dialog for a given login type. The listener setters only store callbacks in fields.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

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
import com.elvano.sdk.platform.common.view.input.BasePopupView;
import com.elvano.sdk.platform.common.view.agreement.PrivacyDialog;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.login.LoginManager;
import com.elvano.sdk.platform.login.SdkActivityStack;
import com.elvano.sdk.platform.module.login.view.contract.ToolbarView;
import com.elvano.sdk.platform.module.login.view.qz.items.OptionAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class LoginMethodDialog extends BasePopupView implements ToolbarView {
    private Context context;
    public static final int DEFAULT_ID = 0x01;
    /**
     * Created in createContentView; showPrivacyDialog dereferences it, so it must not be called
     * before then.
     */
    PrivacyDialog dialog;
    View.OnClickListener phoneListener;
    View.OnClickListener localNumberListener;
    private View.OnClickListener quickExperienceListener;
    View.OnClickListener accountListener;
    View.OnClickListener wechatListener;
    private View.OnClickListener qqListener;
    private View.OnClickListener tapListener;
    SingleDataClickListener itemClickListener;

    public LoginMethodDialog(Context context) {
        super(context);
    }

    public LoginMethodDialog(Context context, boolean isLogin) {
        super(context);
    }

    /**
     * The wrapper margins read this.context, so createContentView must assign it first. The
     * adapter receives the code-to-entry map in its iteration order, which is the filtered login
     * order.
     */
    private RelativeLayout createListLayout(Context context, Map<String, String> loginMethodMap) {
        RelativeLayout accountListWrapper = new RelativeLayout(context);
        RelativeLayout.LayoutParams accountListWrapperParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        accountListWrapperParams.leftMargin = DensityUtil.dpToPx(this.context, 10);
        accountListWrapperParams.topMargin = DensityUtil.dpToPx(this.context, 20);
        accountListWrapperParams.rightMargin = DensityUtil.dpToPx(this.context, 10);
        accountListWrapperParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);

        accountListWrapper.setLayoutParams(accountListWrapperParams);

        ListView accountList = new ListView(context);
        RelativeLayout.LayoutParams accountListParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        accountListParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        accountListParams.leftMargin = DensityUtil.dpToPx(context, 10);
        accountListParams.rightMargin = DensityUtil.dpToPx(context, 10);
        accountList.setLayoutParams(accountListParams);

        OptionAdapter accountAdapter = new OptionAdapter(context);
        accountList.setAdapter(accountAdapter);
        accountAdapter.setEntries(loginMethodMap);
        accountList.setOnItemClickListener(new AccountItemClickListener(this, accountAdapter));
        // A 10 dp divider spaces the option rows apart.
        accountList.setDividerHeight(DensityUtil.dpToPx(this.context, 10));

        accountList.setVerticalScrollBarEnabled(false);
        accountList.setHorizontalScrollBarEnabled(false);
        accountListWrapper.addView(accountList);
        return accountListWrapper;
    }

    /**
     * Removes codes in place and returns the same list. ArrayList.remove(Object) drops only the
     * first match, so callers must pass lists without duplicates. Code 3 is always dropped. Code 5
     * needs a non-empty value other than 0, codes 6, 7 and 8 need a non-empty value, and code 4
     * needs guest login enabled with no existing guest account.
     */
    private ArrayList<String> filterLoginTypes(ArrayList<String> loginTypes) {
        loginTypes.remove("3");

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

        // When peekSecond returns the MobLoginModel class name, the local-number option 2 is
        // removed; otherwise phone verification 1 is removed. Either way, at most one of the two
        // survives this step.
        String second = SdkActivityStack.getInstance().peekSecond();
        boolean isLogin = "com.elvano.sdk.platform.module.login.MobLoginModel".equals(second);

        if (isLogin) {
            loginTypes.remove("2");
        } else {
            loginTypes.remove("1");
        }

        GameConfig gameConfig = SdkConfigManager.getInstance().getGameConfig();
        // Option 2 also needs a game config holding both the mob app key and the mob secret, so
        // this can remove it even when the stack check kept it.
        boolean b = gameConfig == null
                || TextUtils.isEmpty(gameConfig.getMobAppKey())
                || TextUtils.isEmpty(gameConfig.getMobSecret());
        if (b) {
            loginTypes.remove("2");
        }

        GameConfig config = SdkConfigManager.getInstance().getGameConfig();
        // Reads this.context, which createContentView sets before calling getLoginTypes.
        boolean isNoGuest = !LoginManager.getInstance().hasGuestAccount(context);
        boolean isEnableGuest = config != null && config.enableGuest() && isNoGuest;

        if (!isEnableGuest) {
            loginTypes.remove("4");
        }

        return loginTypes;
    }

    /**
     * Starts from the fixed candidates and filters them. A sequence value that contains an
     * underscore replaces that order. For example, 6_1_6_x_2 splits into 6, 1, 6, x, 2; the
     * LinkedHashSet keeps the first occurrences 6, 1, x, 2; the non-numeric x is dropped; and
     * filtering gives the final order. A value with no underscore, such as a single 6, is ignored
     * and the default order is returned.
     */
    private ArrayList<String> getLoginTypes() {
        String[] values = {"1", "2", "4", "5", "6", "7", "8"};
        List<String> items = Arrays.asList(values);
        ArrayList<String> loginTypes = new ArrayList<>(items);

        loginTypes = filterLoginTypes(loginTypes);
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
            // Deduplicating matters here because filterLoginTypes removes only one occurrence of
            // each code.
            LinkedHashSet linkedHashSet = new LinkedHashSet(strings1);
            loginTypes = new ArrayList<String>(linkedHashSet);
            Iterator<String> iterator = loginTypes.iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                // Numeric codes outside the candidate set survive this loop; createContentView
                // later skips any code that has no label entry.
                if (!isNumeric(next)) {
                    iterator.remove();
                }
            }
            return filterLoginTypes(loginTypes);
        }
    }

    /**
     * Accepts anything Integer.parseInt accepts, including signed values such as -3; null or blank
     * input returns false.
     */
    private static boolean isNumeric(String type) {
        try {
            Integer.parseInt(type);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Package-level entry point that opens the privacy dialog on a given instance; that instance's
     * createContentView must already have run.
     */
    static void showDialog(LoginMethodDialog helper, String loginType) {
        helper.showPrivacyDialog(loginType);
    }

    /**
     * Only the agree-all listener receives loginType; the two policy listeners receive just this
     * dialog.
     */
    private void showPrivacyDialog(String loginType) {
        dialog.setLoginAllListener(new AgreeAllClickListener(this, loginType));
        dialog.setPrivacyListener(new LoginPrivacyClickListener(this));
        dialog.setUserPrivacyListener(new ServicePrivacyClickListener(this));
        dialog.showDialog();
    }

    @Override
    public View createContentView(Context context, String... value) {
        setBackVisible(true);
        this.context = context;
        // The window attributes are copied and then overridden, so only gravity, width and height
        // change: 305 by 132 dp, vertically centred, on a transparent background.
        dialog = new PrivacyDialog(context, false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.width = DensityUtil.dpToPx(context, 305);
            layoutParams.height = DensityUtil.dpToPx(context, 132);
            window.setAttributes(layoutParams);
        }
        // Each surviving code is looked up in a HashMap of entries and copied into a
        // LinkedHashMap, so the option list keeps getLoginTypes' order; codes with no entry are
        // dropped. Each entry is the label and the icon path joined by two commas.
        ArrayList<String> loginTypes = getLoginTypes();
        Map<String, String> loginMethodMap = new HashMap<>();
        loginMethodMap.put("1", "手机验证,," + IconPaths.getMobilePath());
        loginMethodMap.put("2", "本机号码,," + IconPaths.getMobilePath());
        loginMethodMap.put("4", "快速体验,," + IconPaths.getGuestPath());
        loginMethodMap.put("5", "账号密码,," + IconPaths.getYzIconPath());
        loginMethodMap.put("6", "微信登录,," + IconPaths.getWechatPath());
        loginMethodMap.put("7", "QQ登录,," + IconPaths.getQqPath());
        loginMethodMap.put("8", "TapTap,," + IconPaths.getTapPath());
        Map<String, String> paramMap = new LinkedHashMap<>();
        for (String loginType : loginTypes) {
            if (loginMethodMap.containsKey(loginType)) {
                String method = loginMethodMap.get(loginType);
                paramMap.put(loginType, method);
            }
        }
        // Only the back control is shown here; the close control is hidden.
        setCloseVisible(false);
        setMessage("更多登录方式");
        return createListLayout(context, paramMap);
    }


    @Override
    public void setSingleDataListener(SingleDataClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * The setter names come from ToolbarView and don't match the stored roles. Agree stores phone
     * verification, login stores local number, register stores quick experience, forgot stores
     * account, phone stores WeChat, email stores QQ and help stores TapTap.
     */
    @Override
    public void setOnAgreeClickListener(View.OnClickListener listener) {
        phoneListener = listener;
    }

    @Override
    public void setOnLoginClickListener(View.OnClickListener listener) {
        localNumberListener = listener;
    }


    @Override
    public void setOnRegisterClickListener(View.OnClickListener listener) {
        quickExperienceListener = listener;
    }

    @Override
    public void setOnForgotClickListener(View.OnClickListener listener) {
        accountListener = listener;
    }

    @Override
    public void setOnPhoneClickListener(View.OnClickListener listener) {
        wechatListener = listener;
    }

    @Override
    public void setOnEmailClickListener(View.OnClickListener listener) {
        qqListener = listener;
    }

    @Override
    public void setOnHelpClickListener(View.OnClickListener listener) {
        tapListener = listener;
    }
}
