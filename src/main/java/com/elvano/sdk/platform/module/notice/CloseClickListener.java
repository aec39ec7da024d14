/*
 * Clears the detail page's content, then finishes the notice screen's activity when one is set.
 */
package com.elvano.sdk.platform.module.notice;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final NoticeModel model;

    CloseClickListener(NoticeModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        model.detailView.clearContent();
        if (model.activity != null) {
            model.activity.finish();
        }
    }
}
