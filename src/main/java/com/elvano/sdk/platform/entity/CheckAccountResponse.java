/*
 * Adds the account status object, read from the reply's "data" field, to the common status and
 * desc.
 */
package com.elvano.sdk.platform.entity;

import com.elvano.android.framework.json.annotation.JSONField;

/**
 * Reply of V4s/checkAccount and V4s/chkRealName.
 */
public class CheckAccountResponse extends BaseResponse {

	private static final long serialVersionUID = 6211845934410926381L;

	@JSONField(name = "data")
	private AccountStatus accountStatus;

	public AccountStatus getAccountStatus() {
		return accountStatus;
	}

	public void setAccountStatus(AccountStatus accountStatus) {
		this.accountStatus = accountStatus;
	}
}
