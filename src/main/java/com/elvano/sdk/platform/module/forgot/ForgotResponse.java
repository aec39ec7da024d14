/*
 * Response wrapper whose JSON data object is mapped into an AccountStatusInfo, in addition to the
 * fields that BaseResponse itself maps.
 */
package com.elvano.sdk.platform.module.forgot;

import com.elvano.android.framework.json.annotation.JSONField;
import com.elvano.sdk.platform.entity.BaseResponse;

public class ForgotResponse extends BaseResponse {

    private static final long serialVersionUID = -15449497987944487L;

    @JSONField(name = "data")
    private AccountStatusInfo accountStatus;

    public AccountStatusInfo getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(AccountStatusInfo accountStatus) {
        this.accountStatus = accountStatus;
    }


}
