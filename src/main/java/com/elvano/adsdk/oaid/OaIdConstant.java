/*
 * Base address and path that OaIdManager joins into the oaid request URL.
 */
package com.elvano.adsdk.oaid;

public class OaIdConstant {
	public static final String HTTPS = "https://api.example";

	public static final String GET_OA_ID = "/Api/Api/GetOaid";
}
