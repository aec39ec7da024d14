/*
 * Opens a notice URL in the detail page: it pauses audio, hides the list and sets the toolbar
 * icons to the reverse of BackClickListener's pair, then shows the page and loads the URL.
 */
package com.elvano.sdk.platform.module.notice;

import android.view.View;

import com.elvano.sdk.platform.module.notice.view.NoticeAdapter;

class NoticeDetailListener implements NoticeAdapter.OnUrlClickListener {

    final NoticeModel model;

    NoticeDetailListener(NoticeModel model) {
        this.model = model;
    }

    @Override
    public void onUrlClick(String url) {
        AudioPlayer.getInstance().pause();
        model.listView.setVisibility(View.GONE);
        model.toolbar.setIconVisibility(View.VISIBLE, View.GONE);
        model.detailView.setVisibility(View.VISIBLE);
        model.detailView.loadUrl(url);
    }
}
