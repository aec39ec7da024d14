package com.elvano.sdk.platform.common.oauth;

/**
 * String keys shared across the login code.
 */
public class OauthConstants {
	
	public static final String WX_USER = "wxuser";
	public static final String TAP_USER = "tapuser";
	public static final String QQ_USER = "qquser";
	
	/**
	 * Must equal the extra name ElvanoWXActivity reads with getBooleanExtra.
	 */
	public static final String WX_FLAG_KEY = "wxFlag";
	
}
