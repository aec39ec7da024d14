/*
 * RESULT_SUCCESS and RESULT_FAILED are activity result codes for setResult. The CODE_* values are
 * failure statuses that go into the failure intent's "status" extra.
 */
package com.elvano.sdk.platform.plugin.log;

public class ResultCode {
	// startActivityForResult
	public static final int RESULT_SUCCESS = 22;
	public static final int RESULT_FAILED = -22;

	private static final int BASE_ERROR_CODE = -100;
	/**
	 * These values count down from the base: -101 through -105.
	 */
	public static final int CODE_WX_NOT_INSTALLED = BASE_ERROR_CODE - 1;
	public static final int CODE_PAY_CALL_FAILED = BASE_ERROR_CODE - 2;
	public static final int CODE_PARAMS_ERROR = BASE_ERROR_CODE - 3;
	public static final int CODE_PAY_CANCELLED = BASE_ERROR_CODE - 4;
	public static final int CODE_PAY_CALLBACK_FAILED = BASE_ERROR_CODE - 5;
	
	
}
