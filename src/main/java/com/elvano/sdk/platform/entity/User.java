/*
 * Holds an account name and password, both changeable through setters.
 */
package com.elvano.sdk.platform.entity;

import java.io.Serializable;

/**
 * Account name and password, kept locally and returned by V4s/register.
 */
public class User implements Serializable {

	private static final long serialVersionUID = -1853254398472374683L;

	private String username;

	private String password;

	/**
	 * Empty constructor for code that builds the object first and then fills it through setters.
	 */
	public User() {
	}

	/**
	 * Leaves the password null.
	 */
	public User(String username) {
		this.username = username;
	}

	public User(String username, String password) {
		this.username = username;
		this.password = password;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Returned as stored; nothing here hashes or masks it.
	 */
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
