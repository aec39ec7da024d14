package com.elvano.sdk.platform.module.regist;

import com.elvano.android.framework.json.annotation.JSONField;
import com.elvano.sdk.platform.entity.BaseResponse;
import com.elvano.sdk.platform.entity.User;

/**
 * Reply of V4s/register; the new account's name and password are in "data".
 */
public class RegistResponse extends BaseResponse {

	private static final long serialVersionUID = 4720581916622880146L;

	@JSONField(name = "data")
	private User user;

	public User getUser() {
		return user;
	}
}
