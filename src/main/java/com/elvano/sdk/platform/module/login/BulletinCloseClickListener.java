/*
 * Closes the bulletin screen by finishing the bulletin model's activity whenever the bound view is
 * clicked.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

class BulletinCloseClickListener implements View.OnClickListener {
  final BulletinModel bulletinModel;

  BulletinCloseClickListener(BulletinModel bulletinModel) {
    this.bulletinModel = bulletinModel;
  }

  @Override
  public void onClick(final View v) {
    bulletinModel.activity.finish();
  }
}
