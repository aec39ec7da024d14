/*
 * Contract for an account-switching view. It receives an Accounts object plus listeners for
 * change, delete-fill and other-login actions and for a more button.
 */
package com.elvano.sdk.platform.module.login.view.contract;

import android.view.View;

import com.elvano.sdk.platform.callback.ChangeListener;
import com.elvano.sdk.platform.callback.DeleteFillListener;
import com.elvano.sdk.platform.callback.OtherLoginListener;
import com.elvano.sdk.platform.entity.Accounts;

public interface AccountSwitchView {
    void setChangeListener(ChangeListener listener);

    void setDeleteFillListener(DeleteFillListener listener);

    void setOtherLoginListener(OtherLoginListener listener);

    void setAccounts(Accounts accounts);

    /**
     * Declared apart from setAccounts, so a redraw can be asked for without handing over a new
     * Accounts object.
     */
    void refreshAccounts();

    void setOnMoreClickListener(View.OnClickListener listener);
}
