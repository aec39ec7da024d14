/*
 * Reply of the code check: the status fields of BaseResponse plus the MobileCodeKey.
 */
package com.elvano.sdk.platform.common.view.sendcode;

import com.elvano.android.framework.json.annotation.JSONField;
import com.elvano.sdk.platform.entity.BaseResponse;
import com.elvano.sdk.platform.entity.MobileCodeKey;

public class MobileCodeKeyResponse extends BaseResponse {
    private static final long serialVersionUID = 5888388209962700520L;

    /**
     * The annotation fixes the JSON key as data, so renaming the field does not change parsing.
     */
    @JSONField(name = "data")
    private MobileCodeKey mobileCodeKey;

    public MobileCodeKey getMobileCodeKey() {
        return mobileCodeKey;
    }

    public void setMobileCodeKey(MobileCodeKey mobileCodeKey) {
        this.mobileCodeKey = mobileCodeKey;
    }
}
