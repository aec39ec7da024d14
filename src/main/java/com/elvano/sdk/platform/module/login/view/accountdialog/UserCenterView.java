/*
 * Builds the user center popup: a top bar with a title and a close button, a row showing the
 * current account's name and ID, and a list of menu entries from SdkConfigManager whose taps go to
 * UserCenterItemClickListener. createContentView assembles these through createContentLayout. The
 * view fields set along the way are what getTitle and the setOn...ClickListener methods act on, so
 * those return empty or do nothing until the content is built. The class also builds query strings
 * for web requests: formatMessage signs a sorted parameter set with MD5, getLocalizedText adds a
 * ticket and advances a sequence kept in the local database, and getDisplayText lists game and
 * role fields without signing.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.input.BasePopupView;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.module.login.view.contract.LayoutFactoryView;
import com.elvano.sdk.platform.module.login.view.qz.items.GameListAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class UserCenterView extends BasePopupView implements
		LayoutFactoryView {

	/**
	 * Kept from the constructor; getLocalizedText uses it to open the database and to show a
	 * toast.
	 */
	private Context appContext;

	/**
	 * Account switch icon in the account row. It is created in createLinearLayout and gets a click
	 * handler only through setOnConfirmClickListener.
	 */
	private ImageView moreButton;

	/**
	 * Close button in the top bar. It starts with a CloseCenterClickListener, which
	 * setOnCancelClickListener replaces.
	 */
	private ImageView settingsButton;

	/**
	 * Shows "ID:" followed by the account UUID; getTitle reads this text back.
	 */
	private TextView idText;

	private ImageView arrowView;

	/**
	 * View id given to idText so that the arrow's RIGHT_OF rule in the same RelativeLayout can
	 * refer to it.
	 */
	private static final int SUBTITLE_ID = 2;

	public UserCenterView(Context context, boolean needPassword,
			String... args) {
		super(context, needPassword, args);
		this.appContext = context;
	}

	/**
	 * Builds the close button: a 35dp square pinned to the right with 12dp top and right margins
	 * and 8dp padding on every side, which leaves 19dp for the icon. The state drawable takes the
	 * pressed image first and the normal image second.
	 */
	private ImageView createMoreButton(Context context) {
		RelativeLayout.LayoutParams layoutStrokeImg = new RelativeLayout.LayoutParams(
				DensityUtil.dpToPx(context, 35.0f),
				DensityUtil.dpToPx(context, 35.0f));

		layoutStrokeImg.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutStrokeImg.rightMargin = DensityUtil.dpToPx(
				context, 12.0f);
		layoutStrokeImg.topMargin = DensityUtil.dpToPx(context, 12.0f);

		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setAdjustViewBounds(true);

		StateListDrawable stateDrawable = DrawableUtils
				.createStateDrawable(DrawableUtils.loadDrawable(context,
						IconPaths.getClosePressedPath()), DrawableUtils
						.loadDrawable(context, IconPaths.getClosePath()));
		imageView.setImageDrawable(stateDrawable);
		imageView.setLayoutParams(layoutStrokeImg);
        imageView.setPadding(DensityUtil.dpToPx(context, 8.0f),
                DensityUtil.dpToPx(context, 8.0f),
                DensityUtil.dpToPx(context, 8.0f),
                DensityUtil.dpToPx(context, 8.0f));
		return imageView;
	}

	@Override
	public View createContentView(Context context, String... args) {
		return createContentLayout(context);
	}

	@Override
	public ListView createContainer(Context context) {
		ListView personalCenterList = new ListView(context);
		// Menu items are sorted by InitConfig's natural order before the adapter receives them.
		// List positions follow that order, so getItemAtPosition in the click listener returns the
		// matching entry.
		List<InitConfig> initConfigs = SdkConfigManager.getInstance()
				.getMenuItems();
		Collections.sort(initConfigs);
		personalCenterList.setAdapter(new GameListAdapter(context,
				initConfigs));
		Drawable drawable = DrawableUtils.loadDrawable(context,
				IconPaths.getPersonalCenterListViewBgPath());
		personalCenterList.setBackground(drawable);
		personalCenterList
				.setOnItemClickListener(new UserCenterItemClickListener(this, context));

		// The list fills its parent, inset 10dp at the top, 25dp at each side and 27dp at the
		// bottom.
		LinearLayout.LayoutParams layoutList = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutList.topMargin = DensityUtil.dpToPx(context, 10.0f);
		layoutList.leftMargin = DensityUtil.dpToPx(context, 25.0f);
		layoutList.rightMargin = DensityUtil.dpToPx(context, 25.0f);
		layoutList.bottomMargin = DensityUtil.dpToPx(context, 27.0f);
		personalCenterList.setVerticalScrollBarEnabled(false);
		personalCenterList.setHorizontalScrollBarEnabled(false);
		personalCenterList.setLayoutParams(layoutList);
		return personalCenterList;
	}

	/**
	 * Stacks the top bar, the account row and the menu list vertically in that order, inside a
	 * content area fixed at 310dp high. Building the first two also sets the fields that the
	 * listener setters and getTitle rely on.
	 */
	private LinearLayout createContentLayout(Context context) {
		RelativeLayout topLayout = createRelativeLayout(context);
		LinearLayout personalLayout = createLinearLayout(context);
		ListView listView = createContainer(context);

		LinearLayout contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.addView(topLayout);
		contentLayout.addView(personalLayout);
		contentLayout.addView(listView);
		contentLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(
                        context, 310f)));
		return contentLayout;
	}

	@Override
	public String formatMessage(Map<String, Object> optional) {
		// A TreeMap keeps the keys in String order, so the parameters are always added and signed
		// in the same sequence whatever order they were put in. For example, serverVersion comes
		// before server_id because 'V' (0x56) sorts below '_' (0x5F).
		Map<String, String> paramMap = new TreeMap<String, String>();
		GameConfig config = SdkConfigManager.getInstance().getGameConfig();
		paramMap.put("account", SdkConfigManager.getInstance().getAccounts()
				.getUuid());
		paramMap.put("game_id", config.getGameId());
		paramMap.put("op_id", config.getOpId());
		paramMap.put("role_id", config.getRoleId());
		paramMap.put("server_id", config.getServerId());

		// 扩展信息
		if (optional != null) {
			// Each optional extra is cast to String and added only when non-empty. A missing key
			// or an empty value leaves that parameter out of both the URL and the signature.
			String clientVersion = (String) optional.get("clientVersion");
			if (!TextUtils.isEmpty(clientVersion)) {
				paramMap.put("clientVersion", clientVersion);
			}
			String serverVersion = (String) optional.get("serverVersion");
			if (!TextUtils.isEmpty(serverVersion)) {
				paramMap.put("serverVersion", serverVersion);
			}
			String expand = (String) optional.get("expand");
			if (!TextUtils.isEmpty(expand)) {
				paramMap.put("expand", expand);
			}

			String phoneModel = (String) optional.get("phoneModel");
			if (!TextUtils.isEmpty(phoneModel)) {
				paramMap.put("phoneModel", phoneModel);
			}
			String netWorkType = (String) optional.get("netWorkType");
			if (!TextUtils.isEmpty(netWorkType)) {
				paramMap.put("netWorkType", netWorkType);
			}
		}

		RequestParams params = new RequestParams();
		// 计算签名
		for (Map.Entry<String, String> entry : paramMap.entrySet()) {
			params.addBodyParameter(entry.getKey(), entry.getValue());
		}
		String paramsString = "";

		// Any '?' is removed from the parameter text before hashing, so the signature is computed
		// over the key/value text alone.
		if (params.toString().contains("?")) {
			paramsString = params.toString().replace("?", "");
		}

		// The sign is the MD5 of that text with the literal service appended. It is added only
		// after hashing, so it is never part of its own input.
		String md5Password = CryptUtils.getMD5(paramsString + "service");
		Logger.debug("Url params = paramsString:" + paramsString
				+ "\n md5:" + md5Password);
		params.addBodyParameter("sign", md5Password);

		InitConfig serviceConfig = SdkConfigManager.getInstance()
				.getServiceSdkUrl();

		// With no service URL entry, or an empty value, the result is just the parameter string.
		String serviceUrl = "";
		if (serviceConfig != null) {
			String value = serviceConfig.getValue();
			if (!TextUtils.isEmpty(value)) {
				serviceUrl = value;
			}
		}
		// The parameter string is appended to the service URL directly; no separator is added
		// here.
		String url = serviceUrl + params.toString();
		Logger.debug("getServicesUrl: url:" + url + "\n serviceUrl:"
				+ serviceUrl + "\n params:" + params.toString());
		return url;
	}

	@Override
	public LinearLayout createLinearLayout(Context context) {
		LinearLayout personalLayout = new LinearLayout(context);

		// 图标
		ImageView imageView = new ImageView(context);
		Drawable	drawable = DrawableUtils.loadDrawable(context,IconPaths
	                .getPersonalCenterAccountIconPath());
		
		// The account icon is drawn as a 55dp background with a 25dp left margin.
		imageView.setBackground(drawable);
		LinearLayout.LayoutParams layoutImg = new LinearLayout.LayoutParams(
				DensityUtil.dpToPx(context, 55.0f), DensityUtil
						.dpToPx(context, 55.0f));
		layoutImg.leftMargin = DensityUtil.dpToPx(context, 25.0f);

		Accounts accounts = SdkConfigManager.getInstance().getAccounts();

		// Placeholder text shown when no account is loaded.
		String uuid = "test";
		String username = "test";
		if (accounts != null) {
			uuid = accounts.getUuid();
			username = accounts.getUsername();
		}

		// 文本
		RelativeLayout relativeLayout = new RelativeLayout(context);
		LinearLayout.LayoutParams layoutText = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(
                context, 40.0f));
		layoutText.leftMargin = DensityUtil.dpToPx(context, 10.0f);
		layoutText.rightMargin = DensityUtil.dpToPx(context, 13.0f);

		// The switch icon is 28dp, pinned to the right edge with a 15dp margin and centred
		// vertically in the 40dp text area.
		moreButton = new ImageView(context);
		StateListDrawable stateDrawable = DrawableUtils.createStateDrawable(
				DrawableUtils.loadDrawable(context,
						IconPaths.getPersonalCenterChangeAccountIconPressedPath()),
				DrawableUtils.loadDrawable(context,
						IconPaths.getPersonalCenterChangeAccountIconPath()));
		moreButton.setBackground(stateDrawable);

		RelativeLayout.LayoutParams layoutStrokeImg = new RelativeLayout.LayoutParams(
				DensityUtil.dpToPx(context, 28.0f),
				DensityUtil.dpToPx(context, 28.0f));
		layoutStrokeImg.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutStrokeImg.rightMargin = DensityUtil.dpToPx(
				context, 15.0f);
		layoutStrokeImg.addRule(RelativeLayout.CENTER_VERTICAL);

		TextView usernameText = new TextView(context);
		usernameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
		usernameText.setTextColor(0xff313131);
		usernameText.setText(username);
		RelativeLayout.LayoutParams usernameTextParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		usernameTextParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		idText = new TextView(context);
		idText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
		idText.setTextColor(0xff666666);
		idText.setText("ID:" + uuid);
		// Setting this id lets arrowParams' RIGHT_OF rule find the ID text and place the copy icon
		// right after it.
		idText.setId(SUBTITLE_ID);
		RelativeLayout.LayoutParams idTextParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		idTextParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		// The copy icon is a 10dp square aligned to the bottom, 4dp right of the ID text and
		// raised 2dp.
		arrowView = new ImageView(context);
		RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(
				DensityUtil.dpToPx(context, 10.0f),
				DensityUtil.dpToPx(context, 10.0f));
		arrowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		arrowParams.addRule(RelativeLayout.RIGHT_OF, SUBTITLE_ID);
		arrowParams.leftMargin = DensityUtil.dpToPx(context, 4.0f);
		arrowParams.bottomMargin = DensityUtil.dpToPx(context, 2.0f);
		arrowView.setBackground(DrawableUtils.loadDrawable(context,
				IconPaths.getPersonalCenterCopyBtnPath()));

		relativeLayout.addView(usernameText, usernameTextParams);
		relativeLayout.addView(idText, idTextParams);
		relativeLayout.addView(moreButton, layoutStrokeImg);
		relativeLayout.addView(arrowView, arrowParams);

		personalLayout.addView(imageView, layoutImg);
		personalLayout.addView(relativeLayout, layoutText);

		// The whole row wraps its content, sits 1dp below the top bar and centres its children
		// vertically.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = DensityUtil.dpToPx(context, 1.0f);
		personalLayout.setLayoutParams(layoutParams);
		personalLayout.setOrientation(LinearLayout.HORIZONTAL);
		personalLayout.setGravity(Gravity.CENTER_VERTICAL);
		return personalLayout;
	}


	@Override
	public String getTitle() {
		// Before createLinearLayout runs there is no ID text, so an empty string is returned.
		// Afterwards the result looks like ID:123 for UUID 123.
		if(idText == null){
            return "";
        }
		return idText.getText().toString();
	}

	@Override
	public RelativeLayout createRelativeLayout(Context context) {
		// The bold title is centred in a 70dp-high bar, and the close button from createMoreButton
		// is added on the right.
		RelativeLayout topLayout = new RelativeLayout(context);
		TextView topTitile = new TextView(context);
		topTitile.setText("用户中心");
		topTitile.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
		topTitile.setTextColor(0xff313131);
		topTitile.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

		RelativeLayout.LayoutParams layoutTitle = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutTitle.topMargin = DensityUtil.dpToPx(context, 30.0f);
		layoutTitle.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutTitle.addRule(RelativeLayout.CENTER_VERTICAL);

		settingsButton = createMoreButton(context);
		settingsButton
				.setOnClickListener(new CloseCenterClickListener(this, context));

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(
                        context, 70.0f));
		topLayout.addView(topTitile, layoutTitle);
		topLayout.addView(settingsButton);
		topLayout.setLayoutParams(layoutParams);
		return topLayout;
	}

	@Override
	public String getLocalizedText(String operation) {
		// Opens yzsdk.db through the application context and takes the first Accounts row when
		// ordered by login_time with the flag true. A query failure is only printed and ends the
		// same way as an empty table: a toast and an empty string, which callers append as is.
		DbUtils dbUtils = DbUtils.create(
				appContext.getApplicationContext(),
                "yzsdk.db");
		Accounts account = null;
		try {
			account = (Accounts) dbUtils.findFirst(Selector.from(Accounts.class).orderBy(
                    "login_time", true));
		} catch (DbException e) {
			e.printStackTrace();
		}
		if (account == null) {
			ToastUtils.showToast(appContext, "获取数据异常");
			return "";
		}

		RequestParams params = new RequestParams();

		// 设备信息
		GameConfig config = SdkConfigManager.getInstance().getGameConfig();
		// The request carries the stored sequence plus one. For a stored 4 it sends 5, and the
		// block further down saves 5 so the next call sends 6.
		params.addBodyParameter("sequence",
				String.valueOf(account.getSequence() + 1));
		params.addBodyParameter("app_id", config.getAppId());// appId
		params.addBodyParameter("sessionId", account.getSessionId());

		// The ticket is computed with the session key from the parameters added so far: sequence,
		// app_id and sessionId. Anything added after this line is not seen by computeTicket, so
		// moving lines across it changes the ticket.
		String ticketCompute = DeviceUtils.computeTicket(params,
				account.getSessionKey());
		params.addBodyParameter("ticket", ticketCompute);

		// os, device_name and version are always added; the other fields only when non-empty.
		params.addBodyParameter("os", DeviceUtils.getOsName());
		params.addBodyParameter("device_name",
				DeviceUtils.getDeviceName());

		String serverName = config.getServerName();
		if (!TextUtils.isEmpty(serverName)) {
			params.addBodyParameter("server_name", serverName);
		}

		String roleName = config.getRoleName();
		if (!TextUtils.isEmpty(roleName)) {
			params.addBodyParameter("role_name", roleName);
		}

		params.addBodyParameter("version", SdkConfigManager.getInstance()
				.getSdkVersion());

		String serverId = config.getServerId();
		if (!TextUtils.isEmpty(serverId)) {
			params.addBodyParameter("server_id", serverId);
		}

		String roleId = config.getRoleId();
		if (!TextUtils.isEmpty(roleId)) {
			params.addBodyParameter("role_id", roleId);
		}

		String opId = config.getOpId();
		if (!TextUtils.isEmpty(opId)) {
			params.addBodyParameter("op_id", opId);
		}

		String gameId = config.getGameId();
		if (!TextUtils.isEmpty(gameId)) {
			params.addBodyParameter("game_id", gameId);
		}

		String grade = config.getGrade();
		if (!TextUtils.isEmpty(grade)) {
			params.addBodyParameter("grade", grade);
		}

		String vipGrade = config.getVipGrade();
		if (!TextUtils.isEmpty(vipGrade)) {
			params.addBodyParameter("vip_grade", vipGrade);
		}

		// The incremented sequence is saved after the parameters are built. If the update throws,
		// the error is only printed, and the returned string still carries the new number.
		try {
			account.setSequence(account.getSequence() + 1);
			dbUtils.update(account);
		} catch (DbException e) {
			e.printStackTrace();
		}
		// operation is handed to RequestParams.toString; UserCenterItemClickListener passes the
		// '?' or '&' separator here.
		String paramsString = params.toString(operation);
		return paramsString;
	}

	@Override
	public String getDisplayText(String operation) {
		// Unlike getLocalizedText, this reads no database and computes no ticket. yzsdk=1 is
		// always added first, then the ticket already held in GameConfig and the game and role
		// fields, each only when non-empty, under camelCase names.
		RequestParams params = new RequestParams();

		GameConfig config = SdkConfigManager.getInstance().getGameConfig();
		params.addBodyParameter("yzsdk", "1");// 标记来源

		String ticket = config.getTicket();
		if (!TextUtils.isEmpty(ticket)) {
			params.addBodyParameter("ticket", ticket);
		}

		String serverName = config.getServerName();
		if (!TextUtils.isEmpty(serverName)) {
			params.addBodyParameter("serverName", serverName);
		}

		String roleName = config.getRoleName();
		if (!TextUtils.isEmpty(roleName)) {
			params.addBodyParameter("roleName", roleName);
		}

		String serverId = config.getServerId();
		if (!TextUtils.isEmpty(serverId)) {
			params.addBodyParameter("serverId", serverId);
		}

		String roleId = config.getRoleId();
		if (!TextUtils.isEmpty(roleId)) {
			params.addBodyParameter("roleId", roleId);
		}

		String opId = config.getOpId();
		if (!TextUtils.isEmpty(opId)) {
			params.addBodyParameter("opId", opId);
		}

		String gameId = config.getGameId();
		if (!TextUtils.isEmpty(gameId)) {
			params.addBodyParameter("gameId", gameId);
		}

		String grade = config.getGrade();
		if (!TextUtils.isEmpty(grade)) {
			params.addBodyParameter("grade", grade);
		}

		String vipGrade = config.getVipGrade();
		if (!TextUtils.isEmpty(vipGrade)) {
			params.addBodyParameter("vipGrade", vipGrade);
		}

		String paramsString = params.toString(operation);
		return paramsString;
	}

	@Override
	public String getLabelText(String text) {
		// Encodes the text for a URL query as UTF-8, so "a b&c" becomes a+b%26c. If the charset
		// were rejected, the text would be returned unencoded.
		String charset = "utf-8";
		try {
			text = URLEncoder.encode(text, charset);
			return text;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();

		}
		return text;
	}

	@Override
	public void setOnCancelClickListener(View.OnClickListener onClickListener) {
		// Returns quietly when the content has not been built yet, because the buttons are only
		// created in createRelativeLayout and createLinearLayout.
		if(settingsButton == null){
            return;
        }
		settingsButton.setOnClickListener(onClickListener);
	}

	@Override
	public void setOnConfirmClickListener(View.OnClickListener onClickListener) {
		if(moreButton == null){
            return;
        }
		moreButton.setOnClickListener(onClickListener);
	}

	@Override
	public void setOnTitleClickListener(View.OnClickListener onClickListener) {
		// The same listener goes on both the ID text and the copy arrow, so a tap on either
		// triggers it.
		if(idText == null || arrowView == null){
            return;
        }
		idText.setOnClickListener(onClickListener);
		arrowView.setOnClickListener(onClickListener);
	}

}
