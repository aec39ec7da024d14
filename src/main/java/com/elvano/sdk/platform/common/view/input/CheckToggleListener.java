/*
 * On every click, whatever view was clicked, flips the check box of the AgreementView it was built
 * with; AgreementView attaches it to its label texts.
 */
package com.elvano.sdk.platform.common.view.input;

import android.view.View;

class CheckToggleListener implements View.OnClickListener {
    final AgreementView agreementView;

    CheckToggleListener(AgreementView agreementView) {
        this.agreementView = agreementView;
    }

    @Override
    public void onClick(View v) {
        agreementView.checkBox.setChecked(!agreementView.checkBox.isChecked());
    }
}
