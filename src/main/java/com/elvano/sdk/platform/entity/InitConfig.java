/*
 * Represents one entry of the init configuration list: a key naming the feature, display data such
 * as name, desc and icon URLs, a category, a sort rank and a string value. Its predicates fall
 * into two groups. Key checks compare key with ConfigResponse constants or literals to tell which
 * entry this is, and value checks read value as "0" or "1" to give that entry's state. Entries
 * sort by sort through compareTo. Derived predicates carry @JSONField with serialize and
 * deserialize off, keeping them out of JSON in both directions.
 */
package com.elvano.sdk.platform.entity;

import com.elvano.android.framework.json.annotation.JSONField;

public class InitConfig implements Comparable<InitConfig> {

	private String key;

	private String name;

	private String desc;

	private int isShow;

	private String orientation;

	/**
	 * Starts as an empty string, so every value check returns false until a value is set; a null
	 * set later also gives false, because equals is called on the literal.
	 */
	private String value = "";

	private String activeIconUrl;

	private String iconUrl;

	private String category;

	private int sort;
	
	/**
	 * True only for value "0", like isChare and isReal, while isOpen, isConfirmed and isAbnormal
	 * test for "1"; any other value, such as "2", makes all of them false.
	 */
	@JSONField(deserialize = false, serialize = false)
	public boolean adAuthenticate() { return "0".equals(value);}

	/**
	 * Ascending by sort: e.g. sort 3 against 5 gives -2, so the entry with 3 comes first, and
	 * equal sorts give 0.
	 */
	@JSONField(deserialize = false, serialize = false)
	@Override
	public int compareTo(InitConfig other) {
		return sort - other.sort;
	}

	@JSONField(deserialize = false, serialize = false)
	public boolean floatClosed() {
		return ConfigResponse.FLOAT_CLOSE.equals(key);
	}

	public String getActiveIconUrl() {
		return activeIconUrl;
	}

	public String getCategory() {
		return category;
	}

	public String getDesc() {
		return desc;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getKey() {
		return key;
	}

	public String getName() {
		return name;
	}

	public String getOrientation() {
		return orientation;
	}

	public int getSort() {
		return sort;
	}

	public String getValue() {
		return value;
	}

	@JSONField(deserialize = false, serialize = false)
	public boolean isAbnormal() {
		return "1".equals(value);
	}

	@JSONField(deserialize = false, serialize = false)
	public boolean isAccountProtect() {
		return ConfigResponse.ACCOUNT_PROTECT.equals(key);
	}

	@JSONField(deserialize = false, serialize = false)
	public boolean isChare() {
		return "0".equals(value);
	}

	@JSONField(deserialize = false, serialize = false)
	public boolean isConfirmed() {
		return "1".equals(value);
	}


	@JSONField(deserialize = false, serialize = false)
	public boolean isMenu() {
		return "menu".equals(category);
	}

	@JSONField(deserialize = false, serialize = false)
	public boolean isNoticeItem() {
		return ConfigResponse.NOTICE.equals(key);
	}

	@JSONField(deserialize = false, serialize = false)
	public boolean isOfficialItem() {
		return ConfigResponse.OFFICIAL_WEBSITE.equals(key);
	}

	@JSONField(deserialize = false, serialize = false)
	public boolean isOpen() {
		return "1".equals(value);
	}

	@JSONField(deserialize = false, serialize = false)
	public boolean isReal() {
		return "0".equals(value);
	}

	@JSONField(deserialize = false, serialize = false)
	public boolean isRealNameItem() {
		return ConfigResponse.REAL_NAME_FLOAT.equals(key);
	}

	@JSONField(deserialize = false, serialize = false)
	public boolean isServiceItem() {
		return ConfigResponse.SUPPORT.equals(key);
	}

	/**
	 * The annotation names the JSON key isShow for this getter, whose setter is setShow; it
	 * returns the raw int, not a boolean.
	 */
	@JSONField(name = "isShow")
	public int isShow() {
		return isShow;
	}

	@JSONField(deserialize = false, serialize = false)
	public boolean isSupportItem() {
		return ConfigResponse.SUPPORT_XY.equals(key);
	}

	public boolean isTapitk() {
		return "taptapStatus".equals(key);
	}


	public boolean isUlinkMenu() {
		return "ulinkMenu".equals(key);
	}

	public boolean isUserPrivacy() {
		return "userPrivacy".equals(key);
	}

	@JSONField(deserialize = false, serialize = false)
	public boolean isElvanoWap() {
		return ConfigResponse.ELVANO_WAP.equals(key);
	}

	@JSONField(deserialize = false, serialize = false)
	public boolean isYzplayItem() {
		return ConfigResponse.YZPLAY.equals(key);
	}

	public void setActiveIconUrl(String activeIconUrl) {
		this.activeIconUrl = activeIconUrl;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}

	public void setShow(int isShow) {
		this.isShow = isShow;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@JSONField(deserialize = false, serialize = false)
	public boolean isLoginItem() {
		return ConfigResponse.LOGIN.equals((key));
	}


	@JSONField(deserialize = false, serialize = false)
	public boolean isLoginManagementItem() {
		return ConfigResponse.LOGIN_MANAGEMENT.equals((key));
	}


	@JSONField(deserialize = false, serialize = false)
	public boolean isForumItem() {
		return ConfigResponse.BBS.equals(key);
	}

}
