/*
 * Tests notices from StandInServer's "articles 1001" list. After a guest login the new-notice flag
 * must come on. The personal center's notes list must show image and text items. NewNoticeManager
 * must raise its flag once a message is stored. notice builds one article as JSON with every field
 * the list reads.
 */
package com.elvano.sdk.platform;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elvano.sdk.platform.login.AnnouncementManager;
import com.elvano.sdk.platform.login.NewNoticeManager;
import com.elvano.sdk.platform.module.notice.item.ImageNoticeView;
import com.elvano.sdk.platform.module.notice.item.SummaryItemView;
import com.elvano.sdk.platform.module.notice.view.NoticeAdapter;
import com.elvano.sdk.platform.module.notice.view.NoticeRefreshLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import standin.Wait;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @After
    public void settle() throws Exception {
        Wait.settled();
    }

    /**
     * Every listed key is "" except the title, "公告" plus the id (so id 1 gives "公告1"), and a fixed
     * create_time.
     */
    static String notice(int id, int tags, String summary, String thumb) throws Exception {
        JSONObject notice = new JSONObject().put("id", id).put("tags", tags).put("summary", summary).put("thumb", thumb);
        for (String key : new String[]{"title", "title_class", "cid", "url", "display_author", "author", "comment_setting",
                "pub_time", "view_count", "create_time", "list_order"}) {
            notice.put(key, key.equals("title") ? "公告" + id : key.equals("create_time") ? "2026-01-01 10:00:00" : "");
        }
        return notice.toString();
    }

    @Test
    public void newNoticeAfterLoginTheListWithTextAndImageItemsAndTheMessageFlag() throws Exception {
        Activity game = Sdk.init(Sdk.YZ6);
        // Cleared so the list holds only the two notices below.
        StandInServer.stored("articles 1001").clear();
        StandInServer.stored("articles 1001").add(notice(1, 2, "维护公告", ""));
        // thumb is a JSON array of image URLs inside a string.
        StandInServer.stored("articles 1001").add(notice(2, 3, "", "[\"https://sdk.platform-one.example/a.png\","
                + "\"https://sdk.platform-one.example/b.png\"]"));
        SdkManager.getInstance().guestLogin(game, new Sdk.Calls());
        Wait.until(() -> AnnouncementManager.getInstance().hasNewNotice());

        SdkManager.getInstance().personalCenter(game);
        WebPageTest.menu(Sdk.page(), "notes");
        SdkActivity page = Sdk.page();
        NoticeAdapter list = PayTest.find(Sdk.root(page), NoticeRefreshLayout.class, null).getAdapter();
        // With the two seeded notices the adapter is expected to report 3 items, position 0 an
        // image view and position 1 a summary view.
        Wait.until(() -> list.getCount() == 3);
        assertTrue(list.getView(0, null, null) instanceof ImageNoticeView);
        assertTrue(list.getView(1, null, null) instanceof SummaryItemView);

        // A stored message lets NewNoticeManager's start raise its flag.
        StandInServer.stored("messages ulinkMenu").add("m1");
        NewNoticeManager.getInstance().start(game);
        Wait.until(() -> NewNoticeManager.getInstance().getHasNewNotice());
    }
}
