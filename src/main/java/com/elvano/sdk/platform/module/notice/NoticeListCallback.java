/*
 * Handles the first notice-list request: both outcomes hide the loading image, then a failure
 * shows the error page and a success replaces the adapter's notices.
 */
package com.elvano.sdk.platform.module.notice;

import android.view.View;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.callback.onRequestListCallback;
import com.elvano.sdk.platform.entity.Notice;

import java.util.List;

class NoticeListCallback implements onRequestListCallback {

    final NoticeModel model;

    NoticeListCallback(NoticeModel model) {
        this.model = model;
    }

    @Override
    public void onFailed(HttpException e, String errorString) {
        model.loadingView.setVisibility(View.GONE);
        // The list is left as is here; ShowListClickListener later hides this page and reloads.
        model.errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(List<Notice> notices) {
        model.loadingView.setVisibility(View.GONE);
        model.noticeAdapter.replaceNotices(notices);
    }
}
