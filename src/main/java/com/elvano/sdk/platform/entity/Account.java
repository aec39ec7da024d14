/*
 * Holds one stored account with the framework's table annotations: id is the @Id key, username is
 * @Unique, and loginTime, isGuest, sessionId and sessionKey map to snake_case columns. Values are
 * read through getters; only the session id, session key, sequence and token have setters.
 */
package com.elvano.sdk.platform.entity;

import com.elvano.android.framework.db.annotation.Column;
import com.elvano.android.framework.db.annotation.Id;
import com.elvano.android.framework.db.annotation.Table;
import com.elvano.android.framework.db.annotation.Unique;

/**
 * A row of the old "Account" table. AccountManager2 copies its rows into Accounts once and then
 * drops the table once every row is saved.
 */
@Table(name = "Account")
public class Account {

	@Id
	private int id;

	@Unique
	private String username;

	private String password;

	private String uuid;

	@Column(column = "login_time")
	private long loginTime;

	/**
	 * Stored in the is_guest column and read back with isGuest().
	 */
	@Column(column = "is_guest")
	private boolean isGuest;

	@Column(column = "session_id")
	private String sessionId;

	@Column(column = "session_key")
	private String sessionKey;

	private int sequence;

	private String token;

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public String getUuid() {
		return uuid;
	}

	public long getLoginTime() {
		return loginTime;
	}

	public boolean isGuest() {
		return isGuest;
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
}
