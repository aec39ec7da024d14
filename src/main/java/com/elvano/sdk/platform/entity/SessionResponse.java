package com.elvano.sdk.platform.entity;

import com.elvano.android.framework.json.annotation.JSONField;

/**
 * Reply of the login endpoints; the session is in "data".
 */
public class SessionResponse extends BaseResponse {

	private static final long serialVersionUID = -4526734581236513306L;

	/**
	 * The account still needs an activation code (CD key).
	 */
	public static final int STATUS_CD_KEY = 20;

	/**
	 * The account is in the cooling-off period of its deletion; the session carries restore_token
	 * and end_time.
	 */
	public static final int STATUS_ACCOUNT_DELETE = 21;

	@JSONField(name = "data")
	private Session session;

	public Session getSession() {
		return session;
	}

	public void setSession(Session session) {
		this.session = session;
	}

	@JSONField(serialize = false, deserialize = false)
	public boolean isCdKey() {
		return getStatus() == STATUS_CD_KEY;
	}

	@JSONField(serialize = false, deserialize = false)
	public boolean isAccountDelete() {
		return getStatus() == STATUS_ACCOUNT_DELETE;
	}

	@Override
	public String toString() {
		return super.toString() + ", data=" + session;
	}
}
