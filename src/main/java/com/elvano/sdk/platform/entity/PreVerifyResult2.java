/*
 * Bean filled through setters; getOperatorsPrivacyText returns the same privacyName as
 * getPrivacyName, and getOperatorPrivacyUrl returns privacyUrl.
 */
package com.elvano.sdk.platform.entity;

/**
 * What the one-click login pre-verification found: the operator, the masked phone number and the
 * operator's privacy terms shown beside the login button.
 */
public class PreVerifyResult2 {

	/**
	 * operator and slogan have no getter and appear only in toString.
	 */
	private String operator;

	private String privacyName;

	private String privacyUrl;

	private String securityPhone;

	private String slogan;

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public void setPrivacyName(String privacyName) {
		this.privacyName = privacyName;
	}

	public void setPrivacyUrl(String privacyUrl) {
		this.privacyUrl = privacyUrl;
	}

	/**
	 * Stored as passed in; nothing here masks the number.
	 */
	public void setSecurityPhone(String securityPhone) {
		this.securityPhone = securityPhone;
	}

	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}

	public String getPrivacyName() {
		return privacyName;
	}

	public String getSecurityPhone() {
		return securityPhone;
	}

	public String getOperatorPrivacyUrl() {
		return privacyUrl;
	}

	public String getOperatorsPrivacyText() {
		return privacyName;
	}

	@Override
	public String toString() {
		// Prints all five fields in a fixed order, with unset fields printed as "null".
		return "operator=" + operator + ", securityPhone=" + securityPhone + ", privacyName=" + privacyName
				+ ", privacyUrl=" + privacyUrl + ", slogan=" + slogan;
	}
}
