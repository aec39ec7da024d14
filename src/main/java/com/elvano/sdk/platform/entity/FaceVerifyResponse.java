package com.elvano.sdk.platform.entity;

/**
 * Reply of the face check request: "success", "code" (1002 = start the face check; 1000 and 500 =
 * no check needed), "message" and "data", a JSON string with the check's parameters.
 */
public class FaceVerifyResponse {

	private boolean success;

	private int code;

	private String message;

	private String data;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getData() {
		return data;
	}

	public boolean isSuccess() {
		return success;
	}
}
