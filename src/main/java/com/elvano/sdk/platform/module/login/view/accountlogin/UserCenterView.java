/*
 * Builds the personal-center panel and the query strings used by its menu pages. createCustomView
 * stacks three parts: a title bar with a close button, an account row showing the stored name and
 * ID, and a sorted menu list whose taps go to AccountItemClickListener. The fields idText,
 * arrowIcon, closeButton and badgeImage are set only while those parts are built. getTitle and the
 * listener setters therefore do nothing useful until createCustomView has run. formatMessage,
 * getLocalizedText and getDisplayText each read the shared SdkConfigManager state to build
 * parameter strings. Only getLocalizedText reads and writes the local database, where it moves the
 * account's request sequence forward by one on each call.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.elvano.sdk.platform.common.view.agreement.BasePanelView;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.module.login.adapter.DividedConfigAdapter;
import com.elvano.sdk.platform.module.login.view.contract.LayoutFactoryView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Personal center view
 */
public class UserCenterView extends BasePanelView implements LayoutFactoryView {

    /**
     * Account ID text
     */
    private TextView idText;

    /**
     * Account switch icon
     */
    private ImageView arrowIcon;

    /**
     * Close button
     */
    private ImageView closeButton;

    /**
     * Icon next to the account ID
     */
    private ImageView badgeImage;

    /**
     * Kept for getLocalizedText, which needs the application context for the database and the view
     * context for its toast.
     */
    private Context context;

    /**
     * Initialization operation
     *
     * @param context context the view is built in
     * @param backKey passed on to the base view
     * @param parms   initialization parameters
     */
    public UserCenterView(Context context, boolean backKey, String... parms) {
        // The base view receives the same arguments; the context is stored again here for later
        // query building.
        super(context, backKey, parms);
        this.context = context;
    }

    /**
     * Given to idText so the badge icon can be placed with RIGHT_OF. No other view in the info
     * layout sets an id.
     */
    private final static int ID_TEXT_VIEW_ID = 2;
    /**
     * Builds the root layout: title bar, account row and function list, stacked vertically.
     */
    private LinearLayout buildRootView(Context context) {
        // Build order matters because each builder assigns fields. createRelativeLayout sets
        // closeButton, and createLinearLayout sets idText, arrowIcon and badgeImage.
        RelativeLayout layoutOrder = createRelativeLayout(context);
        LinearLayout layoutLine = createLinearLayout(context);
        ListView layoutFeatures = createContainer(context);
        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        // The add order fixes the vertical order: title bar, then account row, then list.
        rootLayout.addView(layoutOrder);
        rootLayout.addView(layoutLine);
        rootLayout.addView(layoutFeatures);
        // The whole panel has a fixed height of 310dp. The 70dp title bar and the account row come
        // out of it, and the list's MATCH_PARENT height fills the rest.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 310));
        rootLayout.setLayoutParams(params);
        return rootLayout;
    }

    /**
     * Create closing button
     */
    private ImageView createCloseButton(Context context) {
        // A 35dp square pinned to the right edge, with 8dp of padding on each side, leaves 19dp
        // for the icon itself.
        RelativeLayout.LayoutParams closeButtonParams = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(context, 35), DensityUtil.dpToPx(context, 35));
        closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        Drawable dPressed = DrawableUtils.loadDrawable(context, IconPaths.getClosePressedPath());
        Drawable dIdle = DrawableUtils.loadDrawable(context, IconPaths.getClosePath());
        // The pressed and idle drawables are combined into one state drawable, so the press
        // feedback comes from the image and not from code.
        imageView.setImageDrawable(DrawableUtils.createStateDrawable(dPressed, dIdle));
        imageView.setLayoutParams(closeButtonParams);
        imageView.setPadding(DensityUtil.dpToPx(context, 8), DensityUtil.dpToPx(context, 8), DensityUtil.dpToPx(context, 8), DensityUtil.dpToPx(context, 8));
        return imageView;
    }

    @Override
    public View createCustomView(Context context, String... params) {
        // Ignores params and always returns a freshly built panel, replacing the view fields from
        // any earlier build.
        return buildRootView(context);
    }

    /**
     * Function list
     */
    @Override
    public ListView createContainer(Context context) {
        ListView listView = new ListView(context);
        // Collections.sort reorders the list returned by getMenuItems in place, by InitConfig's
        // natural ordering. The list shows items in that sorted order.
        List<InitConfig> items = SdkConfigManager.getInstance().getMenuItems();
        Collections.sort(items);
        DividedConfigAdapter adapter = new DividedConfigAdapter(context, items);
        listView.setAdapter(adapter);
        Drawable listViewBg = DrawableUtils.loadDrawable(context, IconPaths.getPersonalCenterListViewBgPath());
        listView.setBackground(listViewBg);
        // Every row tap goes to AccountItemClickListener, which calls back into this view for the
        // session query string.
        listView.setOnItemClickListener(new AccountItemClickListener(this, context));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Margins of 10dp top, 25dp on each side and 27dp at the bottom inset the list inside the
        // fixed-height panel.
        params.topMargin = DensityUtil.dpToPx(context, 10);
        params.leftMargin = DensityUtil.dpToPx(context, 25);
        params.rightMargin = DensityUtil.dpToPx(context, 25);
        params.bottomMargin = DensityUtil.dpToPx(context, 27);
        listView.setVerticalScrollBarEnabled(false);
        listView.setHorizontalScrollBarEnabled(false);
        listView.setLayoutParams(params);
        return listView;
    }

    /**
     * Builds the signed service url from the account, the game config and the optional values in map
     *
     * @param map parameters required for replacement in url
     * @return url to jump to
     */
    @Override
    public String formatMessage(Map<String, Object> map) {
        // A TreeMap keeps keys in string order, so the signed string always lists parameters the
        // same way, for example game_id before op_id before server_id, whatever order they are put
        // in.
        Map<String, String> paramsMap = new TreeMap<>();
        GameConfig gameConfig = SdkConfigManager.getInstance().getGameConfig();
        // Both the account and the game config must already be loaded; their getters are called
        // here without null checks.
        Accounts account = SdkConfigManager.getInstance().getAccounts();
        paramsMap.put("account", account.getUuid());
        paramsMap.put("game_id", gameConfig.getGameId());
        paramsMap.put("op_id", gameConfig.getOpId());
        paramsMap.put("role_id", gameConfig.getRoleId());
        paramsMap.put("server_id", gameConfig.getServerId());
        // Each optional value is read with a String cast, so a non-String value under one of these
        // keys throws ClassCastException. Empty or missing values are left out of the signature
        // and the url.
        if (null != map) {
            String clientVersion = (String) map.get("clientVersion");
            if (!TextUtils.isEmpty(clientVersion)) {
                paramsMap.put("clientVersion", clientVersion);
            }
            String serverVersion = (String) map.get("serverVersion");
            if (!TextUtils.isEmpty(serverVersion)) {
                paramsMap.put("serverVersion", serverVersion);
            }
            String expand = (String) map.get("expand");
            if (!TextUtils.isEmpty(expand)) {
                paramsMap.put("expand", expand);
            }
            String phoneModel = (String) map.get("phoneModel");
            if (!TextUtils.isEmpty(phoneModel)) {
                paramsMap.put("phoneModel", phoneModel);
            }
            String netWorkType = (String) map.get("netWorkType");
            if (!TextUtils.isEmpty(netWorkType)) {
                paramsMap.put("netWorkType", netWorkType);
            }

        }
        final RequestParams params = new RequestParams();
        Set<Map.Entry<String, String>> entries = paramsMap.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        // paramsStr stays empty unless the rendered parameters contain "?". When they do, every
        // "?" is removed before hashing.
        String paramsStr = "";
        if (params.toString().contains("?")) {
            paramsStr = params.toString().replace("?", "");
        }
        // The hash covers paramsStr followed by a fixed suffix. sign is added after hashing, so it
        // is not part of its own input.
        String sign = CryptUtils.getMD5(paramsStr + "service");
        Logger.debug("Url params = paramsString:" + paramsStr + "\n md5:" + sign);
        params.addBodyParameter("sign", sign);
        String serviceUrl = "";
        // When no service url is configured or its value is empty, the result is just the
        // parameter string.
        InitConfig initConfig = SdkConfigManager.getInstance().getServiceSdkUrl();
        if (initConfig != null) {
            String value = initConfig.getValue();
            if (!TextUtils.isEmpty(value)) {
                serviceUrl = value;
            }
        }
        String url = serviceUrl + params.toString();
        Logger.debug("getServicesUrl: url:" + url + "\n serviceUrl:" + serviceUrl + "\n params:" + params.toString());
        return url;
    }


    /**
     * Account row: account icon, account name and ID, account switch icon
     *
     * @return LinearLayout linear line layout
     */
    @Override
    public LinearLayout createLinearLayout(Context context) {
        LinearLayout userInfoLayout = new LinearLayout(context);
        /**
         * Head portrait icon
         */
        ImageView accountIcon = new ImageView(context);
        Drawable accountIconDrawable = DrawableUtils.loadDrawable(context, IconPaths.getPersonalCenterAccountIconPath());
        accountIcon.setBackground(accountIconDrawable);
        // The account icon is a 55dp square, 25dp from the left edge.
        LinearLayout.LayoutParams accountIconParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 55), DensityUtil.dpToPx(context, 55));
        accountIconParams.leftMargin = DensityUtil.dpToPx(context, 25);
        /**
         * Account and account id wrapper layout
         */
        Accounts account = SdkConfigManager.getInstance().getAccounts();
        // These texts are shown as the name and ID when no account is loaded.
        String uuid = "test";
        String nick = "test";
        if (account != null) {
            uuid = account.getUuid();
            nick = account.getUsername();
        }
        RelativeLayout infoLayout = new RelativeLayout(context);
        // The info block is 40dp high. The name is pinned to its top, the ID to its bottom, and
        // the switch icon is centered on the right.
        LinearLayout.LayoutParams infoLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 40));
        infoLayoutParams.leftMargin = DensityUtil.dpToPx(context, 10);
        infoLayoutParams.rightMargin = DensityUtil.dpToPx(context, 13);
        /**
         * Account switch icon
         */
        arrowIcon = new ImageView(context);
        StateListDrawable stateListDrawable = DrawableUtils.createStateDrawable(
                DrawableUtils.loadDrawable(context, IconPaths.getPersonalCenterChangeAccountIconPressedPath()),
                DrawableUtils.loadDrawable(context, IconPaths.getPersonalCenterChangeAccountIconPath()));
        arrowIcon.setBackground(stateListDrawable);
        RelativeLayout.LayoutParams arrowIconParams = new RelativeLayout.LayoutParams(
                DensityUtil.dpToPx(context, 28),
                DensityUtil.dpToPx(context, 28));
        arrowIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        arrowIconParams.rightMargin = DensityUtil.dpToPx(context, 15);
        arrowIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        /**
         *  Account
         */
        TextView accountNameText = new TextView(context);
        accountNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        accountNameText.setTextColor(Color.WHITE);
        accountNameText.setText(nick);
        RelativeLayout.LayoutParams accountTextParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        accountTextParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        /**
         *  Account ID
         */
        idText = new TextView(context);
        idText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        idText.setTextColor(Color.WHITE);
        idText.setText("ID:" + uuid);
        idText.setId(ID_TEXT_VIEW_ID);
        RelativeLayout.LayoutParams idTextParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        idTextParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        /**
         * Icon next to the account ID
         */
        badgeImage = new ImageView(context);
        RelativeLayout.LayoutParams badgeImageParams = new RelativeLayout.LayoutParams(
                DensityUtil.dpToPx(context, 10),
                DensityUtil.dpToPx(context, 10)
        );
        badgeImageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        badgeImageParams.addRule(RelativeLayout.RIGHT_OF, ID_TEXT_VIEW_ID);
        badgeImageParams.leftMargin = DensityUtil.dpToPx(context, 4);
        badgeImageParams.bottomMargin = DensityUtil.dpToPx(context, 2);
        Drawable idWrapperBg = DrawableUtils.loadDrawable(context, IconPaths.getPersonalCenterCopyBtnPath());
        badgeImage.setBackground(idWrapperBg);

        // The badge's RIGHT_OF rule refers to idText by ID_TEXT_VIEW_ID, so idText must be in the
        // same RelativeLayout.
        infoLayout.addView(accountNameText, accountTextParams);
        infoLayout.addView(idText, idTextParams);
        infoLayout.addView(arrowIcon, arrowIconParams);
        infoLayout.addView(badgeImage, badgeImageParams);


        userInfoLayout.addView(accountIcon, accountIconParams);
        userInfoLayout.addView(infoLayout, infoLayoutParams);
        LinearLayout.LayoutParams userInfoParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        userInfoParams.topMargin = DensityUtil.dpToPx(context, 1);
        userInfoLayout.setLayoutParams(userInfoParams);
        userInfoLayout.setOrientation(LinearLayout.HORIZONTAL);
        userInfoLayout.setGravity(Gravity.CENTER_VERTICAL);
        return userInfoLayout;
    }

    /**
     * Returns the account ID text shown in the view
     */
    @Override
    public String getTitle() {
        // Returns an empty string before the account row is built. Otherwise it returns the shown
        // text, for example "ID:1001" for uuid 1001.
        if (idText == null)
            return "";
        return idText.getText().toString();
    }

    @Override
    public RelativeLayout createRelativeLayout(Context context) {
        RelativeLayout titleLayout = new RelativeLayout(context);
        //Title section: User Center
        TextView title = new TextView(context);
        title.setText("\u7528\u6237\u4e2d\u5fc3");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(Color.WHITE);
        Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
        title.setTypeface(typeface);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = DensityUtil.dpToPx(context, 30);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);

        //Close button
        closeButton = createCloseButton(context);
        closeButton.setOnClickListener(new CloseButtonClickListener(this, context));
        RelativeLayout.LayoutParams layoutOrderParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dpToPx(context, 70));
        titleLayout.addView(title, titleParams);
        titleLayout.addView(closeButton);
        titleLayout.setLayoutParams(layoutOrderParams);
        return titleLayout;
    }

    /**
     * Builds the session query string for a menu item url and stores the next request sequence
     */
    @Override
    public String getLocalizedText(String bodySection) {
        Accounts account = null;
        // Opens the local database through the application context, so the lookup does not depend
        // on which Activity hosts the view.
        DbUtils dbUtils = DbUtils.create(context.getApplicationContext(), "yzsdk.db");
        try {
            // Takes the first Accounts row when ordered by login_time. A DbException is only
            // printed, which leaves account null.
            account = dbUtils.findFirst(Selector.from(Accounts.class).orderBy("login_time", true));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // With no row, the user sees a toast and the caller gets an empty string. The sequence is
        // then left unchanged.
        if (account == null) {
            ToastUtils.showToast(context, "\u83b7\u53d6\u6570\u636e\u5f02\u5e38");
            return "";
        }
        RequestParams params = new RequestParams();
        // The game config must be loaded, because getAppId and the other getters are called on it
        // without a null check.
        GameConfig config = SdkConfigManager.getInstance().getGameConfig();
        // The request carries the stored sequence plus one. For example, a stored value of 4 sends
        // "5", and the row is then saved with 5.
        params.addBodyParameter("sequence", String.valueOf(account.getSequence() + 1));
        params.addBodyParameter("app_id", config.getAppId());
        params.addBodyParameter("sessionId", account.getSessionId());
        // The ticket is computed with the session key over the parameters added so far: sequence,
        // app_id and sessionId. Parameters added below are not covered, so moving a line above
        // this call changes the ticket.
        String ticket = DeviceUtils.createTicket(params, account.getSessionKey());
        params.addBodyParameter("ticket", ticket);
        params.addBodyParameter("os", DeviceUtils.getOsName());
        params.addBodyParameter("device_name", DeviceUtils.getDeviceName());
        String serverName = config.getServerName();
        // Each optional game value is sent only when it is non-empty, under a snake_case key.
        if (!TextUtils.isEmpty(serverName)) {
            params.addBodyParameter("server_name", serverName);
        }
        String roleName = config.getRoleName();
        if (!TextUtils.isEmpty(roleName)) {
            params.addBodyParameter("role_name", roleName);
        }
        params.addBodyParameter("version", SdkConfigManager.getInstance().getSdkVersion());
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
        // The new sequence is saved only after it has been placed in the request. If the update
        // fails, it is only printed, and the next call sends the same number again.
        try {
            account.setSequence(account.getSequence() + 1);
            dbUtils.update(account);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // The caller's connector, "?" or "&", is passed on as bodySection when the parameters are
        // rendered.
        return params.toString(bodySection);
    }

    /**
     * Sets the click listener of the account ID and the icon next to it
     */
    @Override
    public void setOnTitleClickListener(View.OnClickListener onTitleClickListener) {
        // Both views must exist. Before the account row is built, neither gets the listener.
        if (idText != null && badgeImage != null) {
            idText.setOnClickListener(onTitleClickListener);
            badgeImage.setOnClickListener(onTitleClickListener);
        }
    }

    /**
     * Builds the query string of the encoded game parameters
     */
    @Override
    public String getDisplayText(String bodySection) {
        // Unlike getLocalizedText, this uses no database and no session. It sends the ticket
        // stored in the game config, uses camelCase keys, and always sends yzsdk=1.
        RequestParams params = new RequestParams();
        GameConfig config = SdkConfigManager.getInstance().getGameConfig();
        params.addBodyParameter("yzsdk", "1");
        String ticket = config.getTicket();
        // Each value is added only when it is non-empty, so unset game fields are left out of the
        // string.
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
        return params.toString(bodySection);
    }

    /**
     * Set the click event for closing the button
     */
    @Override
    public void setOnCancelClickListener(View.OnClickListener onCloseBtnClickListener) {
        // Before the title bar is built, the call is ignored. Afterwards it replaces the default
        // CloseButtonClickListener.
        if (closeButton == null) {
            return;
        }
        closeButton.setOnClickListener(onCloseBtnClickListener);
    }

    /**
     * Get encoded string data
     *
     * @param url origin of parameter information
     */
    @Override
    public String getLabelText(String url) {
        try {
            // Encodes for URL form use, so "a b&c" becomes "a+b%26c". UTF-8 is a charset every
            // Java platform must support, and on the catch path the input is returned unchanged.
            return URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return url;
        }
    }

    /**
     * Set the click event of the account switch icon
     */
    @Override
    public void setOnConfirmClickListener(View.OnClickListener onConfirmBtnClickListener) {
        // Before the account row is built, the call is ignored. Afterwards the switch icon gets
        // the given listener.
        if (arrowIcon == null) {
            return;
        }
        arrowIcon.setOnClickListener(onConfirmBtnClickListener);
    }


}
