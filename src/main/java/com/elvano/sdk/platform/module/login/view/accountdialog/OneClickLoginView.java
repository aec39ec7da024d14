/*
 * Builds the content of a one-click phone login popup: the masked phone number, a hint, an
 * agreement checkbox row, a login button and, when the preferred login type is "mobSecVerify", a
 * bar of other login entries. createContentView must run before any setter, because it creates
 * dialog, agreementView, loginButton and panel, which the MultiButtonView setters then wire. The
 * third-party and guest buttons go through wrappers that call ensureAgreed. If the agreement is
 * unchecked, the action key is stored in pendingAccount and the PrivacyDialog opens with a
 * ConfirmClickListener. Agreement links and dialog links feed the same caller listeners, sending
 * "true" or "" respectively.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.elvano.sdk.platform.common.view.input.AgreementView;
import com.elvano.sdk.platform.common.view.input.BasePopupView;
import com.elvano.sdk.platform.common.view.input.QzXButton;
import com.elvano.sdk.platform.common.view.agreement.PrivacyDialog;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.entity.PreVerifyResult2;
import com.elvano.sdk.platform.login.SdkActivityStack;
import com.elvano.sdk.platform.module.login.view.contract.MultiButtonView;

import java.io.IOException;
import java.util.Deque;

public class OneClickLoginView extends BasePopupView implements MultiButtonView {
    /**
     * These ids anchor the RelativeLayout rules (BELOW, RIGHT_OF), so each must be distinct within
     * its container.
     */
    private static final int PRIVACY_ID = 20;
    private static final int TITLE_ID = 10;
    private static final int HINT_ID = 11;
    private static final int CHECKBOX_ID = 12;
    private static final int FOOTER_ID = 13;
    private static final int BUTTON_ID = 14;
    /**
     * The privacy confirmation dialog, created in createContentView. Every setter that touches it
     * throws if called earlier.
     */
    PrivacyDialog dialog;
    AgreementView agreementView;
    /**
     * Set by setPhoneSelectListener and read by PolicyLinkSpan. A span tap before that setter runs
     * would dereference null.
     */
    SingleDataClickListener agreementListener;// 协议点击
    /**
     * Set by setAreaSelectListener.
     */
    SingleDataClickListener accountListener;
    /**
     * Set by setSingleDataSelectListener.
     */
    SingleDataClickListener loginListener = null;
    /**
     * Set by setAccountSelectListener.
     */
    SingleDataClickListener dialogListener;
    private QzXButton loginButton;
    private SingleClickListener clickListener;
    private Context context;
    private LoginTypeBar panel;
    /**
     * Flags for the WeChat, QQ and TapTap configs, in that order. createContentView sets them
     * before createContentLayout reads them to hide panel buttons.
     */
    private boolean hasFirstConfig = false;
    private boolean hasSecondConfig = false;
    private boolean hasThirdConfig = false;
    /**
     * Called by AgreementCheckListener each time the agreement box becomes checked.
     */
    View.OnClickListener checkListener;
    /**
     * Key of the last action blocked by ensureAgreed. Each blocked click overwrites it, so only
     * the most recent one is kept.
     */
    String pendingAccount = "";

    public OneClickLoginView(Context context) {
        super(context);
    }

    /**
     * Builds a 14dp checkbox from the checked and unchecked icon files. On IOException, the trace
     * is printed and the platform's default button drawable stays in place.
     */
    private CheckBox createContainer(Context context) {
        CheckBox checkBox = new CheckBox(context);
        int iconSize = DensityUtil.dpToPx(context, 14);
        try {
            Drawable d = DrawableUtils.loadCheckableDrawable(context, IconPaths.getCboxCheckedPath(),
                    IconPaths.getCboxUncheckedPath(), iconSize, iconSize);
            checkBox.setButtonDrawable(d);
        } catch (IOException e) {
            e.printStackTrace();
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iconSize, iconSize);
        params.rightMargin = DensityUtil.dpToPx(context, 10);
        checkBox.setLayoutParams(params);
        checkBox.setPadding(0, 0, 0, 0);
        checkBox.setChecked(false);
        return checkBox;
    }

    /**
     * Puts the existing agreementView on the left and the linked agreement text to its right. It
     * reads the agreementView field, so that field must already be created.
     */
    private RelativeLayout createAgreementLayout(Context context, String config) {
        RelativeLayout.LayoutParams lp1;
        RelativeLayout.LayoutParams lp2;
        RelativeLayout layout = new RelativeLayout(context);

        agreementView.setId(PRIVACY_ID);
        lp1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);

        TextView agreementTextView = new TextView(context);
        String agreementText = "我已阅读并同意示例用户服务协议、登录政策和\n" + config;
        SpannableString spannable = new SpannableString(agreementText);
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Colour and size cover the whole text, and the
        // clickable spans are added on top.
        spannable.setSpan(new ForegroundColorSpan(0xff9b9b9b), 0, agreementText.length(), 33);
        spannable.setSpan(new AbsoluteSizeSpan(DensityUtil.dpToPx(context, 12)), 0, agreementText.length(), 33);
        PolicyLinkSpan userAgreementSpan = new PolicyLinkSpan(this);
        // The lengths 8 and 4 equal the character counts of the two literal phrases. Both phrases
        // sit in the fixed prefix, so indexOf never returns -1 here.
        spannable.setSpan(userAgreementSpan, agreementText.indexOf("示例用户服务协议"),
                        agreementText.indexOf("示例用户服务协议") + 8,
                        33);
        UserAgreementSpan privacySpan = new UserAgreementSpan(this);
        spannable.setSpan(privacySpan,
                        agreementText.indexOf("登录政策"),
                        agreementText.indexOf("登录政策") + 4, 33);

        PrivacyPolicySpan regulationSpan = new PrivacyPolicySpan(this);
        // This span runs from just past the first "和" to the end, covering the newline and the
        // whole config text. That "和" is always the one in the literal prefix, even if config
        // contains another.
        spannable.setSpan(regulationSpan, agreementText.indexOf("和")+1, agreementText.length(), 33);
        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementTextView.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色
        agreementTextView.setText(spannable);
        lp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp2.addRule(RelativeLayout.RIGHT_OF, PRIVACY_ID);
        lp2.leftMargin = DensityUtil.dpToPx(context, 4);

        layout.addView(agreementView, lp1);
        layout.addView(agreementTextView, lp2);
        return layout;
    }

    @Override
    public View createContentView(Context context, String... authorization) {
        this.context = context;
        this.setMessage("免验证码登录");
        // Created here and sized below to 305x132dp, vertically centred on a transparent
        // background.
        dialog = new PrivacyDialog(context,true);
        Window dialogWindow = dialog.getWindow();
        if(dialogWindow!=null){
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(dialogWindow.getAttributes());
            params.gravity = Gravity.CENTER_VERTICAL;
            params.width = DensityUtil.dpToPx(context, 305);
            params.height = DensityUtil.dpToPx(context, 132);
            dialogWindow.setAttributes(params);
        }
        // A third-party flag is set only when the game config enables third-party login and that
        // provider's config value is non-empty.
        GameConfig gameConfig = SdkConfigManager.getInstance().getGameConfig();
        if (gameConfig != null && gameConfig.isThirdLogin()) {
            InitConfig wt = SdkConfigManager.getInstance().getWeixin();
            InitConfig qt = SdkConfigManager.getInstance().getQq();
            InitConfig tt = SdkConfigManager.getInstance().getTaptap();
            if (wt != null && !TextUtils.isEmpty(wt.getValue())) {
                hasFirstConfig = true;
            }
            if (qt != null && !TextUtils.isEmpty(qt.getValue())) {
                hasSecondConfig = true;
            }
            if (tt != null && !TextUtils.isEmpty(tt.getValue())) {
                hasThirdConfig = true;
            }
        }
        boolean phoneFlag=false;
        if(SdkConfigManager.getInstance().getPerferLoginType()!=null){
            String phoneConfig = SdkConfigManager.getInstance().getPerferLoginType().getValue();
            if("mobSecVerify".equals(phoneConfig)){
                phoneFlag=true;
            }
        }
        // Ends true only when the activity stack exists and holds exactly one entry. For example,
        // null gives false, size 1 gives true and size 3 gives false.
        boolean isNotStack=true;
        Deque<String> stack= SdkActivityStack.getInstance().getStack();
        if(stack!=null){
            if(stack.size()==1){
                isNotStack=true;
            }else {
                isNotStack=false;
            }
        }
        isNotStack=(stack!=null)&(isNotStack);

        boolean isShow=true;
        // The back control is hidden only when phone login is preferred and this is the sole
        // stacked activity. In every other case it shows.
        if(phoneFlag&&isNotStack){
            isShow=false;
        }
        setBackVisible(isShow);
        // Must come after the flag computation above, because createContentLayout hides panel
        // buttons based on those flags.
        RelativeLayout content = createContentLayout(context, authorization);
        return content;
    }

    private RelativeLayout createContentLayout(Context context, String[] authorization) {
        // The session is dereferenced without a null check, so a session result must be stored in
        // SdkConfigManager before the view is built.
        PreVerifyResult2 data = SdkConfigManager.getInstance().getSession();
        data.getPrivacyName();
        String maskPhone = data.getSecurityPhone();
        RelativeLayout container = new RelativeLayout(context);

        TextView maskTitle = new TextView(context);
        maskTitle.setText(maskPhone);
        maskTitle.setId(TITLE_ID);
        maskTitle.setTextColor(0xff313131);
        maskTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        // Vertical chain: title at 24dp from the top, then the hint, agreement row and button,
        // each placed BELOW the previous id, all horizontally centred.
        RelativeLayout.LayoutParams t1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        t1.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        t1.topMargin = DensityUtil.dpToPx(context, 24);

        TextView maskHint = new TextView(context);
        maskHint.setText(DeviceUtils.resolveText("未注册的手机号将自动注册%s账号"));
        maskHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        maskHint.setTextColor(0xffa0a0a0);
        maskHint.setId(HINT_ID);
        RelativeLayout.LayoutParams t2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        t2.addRule(RelativeLayout.BELOW, TITLE_ID);
        t2.topMargin = DensityUtil.dpToPx(context, 10);
        t2.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);

        // Created here, so the agreement-related setters below must run after createContentView.
        agreementView = new AgreementView(context, 0, true);
        agreementView.setId(CHECKBOX_ID);
        agreementView.setCheckedChangeListener(new AgreementCheckListener(this));//选中时回调
        RelativeLayout.LayoutParams t3 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        t3.leftMargin = DensityUtil.dpToPx(context, 25);
        t3.rightMargin = DensityUtil.dpToPx(context, 20);
        t3.topMargin = DensityUtil.dpToPx(context, 20);
        t3.addRule(RelativeLayout.BELOW, HINT_ID);
        t3.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);

        loginButton = new QzXButton(context);
        loginButton.setText("一键登录");
        loginButton.setTopMargin(0);
        loginButton.setId(BUTTON_ID);
        RelativeLayout.LayoutParams t4 = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(context, 282),
                DensityUtil.dpToPx(context, 40));
        t4.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        t4.addRule(RelativeLayout.BELOW, CHECKBOX_ID);
        t4.topMargin = DensityUtil.dpToPx(context, 12);

        // The panel is always created, so the panel setters never hit null even when the panel is
        // not added to the container below.
        panel = new LoginTypeBar(context);
        RelativeLayout.LayoutParams t5 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        t5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        t5.bottomMargin = DensityUtil.dpToPx(context, 20);
        // Hides a provider button when its flag is false: QQ for the second flag, WeChat for the
        // first, TapTap for the third.
        if (!hasSecondConfig) {
            panel.getQqView().setVisibility(View.GONE);
        }
        if (!hasFirstConfig) {
            panel.getWechatView().setVisibility(View.GONE);
        }
        if (!hasThirdConfig) {
            panel.getTapView().setVisibility(View.GONE);
        }
        container.addView(maskTitle, t1);
        container.addView(maskHint, t2);
        container.addView(agreementView, t3);
        container.addView(loginButton, t4);

        InitConfig config = SdkConfigManager.getInstance().getPerferLoginType();
        String value = null;
        if (config != null) {
            value = SdkConfigManager.getInstance().getPerferLoginType().getValue();
        }
        // The panel is attached only for "mobSecVerify". Otherwise its buttons are wired but never
        // shown.
        if ("mobSecVerify".equals(value)) {
            container.addView(panel, t5);
        }
        return container;
    }

    @Override
    public void setSingleClickListener(SingleClickListener listener) {
        // The login button gets its listener wrapped in SingleClickLoginListener, together with
        // this view.
        this.loginButton.setOnClickListener(new SingleClickLoginListener(this, listener));
    }

    @Override
    public void setSingleDataSelectListener(SingleDataClickListener listener) {
        loginListener=listener;
    }

    @Override
    public void setAccountSelectListener(SingleDataClickListener listener) {
        this.dialogListener=listener;
        // One listener, two sources: the dialog's user-privacy link sends "" and the agreement
        // link sends "true".
        this.dialog.setUserPrivacyListener(new InitialDataListener(this, listener));
        this.agreementView.setAgreementClickListener(new AgreementDataListener(this, listener));
    }

    @Override
    public void setOnCloseClickListener(View.OnClickListener onClickListener) {
        // Despite the method name, this wires the panel's phone-verify button.
        this.panel.getPhoneVerifyView().setOnClickListener(new PhoneVerifyClickListener(this, onClickListener));
    }

    @Override
    public void setPhoneSelectListener(SingleDataClickListener listener) {
        this.agreementListener = listener;
        // The dialog's privacy link sends "", the policy link sends "true", and PolicyLinkSpan
        // reuses the stored field.
        this.dialog.setPrivacyListener(new EmptyDataListener(this, listener));
        this.agreementView.setPolicyClickListener(new AgreementTrueListener(this, listener));
    }

    @Override
    public void setOnOkClickListener(View.OnClickListener onClickListener) {
        // Wires the panel's manage button through ManageClickListener.
        this.panel.getManageView().setOnClickListener(new ManageClickListener(this, onClickListener));
    }

    @Override
    public void setAreaSelectListener(SingleDataClickListener listener) {
        // The dialog's operator-privacy link sends "" and the privacy link sends "true". The
        // listener is also kept in accountListener.
        this.dialog.setOperatorsPrivacyListener(new EmptyDataRegisterListener(this, listener));
        this.agreementView.setPrivacyClickListener(new AgreementTrueRegisterListener(this, listener));
        this.accountListener = listener;
    }

    @Override
    public void setOnMenuClickListener(View.OnClickListener onClickListener) {
        // Wires the panel's account button through AccountClickListener.
        this.panel.getAccountView().setOnClickListener(new AccountClickListener(this, onClickListener));
    }

    @Override
    public void setOnTitleClickListener(View.OnClickListener onClickListener) {
        // Routes the quick-experience button through the agreement gate with the key "guestLogin".
        this.panel.getQuickExperienceView().setOnClickListener(new GuestClickListener(this, onClickListener));
    }

    @Override
    public void setOnSearchClickListener(View.OnClickListener onClickListener) {
        // Routes the WeChat button through the agreement gate with the key "wxLogin".
        this.panel.getWechatView().setOnClickListener(new WxClickListener(this, onClickListener));
    }

    @Override
    public void setOnShareClickListener(View.OnClickListener onClickListener) {
        // Routes the QQ button through the agreement gate with the key "qqLogin".
        this.panel.getQqView().setOnClickListener(new QqClickListener(this, onClickListener));
    }

    @Override
    public void setOnSettingClickListener(View.OnClickListener onClickListener) {
        // Stored only. It fires later, from AgreementCheckListener, when the box becomes checked.
        checkListener = onClickListener;
    }

    @Override
    public void setOnHelpClickListener(View.OnClickListener onClickListener) {
        // Routes the TapTap button through the agreement gate with the key "tapLogin".
        this.panel.getTapView().setOnClickListener(new TapClickListener(this, onClickListener));
    }

    private void showDialog() {
        // A new ConfirmClickListener is installed on every show, before the dialog appears.
        this.dialog.setLoginAllListener(new ConfirmClickListener(this));
        this.dialog.showDialog();
    }

    // 未勾选协议时记住待执行的操作并弹出协议确认框
    boolean ensureAgreed(String key) {
        // Returns true so the caller runs its action at once. Otherwise it returns false, and the
        // caller drops the click until the dialog flow resumes it.
        if (!this.agreementView.isAgreed()) {
            this.pendingAccount = key;
            this.showDialog();
            return false;
        }
        return true;
    }
}
