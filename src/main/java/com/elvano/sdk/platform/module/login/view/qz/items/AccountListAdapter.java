/*
 * Supplies a list view with one row per login device record. setEntries swaps in the list and asks
 * the view to redraw, and getView builds each row from scratch: the device name, login time and
 * city are stacked on the left, and a "本机" label sits on the right only for the record flagged as
 * the current phone. Rows are 82dp tall. A lone row gets a background drawable, while in longer
 * lists every row except the last gets a grey 1dp divider along its bottom.
 */
package com.elvano.sdk.platform.module.login.view.qz.items;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.entity.LoginDeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录管理界面适配器
 */
public class AccountListAdapter extends BaseAdapter {
	/**
	 * Starts as an empty list so getCount and getView work before setEntries is called. setEntries
	 * replaces this field with the caller's list object rather than copying it.
	 */
	private List<LoginDeviceBean> entries = new ArrayList<LoginDeviceBean>();
	private Context context;

	public AccountListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Builds the vertical text block for one record: device type in darker text, then login time
	 * 8dp below it, then city directly under it with no gap. All three use 12sp text and wrap
	 * their content.
	 */
	private LinearLayout createEntryRow(LoginDeviceBean model) {
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		TextView deviceView = createTitleView();
		deviceView.setText(model.getDeviceType());
		LinearLayout.LayoutParams deviceViewParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		TextView timeView = createSubtitleView();
		timeView.setText(model.getLoginTime());
		LinearLayout.LayoutParams timeViewParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		timeViewParams.topMargin = DensityUtil.dip2px(context, 8f);

		TextView locationView = createSubtitleView();
		locationView.setText(model.getCity());
		LinearLayout.LayoutParams locationViewParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		locationViewParams.topMargin = DensityUtil.dip2px(context, 0f);
		linearLayout.addView(deviceView, deviceViewParams);
		linearLayout.addView(timeView, timeViewParams);
		linearLayout.addView(locationView, locationViewParams);
		return linearLayout;
	}

	private TextView createSubtitleView() {
		TextView view = new TextView(context);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		view.setTextColor(0xff666666);
		return view;
	}

	private TextView createTitleView() {
		TextView view = new TextView(context);
		view.setTextColor(0xff313131);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		return view;
	}

	/**
	 * A null or empty list is ignored and the previous entries stay in place, so this method
	 * cannot clear the rows. Otherwise the caller's list object is held directly and the list view
	 * is told to redraw.
	 */
	public void setEntries(List<LoginDeviceBean> entries) {
		if (entries == null || entries.isEmpty()) {
			return;
		}
		this.entries = entries;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return entries == null || entries.isEmpty() ? 0 : entries.size();
	}

	@Override
	public Object getItem(int position) {
		return entries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Without a context no views can be built, so null is returned instead of a row.
		if (context == null) {
			return null;
		}
		LoginDeviceBean model = entries.get(position);
		// Each call builds a fresh full-width RelativeLayout fixed at 82dp, without using
		// convertView.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(context, 82f));
		RelativeLayout relativeLayout = new RelativeLayout(context);
		LinearLayout rowLayout = createEntryRow(model);
		RelativeLayout.LayoutParams rowLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Centers the text block vertically and pins it to the left edge, 20dp in.
		rowLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		rowLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		rowLayoutParams.leftMargin = DensityUtil.dip2px(context, 20f);

		TextView localView = new TextView(context);
		localView.setTextColor(0xff313131);
		localView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		localView.setText("本机");
		RelativeLayout.LayoutParams localViewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		localViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		localViewParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		localViewParams.rightMargin = DensityUtil.dip2px(context, 24f);
		// The label is added only for the current phone's record, so other rows show just the text
		// block.
		if (model.isCurrentPhone()) {
			relativeLayout.addView(localView, localViewParams);
		}
		relativeLayout.addView(rowLayout, rowLayoutParams);
		relativeLayout.setLayoutParams(params);
		View lineView = new View(context);
		RelativeLayout.LayoutParams line = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(context, 1f));
		line.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

		// The divider is inset 19dp from each side of the row.
		line.leftMargin = DensityUtil.dip2px(context, 19f);
		line.rightMargin = DensityUtil.dip2px(context, 19f);
		lineView.setBackgroundColor(0xffdcdcdc);
		// With zero or one entry, the row takes the list background drawable and gets no divider.
		// With more entries, positions 0 through size-2 get the divider: with 3 entries, rows 0
		// and 1 have one and row 2 does not.
		if(entries.size()<=1){
			relativeLayout.setBackground(DrawableUtils.loadDrawable(context, IconPaths.getLoginManagementListBgPath()));
		}else{
			if (position< entries.size() - 1) {
				relativeLayout.addView(lineView, line);
			}
		}
		return relativeLayout;
	}
}
