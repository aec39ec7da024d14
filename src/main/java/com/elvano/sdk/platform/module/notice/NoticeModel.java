/*
 * Runs the notice screen inside an SdkActivity. The constructor sets a NoticeLayout as content and
 * wires the toolbar, error page, refreshable list and web detail page to listener classes that
 * share this model's package-visible views. It then requests the first page. The list and the
 * detail page are shown one at a time: opening a notice hides the list, while going back, pausing
 * or openModel restore it. Audio is paused on pause and released on destroy.
 */
package com.elvano.sdk.platform.module.notice;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.login.AnnouncementManager;
import com.elvano.sdk.platform.login.SdkActivityStack;
import com.elvano.sdk.platform.module.base.BaseModel2;
import com.elvano.sdk.platform.module.notice.item.AnimatedNoticeView;
import com.elvano.sdk.platform.module.notice.view.ErrorPageView;
import com.elvano.sdk.platform.module.notice.view.NoticeAdapter;
import com.elvano.sdk.platform.module.notice.view.NoticeHeaderView;
import com.elvano.sdk.platform.module.notice.view.NoticeLayout;
import com.elvano.sdk.platform.module.notice.view.NoticeRefreshLayout;
import com.elvano.sdk.platform.module.notice.view.NoticeWebView;

public class NoticeModel extends BaseModel2 {

    private NoticeAdapter.OnUrlClickListener detailListener = new NoticeDetailListener(this);
    private NoticeRefreshLayout.OnLoadListener pageListener = new NoticeCallbackAdapter(this);
    private View.OnClickListener backClickListener = new BackClickListener(this);
    private View.OnClickListener closeClickListener = new CloseClickListener(this);
    private View.OnClickListener retryClickListener = new ShowListClickListener(this);
    /**
     * Package-visible so the listener classes in this package can switch these views.
     */
    ErrorPageView errorView;
    NoticeAdapter noticeAdapter;
    ImageView loadingView;
    NoticeRefreshLayout listView;
    NoticeHeaderView toolbar;
    NoticeWebView detailView;

    public NoticeModel(SdkActivity activity, Intent data) {

        SdkActivityStack.getInstance().push("com.elvano.sdk.platform.module.notice.NoticeModel");

        this.activity = activity;

        InitConfig config = SdkConfigManager.getInstance().getInitConfig();

        // The layout's title is the init config's name, or null when no init config exists.
        NoticeLayout layout = new NoticeLayout(activity, null != config ? config.getName() : null);
        activity.setContentView(layout);

        toolbar = layout.getHeader();
        toolbar.setLeftIconClickListener(backClickListener);
        toolbar.setRightIconClickListener(closeClickListener);

        loadingView = layout.getIcon();

        errorView = layout.getErrorView();
        errorView.setRefreshListener(retryClickListener);

        listView = layout.getListView();
        noticeAdapter = listView.getAdapter();
        listView.setLoadListener(pageListener);
        noticeAdapter.setListener(detailListener);

        detailView = layout.getWebView();
        // The list's loading image doubles as the detail page's progress image, so it shows while
        // either one loads.
        detailView.getWebViewClient().setProgressView(loadingView);

        // Must run last because it uses loadingView, which is assigned above.
        loadNotices();
    }

    final void loadNotices() {
        loadingView.setVisibility(View.VISIBLE);
        // The first load always asks for id 0 in mode 1 through NoticeListCallback, which can show
        // the error page; later pages go through loadPage.
        AnnouncementManager.getInstance().requestNoticeList(activity, 0, 1, new NoticeListCallback(this));
    }

    public void loadPage(int id, int mode) {
        // Each request gets a callback bound to its own mode, so refresh and load-more results are
        // handled apart.
        AnnouncementManager.getInstance().requestNoticeList(activity, id, mode, new NoticePageCallback(this, mode));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared static player; a later getInstance builds a new one without the
        // earlier listeners.
        AudioPlayer.getInstance().release();
    }

    @Override
    public void onPause() {
        super.onPause();
        AudioPlayer.getInstance().pause();
        // Every pause returns to the list and closes any open detail page. The view argument is
        // unused, so null is accepted.
        backClickListener.onClick(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnimatedNoticeView.stopActiveAnimations();
    }

    @Override
    public boolean openModel() {
        // A hidden list means the detail page is showing: the same steps as BackClickListener
        // restore the list and true is returned; otherwise nothing changes and false is returned.
        if (View.GONE == listView.getVisibility()) {
            AnimatedNoticeView.stopActiveAnimations();
            toolbar.setIconVisibility(View.GONE, View.VISIBLE);
            detailView.clearContent();
            detailView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            return true;
        } else {
            return false;
        }
    }
}
