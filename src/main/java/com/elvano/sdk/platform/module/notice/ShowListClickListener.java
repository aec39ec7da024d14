/*
 * Retry action for the error page: hides it, shows the list again and repeats the first notice
 * load.
 */
package com.elvano.sdk.platform.module.notice;

import android.view.View;

class ShowListClickListener implements View.OnClickListener {

    final NoticeModel model;

    ShowListClickListener(NoticeModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        model.errorView.setVisibility(View.GONE);
        model.listView.setVisibility(View.VISIBLE);
        model.loadNotices();
    }
}
