/*
 * Builds javascript: URLs that call a named page function with one argument, and holds shared
 * static maps and key names. String results are escaped and single-quoted; int results are
 * inserted bare.
 */
package com.yz.template.utils;

import java.util.HashMap;
import java.util.Map;

public class JSCache {

    public static final String PREFERENCE_NAME = "H5SDK_JSDISK_CACHE";
    public static final String URL_PREFIX = "javascript:";

	public static Map<String, String> cacheMap = new HashMap<>();
	//图片获取路径记录
	public static final String IMAGE_PATH = "IMAGE_SELECT_PATH";
	public static final String CAMERA_PATH = "CAMERA_SELECT_PATH";
	public static Map<String, String> imagePathMap = new HashMap<>();

    public static final String PROTOCOL_CALL_BACK = "commonProtocolCallback";
    public static final String GET_ORDER_ID_SUCCESS = "getOrderIdSuccess";

    /**
     * Example: targetJS getOrderIdSuccess with result a'b gives
     * javascript:getOrderIdSuccess('a\'b').
     */
    public static String getCallBackUrl(String targetJS, String restultStr){
		return URL_PREFIX + targetJS + "('" + escapeJsString(restultStr) + "')";
	}

	private static String escapeJsString(String value) {
		// String.valueOf turns a null value into the text null, so a null result becomes 'null'
		// instead of throwing.
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '\\': sb.append("\\\\"); break;
				case '\'': sb.append("\\'"); break;
				case '"': sb.append("\\\""); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				// U+2028 and U+2029 end lines in older JavaScript string literals, so they are
				// escaped like \n.
				case '\u2028': sb.append("\\u2028"); break;
				case '\u2029': sb.append("\\u2029"); break;
				case '<': sb.append("\\u003c"); break;
				case '>': sb.append("\\u003e"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	public static String getCallBackUrlWithInt (String targetJS, int result) {
		return URL_PREFIX + targetJS + "(" + result + ")";
	}
}
