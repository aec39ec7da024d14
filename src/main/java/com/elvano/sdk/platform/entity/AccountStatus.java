/*
 * Carries an account's status from a JSON payload, with @JSONField mapping snake_case keys such as
 * session_id, id_type and is_real onto camelCase fields. The int flags are stored raw through
 * setters and read back through boolean accessors that return true only when the flag equals 1, so
 * 0, 2 or any other number reads as false.
 */
package com.elvano.sdk.platform.entity;

import com.elvano.android.framework.json.annotation.JSONField;

public class AccountStatus {

	@JSONField(name = "session_id")
	private String sessionId;

	@JSONField(name = "id_type")
	private int idType;

	@JSONField(name = "real_name")
	private String realName;

	private String card;

	private int exist;

	private int type;

	private String mobile;

	@JSONField(name = "is_real")
	private int isReal;

	private int isMobile;

	/**
	 * Bound to the is_charge key, while the field, isChare() and setIsChare() all keep the isChare
	 * spelling.
	 */
	@JSONField(name = "is_charge")
	private int isChare;

	private int isBind;

	@JSONField(name = "is_ad_device")
	private int isAdDevice;

	public String getCard() {
		return card;
	}

	public int getIdType() {
		return idType;
	}

	public String getMobile() {
		return mobile;
	}

	public String getRealName() {
		return realName;
	}

	public String getSessionId() {
		return sessionId;
	}

	public int getType() {
		return type;
	}

	/**
	 * Named hasBind rather than isBind; e.g. setIsBind(1) makes this true, while setIsBind(2) or
	 * the default 0 makes it false.
	 */
	public boolean hasBind() {
		return isBind == 1;
	}

	public boolean isAdDevice() {
		return isAdDevice == 1;
	}

	public boolean isChare() {
		return isChare == 1;
	}

	public boolean isExist() {
		return exist == 1;
	}

	public boolean isMobile() {
		return isMobile == 1;
	}

	public boolean isReal() {
		return isReal == 1;
	}

	public void setCard(String card) {
		this.card = card;
	}

	public void setExist(int exist) {
		this.exist = exist;
	}

	public void setIdType(int idType) {
		this.idType = idType;
	}

	public void setIsAdDevice(int isAdDevice) {
		this.isAdDevice = isAdDevice;
	}

	public void setIsBind(int isBind) {
		this.isBind = isBind;
	}

	public void setIsChare(int isChare) {
		this.isChare = isChare;
	}

	public void setIsMobile(int isMobile) {
		this.isMobile = isMobile;
	}

	public void setIsReal(int isReal) {
		this.isReal = isReal;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setType(int type) {
		this.type = type;
	}

}
