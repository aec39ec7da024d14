/*
 * Response whose JSON "data" object is bound to an AnnounDetail through @JSONField, even though
 * the Java field is called detail.
 */
package com.elvano.sdk.platform.entity;

import com.elvano.android.framework.json.annotation.JSONField;

public class AnnounDetailResponse extends BaseResponse {

	private static final long serialVersionUID = 5264127781629637925L;
	
	@JSONField(name = "data")
	private AnnounDetail detail;

	public AnnounDetail getDetail() {
		return detail;
	}

	public void setDetail(AnnounDetail detail) {
		this.detail = detail;
	}
	
}
