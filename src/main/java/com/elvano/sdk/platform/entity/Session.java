/*
 * Serializable bean for the server's session object, with @JSONField mapping snake_case keys such
 * as session_id, login_ts, restore_token and end_time. AccountData reuses it for restored
 * accounts, and SessionResponse carries it in "data".
 */
package com.elvano.sdk.platform.entity;

import com.elvano.android.framework.json.annotation.JSONField;

import java.io.Serializable;

/**
 * A login session as the server gives it.
 */
public class Session implements Serializable {

	/**
	 * Changing this value makes earlier serialized sessions unreadable by Java serialization.
	 */
	private static final long serialVersionUID = 8415873362183316154L;

	private String uuid;

	@JSONField(name = "session_id")
	private String sessionId;

	@JSONField(name = "session_key")
	private String sessionKey;

	/**
	 * An int, so a missing sequence reads as 0.
	 */
	private int sequence;

	private String token;

	/**
	 * Kept as the server's string; parse it before using it as a time.
	 */
	@JSONField(name = "login_ts")
	private String loginTs;

	private String username;

	/**
	 * Name at the third-party platform.
	 */
	private String nickname;

	/**
	 * What the client must do after login (bulletin, queue, ...); 0 = nothing.
	 */
	private int action;

	private int type;

	/**
	 * restoreToken and endTime are the values that SessionResponse.STATUS_ACCOUNT_DELETE replies
	 * carry; other replies may leave them null.
	 */
	@JSONField(name = "restore_token")
	private String restoreToken;

	@JSONField(name = "end_time")
	private String endTime;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getLoginTs() {
		return loginTs;
	}

	public void setLoginTs(String loginTs) {
		this.loginTs = loginTs;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getRestoreToken() {
		return restoreToken;
	}

	public void setRestoreToken(String restoreToken) {
		this.restoreToken = restoreToken;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	@Override
	public String toString() {
		// Prints only uuid, username, type and action; the session id, key, token and restore
		// token stay out of any log built from it.
		return "uuid=" + uuid + ", username=" + username + ", type=" + type + ", action=" + action;
	}
}
