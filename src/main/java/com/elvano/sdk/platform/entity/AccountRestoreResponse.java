/*
 * Response wrapper, extending BaseResponse, whose JSON "data" object is bound to an AccountRestore
 * through @JSONField.
 */
package com.elvano.sdk.platform.entity;

import com.elvano.android.framework.json.annotation.JSONField;

public class AccountRestoreResponse extends BaseResponse {

	private static final long serialVersionUID = -116576764687158851L;

	@JSONField(name = "data")
	private AccountRestore data;

	public AccountRestore getData() {
		return data;
	}

	public void setData(AccountRestore data) {
		this.data = data;
	}

}
