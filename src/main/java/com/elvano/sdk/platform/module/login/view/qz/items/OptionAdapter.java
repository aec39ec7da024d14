/*
 * Shows login-mode choices from a map whose values pack a label and an image path, one 42dp row
 * per entry. Each row gets a checked or unchecked background depending on whether its position
 * equals the selected index. setEntries snapshots the map's entries in iteration order and
 * setSelectedIndex moves the highlight; both ask the list view to redraw. getView rebuilds each
 * row as a centered icon and label pair.
 */
package com.elvano.sdk.platform.module.login.view.qz.items;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 登录模式
 */
public class OptionAdapter extends BaseAdapter {
	private static final int DEFAULT_ID = 1;
	/**
	 * Positions in this list are the indices compared with selectedIndex, so their order is the
	 * map's iteration order at the time setEntries ran.
	 */
	private List<Map.Entry<String, String>> entries = new ArrayList<Map.Entry<String, String>>();
	/**
	 * -1 matches no position, so no row is highlighted until setSelectedIndex is called.
	 */
	private int selectedIndex = -1;
	private Context context;

	public OptionAdapter(Context context) {
		this.context = context;
	}

	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
		notifyDataSetChanged();
	}

	public void setEntries(Map<String, String> entries) {
		// Copies the entry set into a new list, so later changes to the map are not seen. A null
		// map throws NullPointerException here.
		this.entries = new ArrayList<Map.Entry<String, String>>(entries.entrySet());
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return entries.size();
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
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(context, 42f));
		RelativeLayout relativeLayout = new RelativeLayout(context);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		Map.Entry<String, String> entry = entries.get(position);
		// 值的格式为 "文字,,图片"
		String image = "";
		String text = "";
		// For example, the value "Mail,,mail.png" splits into text "Mail" and image "mail.png". A
		// value without the separator leaves both empty. So does a value like "Mail,,", because
		// split drops the trailing empty part and yields only one element.
		if (entry.getValue().contains(",,")) {
			String[] values = entry.getValue().split(",,");
			if (values.length >= 2) {
				image = values[1];
				text = values[0];
			}
		}
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		// The icon-and-label group wraps its width and is centered in the row both horizontally
		// and vertically.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		ImageView icon = new ImageView(context);
		icon.setBackground(DrawableUtils.loadDrawable(context, image));

		LinearLayout.LayoutParams image_params = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 26f),
				DensityUtil.dip2px(context, 26f));
		image_params.gravity = Gravity.CENTER_VERTICAL;
		TextView textView = new TextView(context);
		textView.setText(text);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		textView.setTextColor(0xff313131);
		LinearLayout.LayoutParams textView_params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		textView_params.leftMargin = DensityUtil.dip2px(context, 6f);
		textView_params.gravity = Gravity.CENTER_VERTICAL;
		// The background is chosen by position: only the row at selectedIndex gets the checked
		// drawable.
		relativeLayout.setBackground(DrawableUtils.loadDrawable(context,
				(position == selectedIndex ? IconPaths.getLoginModeMoreTimeCheckPath()
						: IconPaths.getLoginModeMoreTimeUncheckPath())));
		layout.addView(icon, image_params);
		layout.addView(textView, textView_params);
		relativeLayout.addView(layout, layoutParams);
		relativeLayout.setLayoutParams(params);
		return relativeLayout;
	}
}
