/*
 * Adapts Notice entries for a ListView. Only notices whose tags value (1 to 6) has the fields its
 * row view needs are kept, and after each replace or append a shared footer notice with tags 0 is
 * placed at the end. replaceNotices and appendNotices count each fetched page in totalCount before
 * filtering. They set the footer's type to 2 when the page has fewer than 10 entries and to 1
 * otherwise, and hasMore reads that type. getView picks a row class from the tags value, reuses
 * recycled views through their tag, and binds the notice.
 */
package com.elvano.sdk.platform.module.notice.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elvano.sdk.platform.entity.Notice;
import com.elvano.sdk.platform.module.notice.item.AnimatedNoticeView;
import com.elvano.sdk.platform.module.notice.item.BaseNoticeView;
import com.elvano.sdk.platform.module.notice.item.EmptyNoticeView;
import com.elvano.sdk.platform.module.notice.item.ImageItemView;
import com.elvano.sdk.platform.module.notice.item.ImageNoticeView;
import com.elvano.sdk.platform.module.notice.item.LoadingFooter;
import com.elvano.sdk.platform.module.notice.item.SummaryItemView;
import com.elvano.sdk.platform.module.notice.item.TextNoticeView;
import com.elvano.sdk.platform.module.notice.item.TitleItemView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class NoticeAdapter extends BaseAdapter {
	/**
	 * The caller's list is stored as is, so the adapter changes that same list.
	 */
	private List<Notice> notices;

	private OnUrlClickListener listener;

	private Context context;
	private Notice currentNotice;
	/**
	 * Tags 0 marks this notice as the footer row. Its type starts at 0, becomes 1 when another
	 * page may follow, and becomes 2 after a short page.
	 */
	private Notice footerNotice;

	/**
	 * Counts raw notices received, including any that were filtered out. NoticeScrollListener
	 * passes it to onLoadMore.
	 */
	private int totalCount=0;

	public NoticeAdapter(Context context) {
		this(context, new ArrayList<Notice>());
	}

	public NoticeAdapter(Context context, List<Notice> notices) {
		this.context = context;
		if (notices == null) {
			notices = new ArrayList<>();
		}
		if (footerNotice == null) {
			footerNotice = new Notice();
			footerNotice.setTags(0);
			footerNotice.setType(0);
		}
		this.notices = notices;
	}

	/**
	 * Appends to notices without clearing, so callers clear the list or remove the footer first.
	 * Tags 1 needs thumb, summary and title; 2 needs summary; 4 and 5 need url; 6 needs a url
	 * ending in mp3 or MP3. Any other tags value is dropped, 0 included.
	 */
	private void filterNotices(List<Notice> srcNotices) {
		for (Notice notice : srcNotices) {
			switch (notice.getTags()) {
				case 1:// 文字和图片
					if (TextUtils.isEmpty(notice.getThumb())
							|| TextUtils.isEmpty(notice.getSummary())
							|| TextUtils.isEmpty(notice.getTitle())) {
						continue;
					}
					break;
				case 2:// 文字
					if (TextUtils.isEmpty(notice.getSummary())) {
						continue;
					}
					break;
				case 3:// 图片
					// The thumb must parse as a JSON array with at least two entries. A
					// one-element array is skipped, and a string that does not parse throws
					// JSONException, is logged and is skipped.
					try {
						if (TextUtils.isEmpty(notice.getThumb())
								|| new JSONArray(notice.getThumb()).length() < 2) {
							continue;
						}
					} catch (JSONException e) {
						e.printStackTrace();
						continue;
					}
					break;
				case 4:// 链接
					if (TextUtils.isEmpty(notice.getUrl())) {
						continue;
					}
					break;
				case 5:// 链接
					if (TextUtils.isEmpty(notice.getUrl())) {
						continue;
					}
					break;
				case 6:// 音乐
					if(TextUtils.isEmpty(notice.getUrl()) || ((!notice.getUrl().endsWith("mp3"))&&!notice.getUrl().endsWith("MP3"))) {
						continue;
					}
					break;
				default:
					continue;
			}
			notices.add(notice);
		}
	}

	public int getFirstNoticeId() {
		// At least two rows means one real notice plus the footer. A list holding only the footer
		// returns 0.
		if(notices!=null&&notices.size()>=2){
			return getNotice(0).getId();
		}
		return 0;
	}

	public Notice getNotice(int position){
		return notices.get(position);
	}

	public void setListener(OnUrlClickListener listener) {
		this.listener = listener;
	}

	public void replaceNotices(List<Notice> srcNotices) {
		
		// For a null or empty page, the current rows are kept. Only a list that is still empty
		// gets the footer alone, with its type unchanged.
		if (srcNotices == null||srcNotices.size() < 1) {
			if(notices.size() < 1){
				notices.add(footerNotice);
				notifyDataSetChanged();
			}
			return;
		}
		
		notices.clear();
		// A replace resets the count to the raw size of this page.
		totalCount=srcNotices.size();
		filterNotices(srcNotices);
		// For example, a page of 7 sets type 2, so hasMore becomes false; a page of 10 sets type
		// 1.
		if (srcNotices.size() < 10) {
			footerNotice.setType(2);
		} else {
			footerNotice.setType(1);
		}
		notices.add(footerNotice);
		notifyDataSetChanged();
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void appendNotices(List<Notice> srcNotices) {
		// An empty page goes on only while the footer type is 1. It is then handled as a
		// zero-length page, which sets type 2 and ends paging.
		if (srcNotices == null || srcNotices.size() < 1) {
			if(footerNotice.getType()!=1){
				return;
			}
			srcNotices = new ArrayList<>();
		}
		
		// Removes the trailing footer so that new rows land before it. It is added back at the
		// end.
		if (getNotice(getCount() - 1).getTags() == 0) {
			notices.remove(notices.size() - 1);
		}
		
		totalCount+=srcNotices.size();

		filterNotices(srcNotices);
		if (srcNotices.size() < 10) {
			footerNotice.setType(2);
		} else {
			footerNotice.setType(1);
		}
		notices.add(footerNotice);
		notifyDataSetChanged();
	}

	public boolean hasMore() {
		// Type 0, before any page has loaded, also counts as having more.
		return footerNotice.getType() != 2;
	}

	@Override
	public int getCount() {
		return notices.size();
	}

	@Override
	public Object getItem(int position) {
		return getNotice(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {

		// The view type is the tags value. Filtering keeps it within 0 to 6, which matches
		// getViewTypeCount.
		return notices.get(position).getTags();
	}

	public interface OnUrlClickListener {
		void onUrlClick(String url);
	}

	@Override
	public View getView(int position, View oldView, ViewGroup parent) {
		// Overwritten on every call and used only within it.
		currentNotice = getNotice(position);
		BaseNoticeView noticeView;
		int itemViewType = getItemViewType(position);
		if (oldView == null) {
			if (itemViewType == 0) {
				LoadingFooter footerView = new LoadingFooter(context);
				// The footer is its own tag, so a recycled footer is found again through getTag.
				footerView.setTag(footerView);
				footerView.setEmptyType(currentNotice.getType());
				return footerView;
			}
			switch (itemViewType) {
				case 1:// 文字图片
					noticeView = new TitleItemView(context, listener);
					break;
				case 2:// 文字
					noticeView = new SummaryItemView(context, listener);
					break;
				case 3:// 图片
					noticeView = new ImageNoticeView(context, listener);
					break;
				case 4:// 链接
					noticeView = new ImageItemView(context, listener);
					break;
				case 5:// 链接
					noticeView = new TextNoticeView(context, listener);
					break;
				case 6://音乐
					noticeView = new AnimatedNoticeView(context, listener);
					break;
				default:
					noticeView = new SummaryItemView(context, listener);
					break;
			}
			oldView = noticeView;
			// A new row view is its own tag. Recycled rows of the same type come back through
			// getTag and are bound again below.
			oldView.setTag(noticeView);
		} else {
			if (itemViewType == 0) {
				((EmptyNoticeView) oldView.getTag()).setEmptyType(currentNotice.getType());
				return oldView;
			} else {
				noticeView = (BaseNoticeView) oldView.getTag();
			}
		}
		noticeView.bind(currentNotice);
		return oldView;
	}

	@Override
	public int getViewTypeCount() {
		// Seven types cover tags values 0 through 6.
		return 7;
	}
}
