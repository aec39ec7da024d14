/*
 * Submits an entered code. In sequence mode it goes to submitCdKey with a CDKeySequenceCallback;
 * otherwise it goes to verifyCdKeyCode with a CDKeyActivationCallback. Both callbacks reach the
 * screen's activity through this listener's cdKeyModel.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.CheckAccountListener;
import com.elvano.sdk.platform.login.LoginManager;

class CDKeyCheckListener extends CheckAccountListener {
  final CDKeyModel cdKeyModel;

  CDKeyCheckListener(CDKeyModel cdKeyModel) {
    this.cdKeyModel = cdKeyModel;
  }

  @Override
  public void onClick(String code) {
    if (cdKeyModel.sequenceMode) {
      LoginManager.getInstance().submitCdKey(cdKeyModel.activity, code, new CDKeySequenceCallback(
          CDKeyCheckListener.this));
    } else {
      LoginManager.getInstance().verifyCdKeyCode(cdKeyModel.activity, code, new CDKeyActivationCallback(
          CDKeyCheckListener.this));
    }
  }
}
