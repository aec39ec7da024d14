/*
 * Runs when the account-switch list reports a deletion. It removes the ChangeModel entry from the
 * SDK activity stack, then shows the account login view with a null second argument.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Context;

import com.elvano.sdk.platform.callback.DeleteFillListener;
import com.elvano.sdk.platform.login.LoginManager;
import com.elvano.sdk.platform.login.SdkActivityStack;

class ChangeDeleteListener extends DeleteFillListener {
  final ChangeModel changeModel;

  ChangeDeleteListener(ChangeModel changeModel) {
    this.changeModel = changeModel;
  }

  @Override
  public void onDelete() {
    // getStack may return null, and in that case the removal is skipped while the account view is
    // still shown.
    if (SdkActivityStack.getInstance().getStack() != null) {
      SdkActivityStack.getInstance().getStack().remove("com.elvano.sdk.platform.module.login.ChangeModel");
    }
    LoginManager.getInstance().showAccountView((Context) changeModel.activity, (String) null);
  }
}
