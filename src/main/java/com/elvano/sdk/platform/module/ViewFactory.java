/*
 * Chooses which concrete screen class to build for the SDK type in the game config, so callers
 * deal only with contract interfaces. Callers obtain the shared instance from getInstance, which
 * also caches the config, and then call one create method per screen. Each create method reads the
 * type again, and matches it against the two groups in one if/else-if chain. Some methods build
 * one class for both groups, and most build a different class per group. Nothing is kept between
 * calls except the static instance and config.
 */
package com.elvano.sdk.platform.module;

import android.app.Activity;
import android.content.Context;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.module.loading.api.LoadingDialogApi;
import com.elvano.sdk.platform.module.forgot.step.contract.AccountStepView;
import com.elvano.sdk.platform.module.forgot.step.contract.CaptchaStepView;
import com.elvano.sdk.platform.module.forgot.step.contract.PasswordStepView;
import com.elvano.sdk.platform.module.login.view.contract.AccountLoginPageView;
import com.elvano.sdk.platform.module.login.view.contract.AccountSwitchView;
import com.elvano.sdk.platform.module.login.view.contract.ActionPairView;
import com.elvano.sdk.platform.module.login.view.contract.ButtonsView;
import com.elvano.sdk.platform.module.login.view.contract.CheckAccountView;
import com.elvano.sdk.platform.module.login.view.contract.DialogView;
import com.elvano.sdk.platform.module.login.view.contract.EntityListView;
import com.elvano.sdk.platform.module.login.view.contract.InputFormView;
import com.elvano.sdk.platform.module.login.view.contract.KeyboardView;
import com.elvano.sdk.platform.module.login.view.contract.LayoutFactoryView;
import com.elvano.sdk.platform.module.login.view.contract.LoginPageView;
import com.elvano.sdk.platform.module.login.view.contract.MultiButtonView;
import com.elvano.sdk.platform.module.login.view.contract.NextStepView;
import com.elvano.sdk.platform.module.login.view.contract.PairButtonsView;
import com.elvano.sdk.platform.module.login.view.contract.PasswordView;
import com.elvano.sdk.platform.module.login.view.contract.ProgressView;
import com.elvano.sdk.platform.module.login.view.contract.RealNameSubmitView;
import com.elvano.sdk.platform.module.login.view.contract.RealNameView;
import com.elvano.sdk.platform.module.login.view.contract.SimpleActionView;
import com.elvano.sdk.platform.module.login.view.contract.TextInputView;
import com.elvano.sdk.platform.module.login.view.contract.TipView;
import com.elvano.sdk.platform.module.login.view.contract.ToolbarView;
import com.elvano.sdk.platform.module.login.view.contract.WebLoginView;
import com.elvano.sdk.platform.module.login.view.accountdialog.AccountHistoryPage;
import com.elvano.sdk.platform.module.login.view.accountdialog.ActivationInputView;
import com.elvano.sdk.platform.module.login.view.accountdialog.ConfirmDialog;
import com.elvano.sdk.platform.module.login.view.accountlogin.GuestLoginView;
import com.elvano.sdk.platform.module.login.view.accountdialog.LoadingView;
import com.elvano.sdk.platform.module.login.view.accountdialog.LoginLoadingView;
import com.elvano.sdk.platform.module.login.view.accountdialog.LoginManageView;
import com.elvano.sdk.platform.module.login.view.accountdialog.LoginMethodDialog;
import com.elvano.sdk.platform.module.login.view.accountdialog.MinorNoticeView;
import com.elvano.sdk.platform.module.login.view.accountdialog.OneClickLoginView;
import com.elvano.sdk.platform.module.login.view.accountdialog.QzNextStepView;
import com.elvano.sdk.platform.module.login.view.accountdialog.QzQRLoginLayout;
import com.elvano.sdk.platform.module.login.view.accountdialog.QzRealNameSubmitView;
import com.elvano.sdk.platform.module.login.view.accountdialog.QzWebLoginView;
import com.elvano.sdk.platform.module.login.view.accountdialog.RealNameDoneView;
import com.elvano.sdk.platform.module.login.view.accountdialog.UserCenterView;
import com.elvano.sdk.platform.module.login.view.accountlogin.PhoneLoginView;
import com.elvano.sdk.platform.module.login.view.accountlogin.Yz6NextStepView;
import com.elvano.sdk.platform.module.login.view.accountlogin.Yz6QRLoginLayout;
import com.elvano.sdk.platform.module.login.view.accountlogin.Yz6RealNameSubmitView;
import com.elvano.sdk.platform.module.regist.contract.MobileRegisterContract;
import com.elvano.sdk.platform.module.regist.contract.RegisterView;
import com.elvano.sdk.platform.module.regist.qzmobile.QzMobileRegisterView;
import com.elvano.sdk.platform.module.upgrade.bindaccount.RebindMobileView;
import com.elvano.sdk.platform.module.upgrade.bindaccount.BindCaptchaView;
import com.elvano.sdk.platform.module.upgrade.bindaccount.BindMobileView;
import com.elvano.sdk.platform.module.upgrade.bindaccount.QzUpgradeViewA;
import com.elvano.sdk.platform.module.upgrade.bindaccount.CallCentreView;
import com.elvano.sdk.platform.module.upgrade.contract.InputViewContract;
import com.elvano.sdk.platform.module.upgrade.contract.MobileBindContract;
import com.elvano.sdk.platform.module.upgrade.contract.RebindCaptchaContract;
import com.elvano.sdk.platform.module.upgrade.contract.RebindContract;
import com.elvano.sdk.platform.module.upgrade.contract.ServiceCallContract;
import com.elvano.sdk.platform.module.upgrade.contract.TitleContract;
import com.elvano.sdk.platform.module.web.control.WebPageControl;

/**
 * Creates the views for the configured SDK type: "ElvaNo6.0" and "YQX" get the yz6 views,
 * "QiZ" and "DS" the qz views; any other type gets null.
 */
public class ViewFactory {
	/**
	 * Built lazily on the first getInstance call. Nothing shown here clears it, so every later
	 * call returns this same object.
	 */
	private static ViewFactory instance;
	/**
	 * Static and read by every create method except createZxingView. It is assigned only inside
	 * getInstance, so a ViewFactory made with the implicit public constructor reads null here if
	 * getInstance has never run, and the first create method then throws.
	 */
	private static GameConfig config;

	/**
	 * Returns the shared factory and makes sure the config is loaded. The two checks are
	 * independent: the instance is made once, but the config is fetched again on any call that
	 * still finds it null. Once it is set, the same GameConfig reference is kept, so only changes
	 * made inside that object reach the create methods.
	 */
	public static ViewFactory getInstance(){
		if (instance == null){
			instance = new ViewFactory();
		}
		// Checked apart from instance, so a null result from getGameConfig on one call is retried
		// on the next call instead of being kept for good.
		if (config == null){
			config = SdkConfigManager.getInstance().getGameConfig();
		}
		return instance;
	}

	/**
	 * "ElvaNo6.0" and "YQX" get the light loading dialog, "QiZ" and "DS" the dark one. Any other
	 * type gets null, so the caller must check before showing it.
	 */
	public LoadingDialogApi createPaymentView(Activity sa) {
		// The string literal comes first in each equals, so a null SDK type falls through every
		// branch and the method returns null instead of throwing. Matching is exact and
		// case-sensitive, so "qiz" or "DS " matches nothing.
		if ("ElvaNo6.0".equals(config.getSdkType()) || "YQX".equals(config.getSdkType())){
			// The light and dark classes share the simple name LoadingDialog, which is why both
			// are spelled out in full; the activity passed in is handed to either one unchanged.
			return new com.elvano.sdk.platform.module.loading.light.LoadingDialog(sa);
		}else if ("QiZ".equals(config.getSdkType()) || "DS".equals(config.getSdkType())){
			return new com.elvano.sdk.platform.module.loading.dark.LoadingDialog(sa);
		}
		return null;
	}

	/**
	 * The yz6 layout serves the qz types too; an unknown type gets null.
	 */
	public PasswordStepView createForgotPasswordView(SdkActivity sa, String account, int flag, String url,
													 final String status, final int version, final String title, String content) {
		// All four known types share one branch here, so null comes back only for a type outside
		// that set, such as a null type.
		if ("ElvaNo6.0".equals(config.getSdkType()) || "YQX".equals(config.getSdkType())
				|| "QiZ".equals(config.getSdkType()) || "DS".equals(config.getSdkType())){
			// All eight arguments go to the layout unchanged and in the order received. The
			// factory checks none of them, so ranges for flag and version are left to the layout.
			return new com.elvano.sdk.platform.module.forgot.step.view.PasswordStepLayout(sa, account, flag, url, status, version, title, content);
		}
		return null;
	}

	/**
	 * Both groups build a class named AccountDeleteView, one from the accountlogin package and one
	 * from accountdialog. The full package names are what tell them apart, so a change to an
	 * import would not switch them.
	 */
	public ButtonsView createLoginFormView(SdkActivity sa, String account) {
		if ("ElvaNo6.0".equals(config.getSdkType()) || "YQX".equals(config.getSdkType())){
			return new com.elvano.sdk.platform.module.login.view.accountlogin.AccountDeleteView(sa, account);
		}else if ("QiZ".equals(config.getSdkType()) || "DS".equals(config.getSdkType())){
			return new com.elvano.sdk.platform.module.login.view.accountdialog.AccountDeleteView(sa, account);
		}
		return null;
	}

	/**
	 * lastTab goes to whichever view is built without any range check. For the qz group it goes to
	 * the imported AccountHistoryPage.
	 */
	public AccountSwitchView createLoginButtonView(SdkActivity sa, int lastTab) {
		if ("ElvaNo6.0".equals(config.getSdkType()) || "YQX".equals(config.getSdkType())){
            return new com.elvano.sdk.platform.module.login.view.accountlogin.AccountLoginView(sa, lastTab);
		}else if ("QiZ".equals(config.getSdkType()) || "DS".equals(config.getSdkType())){
			return new AccountHistoryPage(sa, lastTab);
		}
		return null;
	}

	/**
	 * Takes a plain Context rather than an SdkActivity. The qz branch's unqualified
	 * LoginMethodDialog is the imported accountdialog class, while the yz6 branch spells out the
	 * accountlogin one.
	 */
	public ToolbarView createRegisterView(Context sa) {
		if ("ElvaNo6.0".equals(config.getSdkType()) || "YQX".equals(config.getSdkType())){
			return new com.elvano.sdk.platform.module.login.view.accountlogin.LoginMethodDialog(sa);
		}else if ("QiZ".equals(config.getSdkType()) || "DS".equals(config.getSdkType())){
			return new LoginMethodDialog(sa);
		}
		return null;
	}

	/**
	 * status is a varargs parameter, so a call with no trailing strings passes the view an empty
	 * array. The array is null only if the caller passes null explicitly.
	 */
	public SimpleActionView createAccountView(SdkActivity sa, boolean switchFlag, String url,
			final String... status) {
		if ("ElvaNo6.0".equals(config.getSdkType()) || "YQX".equals(config.getSdkType())){
		        return new com.elvano.sdk.platform.module.login.view.accountlogin.MinorNoticeView(sa, switchFlag, url, status);
		}else if ("QiZ".equals(config.getSdkType()) || "DS".equals(config.getSdkType())){
			// The unqualified MinorNoticeView is the imported accountdialog class, used for "QiZ"
			// and "DS".
			return new MinorNoticeView(sa, switchFlag, url, status);
		}
		return null;
	}

	/**
	 * As with the forgot-password step, the yz6 view serves the qz types too.
	 */
	public KeyboardView createSendCodeView(SdkActivity sa, int loginFlag, String account, String password,
										   int supportEmail, final String protocolUrl, final String protocol) {
		if ("ElvaNo6.0".equals(config.getSdkType()) || "YQX".equals(config.getSdkType())
				|| "QiZ".equals(config.getSdkType()) || "DS".equals(config.getSdkType())){
		    // The ints loginFlag and supportEmail, and the two protocol strings, go to
		    // SendCodeView unchanged. No argument is checked here.
		    return new com.elvano.sdk.platform.common.view.sendcode.SendCodeView(sa, loginFlag, account, password, supportEmail, protocolUrl, protocol);
		}
		return null;
	}

	/**
	 * registDropShadow chooses between two classes within each group. For example, "DS" with true
	 * gives WebPageLayout, while "YQX" with false gives WebPageContentAlt. For an unknown type the
	 * flag has no effect and the result is null.
	 */
	public WebPageControl createWebView(Context sa, boolean registDropShadow) {
		if ("ElvaNo6.0".equals(config.getSdkType()) || "YQX".equals(config.getSdkType())){
			return registDropShadow ? new com.elvano.sdk.platform.module.web.compat.WebPageLayoutAlt(sa) : new com.elvano.sdk.platform.module.web.compat.WebPageContentAlt(sa);
		}else if ("QiZ".equals(config.getSdkType()) || "DS".equals(config.getSdkType())){
			return registDropShadow ? new com.elvano.sdk.platform.module.web.page.WebPageLayout(sa) : new com.elvano.sdk.platform.module.web.page.WebPageContent(sa);
		}
		return null;
	}

	/**
	 * Unlike every other method here, this one checks no SDK type and returns nothing. It builds a
	 * CaptureView for any type, unknown ones included, and drops the reference, so the caller gets
	 * no handle to the view.
	 */
	public void createZxingView(SdkActivity sa) {
		new com.elvano.sdk.platform.third.zxing.view.CaptureView(sa);
	}

	/**
	 * The third_channelID flag is passed unchanged to ConfirmDialog in both groups. The qz branch
	 * uses the imported accountdialog ConfirmDialog, and the yz6 branch uses the accountlogin one
	 * spelled out in full.
	 */
	public DialogView createLoginPanelView(Context context, boolean third_channelID) {
		if ("ElvaNo6.0".equals(config.getSdkType()) || "YQX".equals(config.getSdkType())){
			return new com.elvano.sdk.platform.module.login.view.accountlogin.ConfirmDialog(context, third_channelID);
		}else if ("QiZ".equals(config.getSdkType()) || "DS".equals(config.getSdkType())){
			return new ConfirmDialog(context, third_channelID);
		}
		return null;
	}

	/**
	 * The yz6 group gets LoginHistoryView and the qz group LoginManageView. Both are only seen
	 * through EntityListView, so callers must stick to that interface.
	 */
	public EntityListView createUpgradeContextView(Context sa) {
		if ("ElvaNo6.0".equals(config.getSdkType()) || "YQX".equals(config.getSdkType())){
			return new com.elvano.sdk.platform.module.login.view.accountlogin.LoginHistoryView(sa);
		}else if ("QiZ".equals(config.getSdkType()) || "DS".equals(config.getSdkType())){
			return new LoginManageView(sa);
		}
		return null;
	}

	/**
	 * The yz6 group takes its class from the upgrade.bind package and the qz group from
	 * upgrade.bindaccount. The same package split holds in createUpgradeDialogView,
	 * createUpgradeProgressView, createUpgradeInstallView, createUpgradeCheckView and
	 * createUpgradeNoticeView.
	 */
	public InputViewContract createUpgradeTaskView(SdkActivity sa) {
		if ("ElvaNo6.0".equals(config.getSdkType()) || "YQX".equals(config.getSdkType())){
			return new com.elvano.sdk.platform.module.upgrade.bind.ChangeBindView(sa);
		}else if ("QiZ".equals(config.getSdkType()) || "DS".equals(config.getSdkType())){
			return new com.elvano.sdk.platform.module.upgrade.bindaccount.BoundMobileView(sa);
		}
		return null;
	}

	/**
	 * Takes a Context. Yz6NextStepView and QzNextStepView are the imported accountlogin and
	 * accountdialog classes.
	 */
	public NextStepView createQuickLoginView(Context sa) {
		if ("ElvaNo6.0".equals(config.getSdkType()) || "YQX".equals(config.getSdkType())){
			return new Yz6NextStepView(sa);
		}else if ("QiZ".equals(config.getSdkType()) || "DS".equals(config.getSdkType())){
			return new QzNextStepView(sa);
		}
		return null;
	}

	/**
	 * A null result from this method, as from every create method here, means only that the type
	 * was not recognized. There is no try/catch, so an exception thrown by a view constructor
	 * reaches the caller.
	 */
	public RebindContract createUpgradeDialogView(SdkActivity sa) {
		if ("ElvaNo6.0".equals(config.getSdkType()) || "YQX".equals(config.getSdkType())){
			return new com.elvano.sdk.platform.module.upgrade.bind.MobileBindStep(sa);
		}else if ("QiZ".equals(config.getSdkType()) || "DS".equals(config.getSdkType())){
			return new RebindMobileView(sa);
		}
		return null;
	}

	/**
	 * Builds Yz6RealNameSubmitView for the yz6 group and QzRealNameSubmitView for the qz group,
	 * both seen only as RealNameSubmitView.
	 */
	public RealNameSubmitView createPhoneLoginView(Context sa) {
		if ("ElvaNo6.0".equals(config.getSdkType()) || "YQX".equals(config.getSdkType())){
			return new Yz6RealNameSubmitView(sa);
		}else if ("QiZ".equals(config.getSdkType()) || "DS".equals(config.getSdkType())){
			return new QzRealNameSubmitView(sa);
		}
		return null;
	}

	/**
	 * The yz6 group gets upgrade.bind SuccessView and the qz group the imported QzUpgradeViewA,
	 * both seen only as TitleContract.
	 */
	public TitleContract createUpgradeProgressView(SdkActivity sa) {
		if ("ElvaNo6.0".equals(config.getSdkType()) || "YQX".equals(config.getSdkType())){
			return new com.elvano.sdk.platform.module.upgrade.bind.SuccessView(sa);
		}else if ("QiZ".equals(config.getSdkType()) || "DS".equals(config.getSdkType())){
			return new QzUpgradeViewA(sa);
		}
		return null;
	}

	/**
	 * The yz6 group gets the accountlogin LoginView and the qz group OneClickLoginView. Both are
	 * returned as MultiButtonView, so callers may use only that contract.
	 */
	public MultiButtonView createAgreementView(Context sa) {
        if ("ElvaNo6.0".equals(config.getSdkType()) || "YQX".equals(config.getSdkType())){
            return new com.elvano.sdk.platform.module.login.view.accountlogin.LoginView(sa);
        }else if ("QiZ".equals(config.getSdkType()) || "DS".equals(config.getSdkType())){
            return new OneClickLoginView(sa);
        }
        return null;
    }

	/**
	 * The yz6 group gets upgrade.bind RebindCaptchaView and the qz group the imported
	 * BindCaptchaView from bindaccount.
	 */
	public RebindCaptchaContract createUpgradeInstallView(SdkActivity sa) {
		if ("ElvaNo6.0".equals(config.getSdkType()) || "YQX".equals(config.getSdkType())){
			return new com.elvano.sdk.platform.module.upgrade.bind.RebindCaptchaView(sa);
		}else if ("QiZ".equals(config.getSdkType()) || "DS".equals(config.getSdkType())){
			return new BindCaptchaView(sa);
		}
		return null;
	}

	/**
	 * The yz6 group gets upgrade.bind ServiceCallView and the qz group the imported
	 * CallCentreView.
	 */
	public ServiceCallContract createUpgradeCheckView(SdkActivity sa) {
		if ("ElvaNo6.0".equals(config.getSdkType()) || "YQX".equals(config.getSdkType())){
			return new com.elvano.sdk.platform.module.upgrade.bind.ServiceCallView(sa);
		}else if ("QiZ".equals(config.getSdkType()) || "DS".equals(config.getSdkType())){
			return new CallCentreView(sa);
		}
		return null;
	}

	/**
	 * The yz6 group gets upgrade.bind MobileBindView and the qz group the imported bindaccount
	 * BindMobileView.
	 */
	public MobileBindContract createUpgradeNoticeView(SdkActivity sa) {
		if ("ElvaNo6.0".equals(config.getSdkType()) || "YQX".equals(config.getSdkType())){
            return new com.elvano.sdk.platform.module.upgrade.bind.MobileBindView(sa);
        }else if ("QiZ".equals(config.getSdkType()) || "DS".equals(config.getSdkType())){
             return new BindMobileView(sa);
        }
        return null;
    }

	/**
	 * The yz6mobile and qzmobile registration views both sit behind MobileRegisterContract.
	 */
	public MobileRegisterContract createRegistStepView(SdkActivity sa) {
		if ("ElvaNo6.0".equals(config.getSdkType()) || "YQX".equals(config.getSdkType())){
            return new com.elvano.sdk.platform.module.regist.yz6mobile.Yz6MobileRegisterView(sa);
		}else if ("QiZ".equals(config.getSdkType()) || "DS".equals(config.getSdkType())){
			return new QzMobileRegisterView(sa);
		}
		return null;
	}

	/**
	 * One account registration view serves every skin.
	 */
	public RegisterView createRegistResultView(SdkActivity sa) {
		if ("ElvaNo6.0".equals(config.getSdkType()) || "YQX".equals(config.getSdkType())
				|| "QiZ".equals(config.getSdkType()) || "DS".equals(config.getSdkType())){
			// The same accountlogin AccountRegisterView is built for "ElvaNo6.0", "YQX", "QiZ" and
			// "DS".
			return new com.elvano.sdk.platform.module.login.view.accountlogin.AccountRegisterView(sa);
		}
		return null;
	}

	/**
	 * One view serves every skin.
	 */
	public CaptchaStepView createForgotStepView(SdkActivity sa) {
		if ("ElvaNo6.0".equals(config.getSdkType()) || "YQX".equals(config.getSdkType())
				|| "QiZ".equals(config.getSdkType()) || "DS".equals(config.getSdkType())){
			// The same UnbindStepLayout is built for all four known types.
			return new com.elvano.sdk.platform.module.forgot.step.view.UnbindStepLayout(sa);
		}
		return null;
	}

	/**
	 * The yz6 layout serves the qz types too.
	 */
	public AccountStepView createForgotResultView(SdkActivity sa) {
		if ("ElvaNo6.0".equals(config.getSdkType()) || "YQX".equals(config.getSdkType())
				|| "QiZ".equals(config.getSdkType()) || "DS".equals(config.getSdkType())){
			return new com.elvano.sdk.platform.module.forgot.step.view.AccountStepLayout(sa);
		}
		return null;
	}

	/**
	 * The yz6 group gets the accountlogin LoadingLayout and the qz group the imported
	 * accountdialog LoadingView, both as ProgressView.
	 */
	public ProgressView createUserCenterView(SdkActivity sa) {
		if ("ElvaNo6.0".equals(config.getSdkType()) || "YQX".equals(config.getSdkType())){
			return new com.elvano.sdk.platform.module.login.view.accountlogin.LoadingLayout(sa);
		}else if ("QiZ".equals(config.getSdkType()) || "DS".equals(config.getSdkType())){
			return new LoadingView(sa);
		}
		return null;
	}

	/**
	 * Both groups build a class named RealNameDoneView. The yz6 branch spells out the accountlogin
	 * one, and the unqualified name is the imported accountdialog class.
	 */
	public InputFormView createBindPhoneView(SdkActivity sa) {
		if ("ElvaNo6.0".equals(config.getSdkType()) || "YQX".equals(config.getSdkType())){
			return new com.elvano.sdk.platform.module.login.view.accountlogin.RealNameDoneView(sa);
		}else if ("QiZ".equals(config.getSdkType()) || "DS".equals(config.getSdkType())){
			return new RealNameDoneView(sa);
		}
		return null;
	}

	/**
	 * As above, a class named RealNameAuthView exists in both packages, and each branch gives its
	 * package in full.
	 */
	public RealNameView createSwitchAccountView(SdkActivity sa) {
		if ("ElvaNo6.0".equals(config.getSdkType()) || "YQX".equals(config.getSdkType())){
			return new com.elvano.sdk.platform.module.login.view.accountlogin.RealNameAuthView(sa);
		}else if ("QiZ".equals(config.getSdkType()) || "DS".equals(config.getSdkType())){
			return new com.elvano.sdk.platform.module.login.view.accountdialog.RealNameAuthView(sa);
		}
		return null;

	}

	/**
	 * Both branches build the same accountdialog LoginLoadingView; the yz6 branch just spells out
	 * the imported name. So the type decides only whether a view is built at all, not which one.
	 */
	public TipView createQrLoginView(SdkActivity sa) {
		if ("ElvaNo6.0".equals(config.getSdkType()) || "YQX".equals(config.getSdkType())){
		    return new com.elvano.sdk.platform.module.login.view.accountdialog.LoginLoadingView(sa);
		}else if ("QiZ".equals(config.getSdkType()) || "DS".equals(config.getSdkType())){
			return new LoginLoadingView(sa);
		}
		return null;
	}

	/**
	 * Builds Yz6QRLoginLayout for the yz6 group and QzQRLoginLayout for the qz group.
	 */
	public ActionPairView createQrLoginLayout(SdkActivity sa) {
		if ("ElvaNo6.0".equals(config.getSdkType()) || "YQX".equals(config.getSdkType())){
            return new Yz6QRLoginLayout(sa);
		}else if ("QiZ".equals(config.getSdkType()) || "DS".equals(config.getSdkType())){
			return new QzQRLoginLayout(sa);
		}
		return null;
	}

	/**
	 * One view serves every skin.
	 */
	public PasswordView createVerifyView(SdkActivity sa) {
		if ("ElvaNo6.0".equals(config.getSdkType()) || "YQX".equals(config.getSdkType())
				|| "QiZ".equals(config.getSdkType()) || "DS".equals(config.getSdkType())){
			// MobilePasswordView is built for all four known types.
			return new com.elvano.sdk.platform.module.login.view.accountlogin.MobilePasswordView(sa);
		}
		return null;
	}

	/**
	 * One view serves every skin.
	 */
	public PairButtonsView createSecurityView(SdkActivity sa) {
		if ("ElvaNo6.0".equals(config.getSdkType()) || "YQX".equals(config.getSdkType())
				|| "QiZ".equals(config.getSdkType()) || "DS".equals(config.getSdkType())){
			// FaceVerifyView is built for all four known types.
			return new com.elvano.sdk.platform.module.login.view.accountlogin.FaceVerifyView(sa);
		}
		return null;
	}

	/**
	 * The yz6 group gets the accountlogin ActivationView and the qz group the imported
	 * ActivationInputView, both as CheckAccountView.
	 */
	public CheckAccountView createProtocolView(SdkActivity sa) {
		if ("ElvaNo6.0".equals(config.getSdkType()) || "YQX".equals(config.getSdkType())){
		    return new com.elvano.sdk.platform.module.login.view.accountlogin.ActivationView(sa);
		}else if ("QiZ".equals(config.getSdkType()) || "DS".equals(config.getSdkType())){
			return new ActivationInputView(sa);
		}
		return null;
	}

	/**
	 * One view serves every skin.
	 */
	public TextInputView createHintView(SdkActivity sa) {
		if ("ElvaNo6.0".equals(config.getSdkType()) || "YQX".equals(config.getSdkType())
				|| "QiZ".equals(config.getSdkType()) || "DS".equals(config.getSdkType())){
			// BulletinView is built for all four known types.
			return new com.elvano.sdk.platform.module.login.view.accountlogin.BulletinView(sa);
		}
		return null;
	}

	/**
	 * The yz6 types get GuestLoginView, the qz types the accountdialog AccountLoginView.
	 */
	public AccountLoginPageView createCaptchaView(SdkActivity sa) {
		if ("ElvaNo6.0".equals(config.getSdkType()) || "YQX".equals(config.getSdkType())){
		    return new com.elvano.sdk.platform.module.login.view.accountlogin.GuestLoginView(sa);
		}else if ("QiZ".equals(config.getSdkType()) || "DS".equals(config.getSdkType())){
			return new com.elvano.sdk.platform.module.login.view.accountdialog.AccountLoginView(sa);
		}
		return null;
	}

	/**
	 * The yz6 branch spells out Yz6WebLoginView, and the qz branch uses the imported
	 * QzWebLoginView.
	 */
	public WebLoginView createTipView(SdkActivity sa) {
		if ("ElvaNo6.0".equals(config.getSdkType()) || "YQX".equals(config.getSdkType())){
		    return new com.elvano.sdk.platform.module.login.view.accountlogin.Yz6WebLoginView(sa);
		}else if ("QiZ".equals(config.getSdkType()) || "DS".equals(config.getSdkType())){
			return new QzWebLoginView(sa);
		}
		return null;
	}

	/**
	 * Here the yz6 branch uses the imported accountlogin PhoneLoginView and the qz branch spells
	 * out the accountdialog one. That is the reverse of how most methods here qualify names, so a
	 * check of the imports is needed before either branch is edited.
	 */
	public LoginPageView createPasswordView(SdkActivity sa) {
		if ("ElvaNo6.0".equals(config.getSdkType()) || "YQX".equals(config.getSdkType())){
		    return new PhoneLoginView(sa);
		}else if ("QiZ".equals(config.getSdkType()) || "DS".equals(config.getSdkType())){
			return new com.elvano.sdk.platform.module.login.view.accountdialog.PhoneLoginView(sa);
		}
		return null;
	}

	/**
	 * Both groups pass the same fixed arguments, false and "", so callers cannot vary them through
	 * this method. The qz branch uses the imported accountdialog UserCenterView.
	 */
	public LayoutFactoryView createBindAccountView(SdkActivity sa) {
        if ("ElvaNo6.0".equals(config.getSdkType()) || "YQX".equals(config.getSdkType())){
            return new com.elvano.sdk.platform.module.login.view.accountlogin.UserCenterView(sa,false,"");
        }else if ("QiZ".equals(config.getSdkType()) || "DS".equals(config.getSdkType())){
            return new UserCenterView(sa,false,"");
        }
        // Reached only when the type matches neither group; callers must check for null before
        // showing the view.
        return null;
    }
}
