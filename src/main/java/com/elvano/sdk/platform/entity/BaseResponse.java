package com.elvano.sdk.platform.entity;

import com.elvano.android.framework.json.annotation.JSONField;

import java.io.Serializable;

/**
 * Common part of the server's replies: "status" (0 = success) and "desc", the message to show.
 */
public class BaseResponse implements Serializable {

	private static final long serialVersionUID = 3206364512472961391L;

	/**
	 * The server asks for a Geetest check before it handles the request again.
	 */
	public static final int STATUS_NEED_CAPTCHA = 10;

	private int status;

	private String desc;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	@JSONField(serialize = false, deserialize = false)
	public boolean isSuccess() {
		return status == 0;
	}

	@JSONField(serialize = false, deserialize = false)
	public boolean isNeedCaptcha() {
		return status == STATUS_NEED_CAPTCHA;
	}

	@Override
	public String toString() {
		return "status=" + status + ", desc=" + desc;
	}
}
