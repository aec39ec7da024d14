/*
 * Parses Alipay's result string once in the constructor, keeping only resultStatus and memo;
 * isSuccess and isConfirming compare the status with 9000 and 8000.
 */
package com.elvano.sdk.platform.entity;

import android.text.TextUtils;

/**
 * Alipay's result string, "resultStatus={9000};result={...};memo={...}".
 */
public class AlipayResult {

	private String resultStatus;

	private String memo;

	public AlipayResult(String raw) {
		// Null or empty input leaves both fields null, so isSuccess returns false.
		if (TextUtils.isEmpty(raw)) {
			return;
		}
		for (String part : raw.split(";")) {
			if (part.startsWith("resultStatus")) {
				resultStatus = valueOf(part);
			} else if (part.startsWith("memo")) {
				memo = valueOf(part);
			}
		}
	}

	/**
	 * Returns the text between "={" and the last "}": "resultStatus={9000}" gives "9000", and a
	 * part without braces gives "".
	 */
	private static String valueOf(String part) {
		int start = part.indexOf("={");
		int end = part.lastIndexOf("}");
		return start >= 0 && end > start ? part.substring(start + 2, end) : "";
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getMemo() {
		return memo;
	}

	public boolean isSuccess() {
		return "9000".equals(resultStatus);
	}

	public boolean isConfirming() {
		return "8000".equals(resultStatus);
	}
}
