/*
 * Configures, queries and tracks read state for a site-scoped announcement feed. checkNewNotice
 * must run first, because loadConfig is the only place that fills siteId, url and siteName. Until
 * then requestNoticeList answers with null. Both request methods send a signed GET query to the
 * article-list URL and hand the response to a callback class. Read state is saved per account uuid
 * through PreferenceHelper, using the static latestNoticeId that AnnouncementCheckCallback
 * records.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;
import android.text.TextUtils;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.callback.onRequestListCallback;
import com.elvano.sdk.platform.common.color.ServerUrls;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.common.util.PreferenceHelper;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.entity.Notice;
import com.elvano.sdk.platform.module.base.AccountNavigator;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公告管理器
 * 
 */
public class AnnouncementManager {
	private static final String NOTICE_CID = "sdk_notice";

	public static final int PAGE_SIZE = 10;

	private static AnnouncementManager instance;
	private static AccountNavigator baseInterface;
	/**
	 * Written by AnnouncementCheckCallback and persisted by markNoticeRead. It stays 0 until a
	 * check has succeeded with data.
	 */
	static int latestNoticeId;
	private static String siteId;
	private static String url;
	private static String siteName;

	boolean hasNewNotice = false;
	
	private boolean configLoaded = false;

	/**
	 * Besides creating the singleton, each call retries fetching the SDK base interface while it
	 * is still null, which initialize depends on.
	 */
	public static final synchronized AnnouncementManager getInstance() {
		if (null == instance) {
			instance = new AnnouncementManager();
		}

		if (null == baseInterface) {
			baseInterface = SdkManager.getInstance()
					.getSdkBaseInterface();
		}

		return instance;
	}

	/**
	 * Only the first item is compared. For a null or empty list the list itself is returned, and
	 * nothing is shown.
	 */
	final List<Notice> filterNewNotices(Context context, List<Notice> items,
			int lastNoticeId) {
		if (items != null && items.size() != 0) {
			if (items.get(0).getId() <= lastNoticeId) {
				ToastUtils.showToast(context, "已经是最新消息啦！");
				return null;
			}
			return items;
		}
		return items;
	}
	/**
	 * The config value is JSON that must contain the keys site_id, url and name. A missing key
	 * returns false. Fields assigned before the failing key keep their new values, and
	 * configLoaded is not reset.
	 */
	private boolean loadConfig(){
		InitConfig initConfig = SdkConfigManager.getInstance().getNotes();
		if (initConfig == null){
			return false;
		}
		try{
			JSONObject json = new JSONObject(initConfig.getValue());
			siteId = json.getString("site_id");
			url = json.getString("url");
			siteName = json.getString("name");
			configLoaded = true;
		}catch (JSONException e){
			e.printStackTrace();
			return false;
		}catch (NullPointerException e){
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	public void initialize(Context context) {
		baseInterface.openNotice(context);
	}

	public void requestNoticeList(Context context, int pageNumber,
			int refreshMode, final onRequestListCallback callback) {
		if (TextUtils.isEmpty(siteId)){
			ToastUtils.showToast(context, "公告未初始化");
			callback.onSuccess(null);
			return;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("?cid="+NOTICE_CID);
		sb.append("&limit="+PAGE_SIZE);
		// In refresh mode the request always starts at offset 0. Otherwise pageNumber is sent
		// unchanged as the offset, so pageNumber 20 gives "&offset=20".
		sb.append(1 == refreshMode ? "&offset=0" : "&offset=" + pageNumber);
		sb.append("&site_id="+siteId);
		// The MD5 sign covers exactly the query text built so far. It must therefore be appended
		// last, and any parameter added after it would fall outside the signature.
		sb.append("&sign="+CryptUtils.getMD5(sb.toString()));
		
		new HttpSender().sendRequest(HttpRequest.HttpMethod.GET, ServerUrls.getArticleListUrl()+sb.toString(), null, new AnnouncementListCallback(this, callback, refreshMode, context, pageNumber));
	}

	public void setHasNewNotice(boolean hasNewNotice) {
		this.hasNewNotice = hasNewNotice;
	}

	public void markNoticeRead(Context context) {
		Accounts account = SdkConfigManager.getInstance().getAccounts();
		if (account == null){
			return;
		}
		hasNewNotice = false;
		// A latestNoticeId of 0 means no check has returned data, so nothing is saved. The flag is
		// still cleared.
		if (latestNoticeId != 0) {
			PreferenceHelper.putIntPref(context, account.getUuid(),
					latestNoticeId, true);
		}
	}

	public boolean isConfigLoaded(){
		return configLoaded;
	}
	public int getLastReadId(Context context) {
		Accounts account = SdkConfigManager.getInstance().getAccounts();
		if (account==null)return 0;
		return PreferenceHelper.getIntPref(context, account.getUuid(), true);
	}

	public boolean hasNewNotice() {
		return hasNewNotice;
	}
	
	public String getUrl(){
		return url;
	}
	
	public void checkNewNotice(Context context){
		if (!loadConfig()) return;
		StringBuffer sb = new StringBuffer();
		sb.append("?cid="+NOTICE_CID);
		// A limit of 1 with offset 0 fetches only the first entry, which is all
		// AnnouncementCheckCallback inspects.
		sb.append("&limit=1");
		sb.append("&offset=0");
		sb.append("&site_id="+siteId);
		sb.append("&sign="+CryptUtils.getMD5(sb.toString()));
		
		new HttpSender().sendRequest(HttpRequest.HttpMethod.GET, ServerUrls.getArticleListUrl()+sb.toString(), null, new AnnouncementCheckCallback(this, context));
	}
	
	public String getSiteName(){
		return siteName;
	}
}
