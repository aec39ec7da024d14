/*
 * Keeps the announcement list as raw JSON text in data and turns it into Notice objects on demand
 * in getDatas. Each call builds a fresh list, copying fifteen keys from each array element into a
 * new Notice.
 */
package com.elvano.sdk.platform.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnnounResponse extends BaseResponse {

	private static final long serialVersionUID = 5264127781629637925L;
	
	private String data;

	private List<Notice> mList;

	public String getData() {
		return data;
	}

	public List<Notice> getDatas() {
		mList = new ArrayList<Notice>();
		// A missing key or an uncoercible type throws JSONException and ends the loop, so the list
		// returned holds only the items parsed before the bad element. A null data throws before
		// any item is added, and both exception types are caught, so an empty list comes back.
		try {
			JSONArray array = new JSONArray(data);
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);

				Notice noticeItem = new Notice();
				noticeItem.setId(object.getInt("id"));
				noticeItem.setTitle(object.getString("title"));
				noticeItem.setTags(object.getInt("tags"));
				noticeItem.setTitle_class(object.getString("title_class"));

				noticeItem.setCid(object.getString("cid"));
				noticeItem.setUrl(object.getString("url"));

				noticeItem.setDisplay_author(object
						.getString("display_author"));
				noticeItem.setAuthor(object.getString("author"));
				noticeItem
						.setComment_setting(object.getString("comment_setting"));
				noticeItem.setPub_time(object.getString("pub_time"));
				noticeItem.setThumb(object.getString("thumb"));
				noticeItem.setSummary(object.getString("summary"));
				noticeItem.setView_count(object.getString("view_count"));
				noticeItem.setCreate_time(object.getString("create_time"));
				noticeItem.setList_order(object.getString("list_order"));

				mList.add(noticeItem);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return mList;
	}

	public void setData(String data) {
		this.data = data;
	}
}
