/*
 * Stores a saved login account as a database row: @Table puts it in the Accounts table, @Id marks
 * id as the key and @Unique on username allows one row per username. It also implements
 * Serializable, so an instance can be passed or written whole, tied to the fixed serialVersionUID
 * below. Fields tagged @Column are stored under the snake_case column names given there.
 */
package com.elvano.sdk.platform.entity;

import com.elvano.android.framework.db.annotation.Column;
import com.elvano.android.framework.db.annotation.Id;
import com.elvano.android.framework.db.annotation.Table;
import com.elvano.android.framework.db.annotation.Unique;

import java.io.Serializable;

@Table(name = "Accounts")
public class Accounts implements Serializable {

	/**
	 * Keeping this value fixed lets instances serialized earlier still deserialize after
	 * compatible changes to the class.
	 */
	private static final long serialVersionUID = -2367285786215758365L;

	@Id
	private int id;

	@Unique
	private String username;

	private String password;

	private String uuid;

	@Column(column = "login_time")
	private long loginTime;

	/**
	 * Stored as is_guest; its accessors are isGuest() and setGuest(), not setIsGuest().
	 */
	@Column(column = "is_guest")
	private boolean isGuest;

	private int type;

	@Column(column = "session_id")
	private String sessionId;

	@Column(column = "session_key")
	private String sessionKey;
	
	private int sequence;
	
	private String token;

	public int getId() {
		return id;
	}

	public long getLoginTime() {
		return loginTime;
	}

	public String getPassword() {
		return password;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public int getSequence() {
		return sequence;
	}

	public String getToken() {
		return token;
	}

	public int getType() {
		return type;
	}

	public String getUsername() {
		return username;
	}

	public String getUuid() {
		return uuid;
	}

	public boolean isGuest() {
		return isGuest;
	}

	public void setGuest(boolean isGuest) {
		this.isGuest = isGuest;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLoginTime(long loginTime) {
		this.loginTime = loginTime;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	/**
	 * Lists every field in declaration order and quotes the String ones, e.g. Accounts{id=1,
	 * username='a', ...}.
	 */
	@Override
	public String toString() {
		return "Accounts{" +
				"id=" + id +
				", username='" + username + '\'' +
				", password='" + password + '\'' +
				", uuid='" + uuid + '\'' +
				", loginTime=" + loginTime +
				", isGuest=" + isGuest +
				", type=" + type +
				", sessionId='" + sessionId + '\'' +
				", sessionKey='" + sessionKey + '\'' +
				", sequence=" + sequence +
				", token='" + token + '\'' +
				'}';
	}
}
