package com.elvano.sdk.platform.entity;

/**
 * Reply of the scan-to-pay data request; "data" is a JSON string with the order.
 */
public class QrCodePayDataResponse extends BaseResponse {

	private static final long serialVersionUID = -2012379815566207418L;

	private String data;

	public String getData() {
		return data;
	}
}
