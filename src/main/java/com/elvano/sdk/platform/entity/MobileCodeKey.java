/*
 * Wraps one string read from the JSON key mobile_code_key, exposed through a plain getter and
 * setter.
 */
package com.elvano.sdk.platform.entity;

import com.elvano.android.framework.json.annotation.JSONField;

public class MobileCodeKey {

	@JSONField(name = "mobile_code_key")
	private String mobileCodeKey;

	public String getMobileCodeKey() {
		return mobileCodeKey;
	}

	public void setMobileCodeKey(String mobileCodeKey) {
		this.mobileCodeKey = mobileCodeKey;
	}

}
