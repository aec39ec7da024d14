package com.elvano.sdk.platform.module.notice;

import android.view.View;

import com.elvano.sdk.platform.module.notice.item.AnimatedNoticeView;

class BackClickListener implements View.OnClickListener {

    final NoticeModel model;

    BackClickListener(NoticeModel model) {
        this.model = model;
    }

    /**
     * Restores the list by stopping the notice item animations, flipping the toolbar icons back, and
     * clearing and hiding the detail page. This also runs on every resume with a null view.
     */
    @Override
    public void onClick(View view) {
        AnimatedNoticeView.stopActiveAnimations();
        model.toolbar.setIconVisibility(View.GONE, View.VISIBLE);
        model.detailView.clearContent();
        model.detailView.setVisibility(View.GONE);
        model.listView.setVisibility(View.VISIBLE);
    }
}
