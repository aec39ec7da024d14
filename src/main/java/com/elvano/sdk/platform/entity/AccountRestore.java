package com.elvano.sdk.platform.entity;

import com.elvano.android.framework.json.annotation.JSONField;

import java.io.Serializable;

/**
 * The "data" of V4s/accountRestore: the login the restore gives back.
 */
public class AccountRestore implements Serializable {

	private static final long serialVersionUID = 2741190855317625417L;

	@JSONField(name = "login_data")
	private AccountData loginData;

	public AccountData getLoginData() {
		return loginData;
	}
}
