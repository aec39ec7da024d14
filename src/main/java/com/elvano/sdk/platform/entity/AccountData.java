package com.elvano.sdk.platform.entity;

/**
 * Login data returned by V4s/accountRestore; it has the fields of a Session.
 */
public class AccountData extends Session {

	private static final long serialVersionUID = -5931358367019412867L;
}
