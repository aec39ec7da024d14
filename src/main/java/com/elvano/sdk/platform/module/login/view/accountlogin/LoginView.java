/*
 * Builds the one-key login panel: a title holding the session's security phone, a hint, an
 * agreement view and a one-key login button. A bottom bar of other login methods is added only
 * when the preferred login type is "mobSecVerify". createCustomView must run before the
 * MultiButtonView setters, because it creates the privacy dialog, loads the third-party flags and
 * builds the views those setters wire up. Several setters use these views without a null check.
 * Gated third-party clicks pass through ensureAgreed, which, while the agreement is unchecked,
 * stores a pending key and shows the privacy dialog instead. Each link reports to a data listener:
 * "true" when tapped on the agreement view, an empty string when tapped in the dialog.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.SingleClickListener;
import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.view.agreement.AgreementView;
import com.elvano.sdk.platform.common.view.agreement.BasePanelView;
import com.elvano.sdk.platform.common.view.agreement.PrivacyDialog;
import com.elvano.sdk.platform.common.view.agreement.Yz6XButton;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.entity.PreVerifyResult2;
import com.elvano.sdk.platform.login.SdkActivityStack;
import com.elvano.sdk.platform.module.login.view.contract.MultiButtonView;

import java.io.IOException;

public class LoginView extends BasePanelView implements MultiButtonView {

    /**
     * View ids that let RelativeLayout rules such as BELOW refer to sibling views. Title, hint,
     * agreement view and one-key button stack in that order.
     */
    private static final int TITLE_ID = 10;
    private static final int HINT_ID  = 11;
    private static final int AGREE_ID = 12;
    private static final int SPARE_ID = 13;
    private static final int ONE_KEY_ID = 14;
    /**
     * Id given to the agreement view in createAgreementRow, so that the link text can be placed
     * RIGHT_OF it.
     */
    private static final int AGREEMENT_ROW_ID = 20;

    /**
     * Context from the most recent createCustomView call.
     */
    private Context displayContext;

    /** 一键登录大按钮 */
    private Yz6XButton oneKeyLoginButton;
    private LoginMethodBar buttonBar;
    private SingleClickListener loginListener;
    /**
     * Listeners kept by setPhoneSelectListener, setAccountSelectListener and setAreaSelectListener
     * respectively, in addition to the wrappers those setters install.
     */
    SingleDataClickListener loginDataListener;
    SingleDataClickListener registerDataListener;
    SingleDataClickListener mobileDataListener;
    AgreementView agreementView;
    /**
     * Set by setOnSettingClickListener and called by AgreeCheckedListener when the agreement
     * becomes checked.
     */
    View.OnClickListener agreeCheckedListener;
    /**
     * Privacy dialog created in createCustomView. showDialog opens it when a gated action is
     * attempted without agreement.
     */
    PrivacyDialog dialog;
    /**
     * Visibility flags for the bottom bar: C for WeChat, D for QQ, E for TapTap and B for the
     * account entry. Only B defaults to shown. loadConfigFlags may change them and
     * createContentLayout reads them, so they must be settled before the layout is built.
     */
    private boolean showOptionC = false;
    private boolean showOptionD = false;
    private boolean showOptionE = false;
    private boolean showOptionB = true;
    /**
     * Stored by setSingleDataSelectListener.
     */
    SingleDataClickListener agreeDataListener = null;
    /**
     * Key of the gated action, such as "qqLogin", recorded by ensureAgreed when agreement was
     * missing. It starts empty.
     */
    String pendingAccount = "";

    public LoginView(Context context) {
        super(context);
    }

    /**
     * Builds a 14dp square checkbox with custom checked and unchecked icons, a 10dp right margin
     * and no padding, starting unchecked. If the icons fail to load, the IOException is printed
     * and the checkbox keeps its default button drawable.
     */
    private CheckBox createContainer(Context context) {
        CheckBox btn = new CheckBox(context);
        int s = DensityUtil.dpToPx(context, 14);
        try {
            Drawable checkBoxDrawables = DrawableUtils.loadCheckableDrawable(context,
                    IconPaths.getCboxCheckedPath(), IconPaths.getCboxUncheckedPath(), s, s);
            btn.setButtonDrawable(checkBoxDrawables);
        } catch (IOException e) {
            e.printStackTrace();
        }
        RelativeLayout.LayoutParams lpBtn = new RelativeLayout.LayoutParams(s, s);
        lpBtn.setMargins(0, 0, DensityUtil.dpToPx(context, 10), 0);
        btn.setLayoutParams(lpBtn);
        btn.setPadding(0, 0, 0, 0);
        btn.setChecked(false);
        return btn;
    }

    /**
     * Places agreementView at the row's left and a link text 4dp to its right. agreementView must
     * already exist, which happens only once createContentLayout has created it.
     */
    private RelativeLayout createAgreementRow(Context context, String p4) {
        RelativeLayout row = new RelativeLayout(context);

        agreementView.setId(AGREEMENT_ROW_ID);
        RelativeLayout.LayoutParams lpCheckbox = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lpCheckbox.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);

        TextView tx = new TextView(context);
        // The fixed text ends with "和" and a line break, and p4 is appended after them. Every link
        // range below is located by indexOf in this string.
        String content0 = "我已阅读并同意星海用户服务协议、登录政策和\n" + p4;

        SpannableString spannableString = new SpannableString(content0);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xFF9B9B9B);
        // Gray color and the 12dp size cover the whole string. AbsoluteSizeSpan is given pixels
        // here, hence the dpToPx conversion.
        spannableString.setSpan(foregroundColorSpan, 0, content0.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan sp = new AbsoluteSizeSpan(DensityUtil.dpToPx(context, 12));
        spannableString.setSpan(sp, 0, content0.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new FirstLinkSpan(this);
        spannableString.setSpan(clickableSpan, content0.indexOf("星海用户服务协议"),
                content0.indexOf("星海用户服务协议") + "星海用户服务协议".length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan1 = new SecondLinkSpan(this);
        spannableString.setSpan(clickableSpan1, content0.indexOf("登录政策"),
                content0.indexOf("登录政策") + "登录政策".length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan2 = new ThirdLinkSpan(this);
        // The third link runs from just after the first "和" to the end, that is, the line break
        // plus p4. The fixed text's only "和" comes before p4, so a "和" inside p4 does not shift
        // the range.
        spannableString.setSpan(clickableSpan2, content0.indexOf("和") + "和".length(),
                content0.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 可点击
        tx.setMovementMethod(LinkMovementMethod.getInstance());
        tx.setHighlightColor(Color.TRANSPARENT); // 设置点击后的颜色为透明，否则会一片蓝色。

        tx.setText(spannableString);

        RelativeLayout.LayoutParams lpAgreement = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lpAgreement.addRule(RelativeLayout.RIGHT_OF, AGREEMENT_ROW_ID);
        lpAgreement.setMargins(DensityUtil.dpToPx(context, 4), 0, 0, 0);
        row.addView(agreementView, lpCheckbox);
        row.addView(tx, lpAgreement);
        return row;
    }

    /**
     * Returns true when the agreement view is checked. Otherwise it records the pending action
     * key, opens the privacy dialog and returns false, and the wrappers calling it then drop the
     * click. Needs createCustomView to have run, because both agreementView and dialog are used.
     */
    boolean ensureAgreed(String pending) {
        if (!agreementView.isChecked()) {
            pendingAccount = pending;
            showDialog();
            return false;
        }
        return true;
    }

    /**
     * 创建登录面板内容视图。
     *
     * @param context 上下文
     * @param pars    附加参数
     * @return 内容视图
     */
    private RelativeLayout createContentLayout(Context context, String[] pars) {
        // The session's security phone becomes the panel title text.
        PreVerifyResult2 session = SdkConfigManager.getInstance().getSession();
        session.getPrivacyName();
        String securityPhone = session.getSecurityPhone();

        RelativeLayout root = new RelativeLayout(context);

        // Vertical chain, each item horizontally centered: title 24dp from the top, hint 10dp
        // below it, agreement view 20dp below the hint, one-key button 12dp below that.
        TextView title = new TextView(context);
        title.setText(securityPhone);
        title.setId(TITLE_ID);
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        RelativeLayout.LayoutParams lpTitle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lpTitle.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        lpTitle.topMargin = DensityUtil.dpToPx(context, 24);

        TextView hint = new TextView(context);
        hint.setText(DeviceUtils.formatText("未注册的手机号将自动注册%s账号"));
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        hint.setTextColor(0xFFC6C6C6);
        hint.setId(HINT_ID);
        RelativeLayout.LayoutParams lpHint = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lpHint.addRule(RelativeLayout.BELOW, TITLE_ID);
        lpHint.topMargin = DensityUtil.dpToPx(context, 10);
        lpHint.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);

        // A new AgreementView is created on every build. Wrappers installed on an earlier instance
        // are not carried over, and the check listener forwards ticks through
        // AgreeCheckedListener.
        agreementView = new AgreementView(context, 0, true);
        agreementView.setId(AGREE_ID);
        agreementView.setCheckChangeListener(new AgreeCheckedListener(this));

        RelativeLayout.LayoutParams lpAgree = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lpAgree.leftMargin = DensityUtil.dpToPx(context, 25);
        lpAgree.rightMargin = DensityUtil.dpToPx(context, 20);
        lpAgree.topMargin = DensityUtil.dpToPx(context, 20);
        lpAgree.addRule(RelativeLayout.BELOW, HINT_ID);
        lpAgree.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);

        // 一键登录按钮
        oneKeyLoginButton = new Yz6XButton(context);
        oneKeyLoginButton.setText("本机号码一键登录");
        oneKeyLoginButton.setTopMargin(0);
        oneKeyLoginButton.setId(ONE_KEY_ID);
        // The one-key button is 282 by 40dp and sits under the agreement view.
        RelativeLayout.LayoutParams lpSpare = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(context, 282),
                DensityUtil.dpToPx(context, 40));
        lpSpare.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        lpSpare.addRule(RelativeLayout.BELOW, AGREE_ID);
        lpSpare.topMargin = DensityUtil.dpToPx(context, 12);

        // The bar is always created, so the bar setters find it non-null even when it is not
        // attached to root below.
        buttonBar = new LoginMethodBar(context);
        RelativeLayout.LayoutParams lpButtonBar = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 添加到父布局的底部
        lpButtonBar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        // 设置底部边距
        lpButtonBar.bottomMargin = DensityUtil.dpToPx(context, 20);

        // Hides the entry of each method whose flag is off. With the default flags, QQ, WeChat and
        // TapTap are hidden and the account entry stays.
        if (!showOptionD){
            buttonBar.getQqView().setVisibility(View.GONE);
        }

        if (!showOptionC){
            buttonBar.getWechatView().setVisibility(View.GONE);
        }

        if (!showOptionE){
            buttonBar.getTaptapView().setVisibility(View.GONE);
        }

        if (!showOptionB){
            buttonBar.getAccountView().setVisibility(View.GONE);
        }

        root.addView(title, lpTitle);
        root.addView(hint, lpHint);
        root.addView(agreementView, lpAgree);
        root.addView(oneKeyLoginButton, lpSpare);

        // 首选登录方式为 mobSecVerify 时才显示更多登录方式的组件
        boolean more = SdkConfigManager.getInstance().getPerferLoginType() != null;

        // A null preferred type, or any value other than "mobSecVerify", leaves the bar out of the
        // layout.
        if (more) {
            more = "mobSecVerify".equals(SdkConfigManager.getInstance().getPerferLoginType().getValue());
        }

        if (more) {
            root.addView(buttonBar, lpButtonBar);
        }
        return root;
    }

    /**
     * A new DismissClickListener is installed on the dialog every time, just before it is shown.
     */
    private void showDialog() {
        dialog.setLoginAllListener(new DismissClickListener(this));
        dialog.showDialog();
    }

    /**
     * 从配置项加载第三方登录开关。
     */
    private void loadConfigFlags() {
        // A non-empty value turns on WeChat, QQ or TapTap; these flags are only ever switched on
        // here. The account entry differs: a non-empty value sets showOptionB to whether it equals
        // "1", so "0" hides it. A missing or empty value keeps the default of shown.
        InitConfig wxValue = SdkConfigManager.getInstance().getWeixin();
        InitConfig qqValue = SdkConfigManager.getInstance().getQq();
        InitConfig tapTapValue = SdkConfigManager.getInstance().getTaptap();
        InitConfig ElvanoLoginValue = SdkConfigManager.getInstance().getElvanoLogin();
        if (wxValue != null && !TextUtils.isEmpty(wxValue.getValue())) {
            showOptionC = true;
        }
        if (qqValue != null && !TextUtils.isEmpty(qqValue.getValue())) {
            showOptionD = true;
        }
        if (tapTapValue != null && !TextUtils.isEmpty(tapTapValue.getValue())) {
            showOptionE = true;
        }
        if (ElvanoLoginValue != null && !TextUtils.isEmpty(ElvanoLoginValue.getValue())){
            showOptionB = "1".equals(ElvanoLoginValue.getValue());
        }
    }

    @Override
    public View createCustomView(Context context, String... pars) {
        // Order matters: the dialog and flags are prepared before createContentLayout, which reads
        // the flags and builds the views the setters need.
        displayContext = context;
        //创建dialog
        dialog = new PrivacyDialog(context, true);
        Window mWindow = dialog.getWindow();
        if (mWindow != null) {
            mWindow.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
            wl.copyFrom(mWindow.getAttributes());
            wl.gravity = Gravity.CENTER_VERTICAL;
            wl.width = DensityUtil.dpToPx(context, 305);
            wl.height = DensityUtil.dpToPx(context, 132);
            mWindow.setAttributes(wl);
        }

        GameConfig config = SdkConfigManager.getInstance().getGameConfig();
        // 接入方式设成第三方，才能按照初始化的配置开关显示不同的登录方式
        if (config != null && config.isThirdLogin()) {
            loadConfigFlags();
        }
        boolean isOneKeyLogin = SdkConfigManager.getInstance().getPerferLoginType() != null
                && "mobSecVerify".equals(SdkConfigManager.getInstance().getPerferLoginType().getValue());
        boolean isLastActivity = SdkActivityStack.getInstance().getStack() != null
                && SdkActivityStack.getInstance().getStack().size() == 1;
        // Back is hidden only when one-key login is preferred and this is the sole activity on the
        // SDK stack. For example, with two activities on the stack, back stays visible.
        setBackVisible(!(isOneKeyLogin & isLastActivity));
        return createContentLayout(context, pars);
    }


    // The methods below implement MultiButtonView
    @Override
    public void setOnTitleClickListener(final View.OnClickListener listener) {
        // Each bar setter wires a fixed entry: title to quick experience, search to WeChat, share
        // to QQ, menu to account, help to TapTap, close to phone verification, ok to switch. The
        // guest, WeChat, QQ and TapTap wrappers call ensureAgreed first. Each bar setter does
        // nothing while the bar or its entry is null.
        if (buttonBar != null && buttonBar.getQuickExperienceView() != null) {
            buttonBar.getQuickExperienceView().setOnClickListener(new GuestLoginClickListener(this, listener));
        }
    }

    @Override
    public void setOnSearchClickListener(final View.OnClickListener listener) {
        if (buttonBar != null && buttonBar.getWechatView() != null) {
            buttonBar.getWechatView().setOnClickListener(new WxLoginClickListener(this, listener));
        }
    }

    @Override
    public void setOnShareClickListener(final View.OnClickListener listener) {
        if (buttonBar != null && buttonBar.getQqView() != null) {
            buttonBar.getQqView().setOnClickListener(new QqLoginClickListener(this, listener));
        }
    }

    @Override
    public void setOnSettingClickListener(final View.OnClickListener listener) {
        // Not attached to any view; AgreeCheckedListener calls it when the agreement gets checked.
        agreeCheckedListener = listener;
    }

    @Override
    public void setOnMenuClickListener(final View.OnClickListener listener) {
        if (buttonBar != null && buttonBar.getAccountView() != null) {
            buttonBar.getAccountView().setOnClickListener(new ForwardClickListenerC(this, listener));
        }
    }

    @Override
    public void setOnHelpClickListener(final View.OnClickListener listener) {
        if (buttonBar != null && buttonBar.getTaptapView() != null) {
            buttonBar.getTaptapView().setOnClickListener(new TapLoginClickListener(this, listener));
        }
    }

    @Override
    public void setOnCloseClickListener(final View.OnClickListener listener) {
        if (buttonBar != null && buttonBar.getPhoneVerifyView() != null) {
            buttonBar.getPhoneVerifyView().setOnClickListener(new ForwardClickListener(this, listener));
        }
    }

    @Override
    public void setOnOkClickListener(final View.OnClickListener listener) {
        if (buttonBar != null && buttonBar.getSwitchView() != null) {
            buttonBar.getSwitchView().setOnClickListener(new ForwardClickListenerB(this, listener));
        }
    }

    @Override
    public void setSingleClickListener(SingleClickListener listener) {
        // There is no null check, so calling this before createCustomView has built
        // oneKeyLoginButton throws a NullPointerException.
        oneKeyLoginButton.setOnClickListener(new GuardedClickListener(this, listener));
    }

    @Override
    public void setSingleDataSelectListener(final SingleDataClickListener listener) {
        agreeDataListener = listener;
    }

    @Override
    public void setAreaSelectListener(final SingleDataClickListener listener) {
        // The dialog's operators link reports an empty string and the agreement view's extra link
        // reports "true", both to the same listener. Both dialog and agreementView must already
        // exist.
        dialog.setOperatorsPrivacyListener(new TertiaryClearDataListener(this, listener));
        agreementView.setExtraClickListener(new TertiaryTrueDataListener(this, listener));
        mobileDataListener = listener;
    }

    @Override
    public void setPhoneSelectListener(final SingleDataClickListener listener) {
        // Same pattern for the policy link: "" from the dialog, "true" from the agreement view.
        loginDataListener = listener;
        dialog.setPrivacyListener(new PrimaryClearDataListener(this, listener));
        agreementView.setPolicyClickListener(new PrimaryTrueDataListener(this, listener));
    }

    @Override
    public void setAccountSelectListener(final SingleDataClickListener listener) {
        // Same pattern for the user agreement link: "" from the dialog, "true" from the agreement
        // view.
        registerDataListener = listener;
        dialog.setUserPrivacyListener(new SecondaryClearDataListener(this, listener));
        agreementView.setAgreementClickListener(new SecondaryTrueDataListener(this, listener));
    }
}
