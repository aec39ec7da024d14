/*
 * Response whose JSON "data" object is bound to a MessageBean through @JSONField, giving the total
 * and the per-menu counts.
 */
package com.elvano.sdk.platform.entity;

import com.elvano.android.framework.json.annotation.JSONField;

public class MessageResponse extends BaseResponse {

    private static final long serialVersionUID = 5264127781629637925L;

    @JSONField(name = "data")
    private MessageBean data;

    public MessageBean getData() {
        return data;
    }

    public void setData(MessageBean data) {
        this.data = data;
    }
}
