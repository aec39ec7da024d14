/*
 * Lists configuration entries as rows 49dp tall, each with a remotely loaded icon on the left, the
 * entry name beside it and a right arrow at the far edge. The adapter keeps its own list: the
 * constructor and setConfigs copy the given items into it, and getConfig and getItem read from it
 * by position. getView asks createItemView for a fresh row on every call, and only the last row
 * goes without the faint bottom divider.
 */
package com.elvano.sdk.platform.module.login.view.qz.items;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.android.framework.BitmapUtils;
import com.elvano.android.framework.bitmap.BitmapDisplayConfig;
import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.entity.InitConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置项列表适配器
 */
public class GameListAdapter extends BaseAdapter {
	/**
	 * View id given to each row's icon so the name's RIGHT_OF rule can refer to it.
	 */
	private static final int DEFAULT_ID = 1;
	/**
	 * Owned by the adapter and never reassigned. Callers' lists are copied in, so null input
	 * leaves it empty instead of null.
	 */
	private List<InitConfig> configs = new ArrayList<InitConfig>();
	private Context context;

	public GameListAdapter(Context context, List<InitConfig> configs) {
		if (configs != null) {
			this.configs.addAll(configs);
		}
		this.context = context;
	}

	/**
	 * Builds one row. A new BitmapUtils loads the icon from config.getIconUrl() and shows the
	 * toolbar default drawable both while loading and if loading fails. The icon is 25dp square
	 * and 30dp from the left, the name sits 23dp to its right, and the arrow is 14 by 9dp and 25dp
	 * from the right edge.
	 */
	private RelativeLayout createItemView(Context context, InitConfig config, boolean isLastLine) {
		RelativeLayout relativeLayout = new RelativeLayout(context);
		ImageView icon = new ImageView(context);
		BitmapDisplayConfig bitMapConfig = new BitmapDisplayConfig();
		bitMapConfig.setLoadFailedDrawable(DrawableUtils.loadDrawable(this.context, IconPaths.getToolbarItemDefaultPath()));
		bitMapConfig.setLoadingDrawable(DrawableUtils.loadDrawable(this.context, IconPaths.getToolbarItemDefaultPath()));
		BitmapUtils bitmapUtils = new BitmapUtils(this.context);
		bitmapUtils.display(icon, config.getIconUrl(), bitMapConfig);
		RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, 25f), DensityUtil.dip2px(context, 25f));
		iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		iconParams.leftMargin = DensityUtil.dip2px(context, 30f);
		icon.setId(DEFAULT_ID);
		TextView nameView = new TextView(context);
		nameView.setText(config.getName());
		nameView.setTextColor(0xff313131);
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		RelativeLayout.LayoutParams nameViewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		nameViewParams.leftMargin = DensityUtil.dip2px(context, 23f);
		nameViewParams.addRule(RelativeLayout.RIGHT_OF, DEFAULT_ID);
		nameViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
		ImageView toIcon = new ImageView(context);
		toIcon.setBackground(DrawableUtils.loadDrawable(context, IconPaths.getPersonalCenterRightArrowPath()));
		RelativeLayout.LayoutParams toIconParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, 14f), DensityUtil.dip2px(context, 9f));
		toIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		toIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		toIconParams.rightMargin = DensityUtil.dip2px(context, 25f);
		// The divider is a 1dp line inset 20dp on each side, added only when isLastLine is false.
		ImageView line = new ImageView(context);
		line.setBackgroundColor(0x26ffffff);
		RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 1f));
		lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lineParams.leftMargin = DensityUtil.dip2px(context, 20f);
		lineParams.rightMargin = DensityUtil.dip2px(context, 20f);
		if (!isLastLine) {
			relativeLayout.addView(line, lineParams);
		}
		relativeLayout.addView(icon, iconParams);
		relativeLayout.addView(nameView, nameViewParams);
		relativeLayout.addView(toIcon, toIconParams);
		return relativeLayout;
	}

	public InitConfig getConfig(int position) {
		return configs.get(position);
	}

	/**
	 * Returns the adapter's own list, not a copy, so changing it alters the rows without any call
	 * to notifyDataSetChanged.
	 */
	public List<InitConfig> getConfigs() {
		return configs;
	}

	/**
	 * Clears before copying, so a null argument empties the list. The redraw request is sent in
	 * both cases.
	 */
	public void setConfigs(List<InitConfig> configs) {
		this.configs.clear();
		if (configs != null) {
			this.configs.addAll(configs);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.configs == null ? 0 : this.configs.size();
	}

	@Override
	public Object getItem(int position) {
		return getConfig(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InitConfig config = getConfig(position);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 49f));
		// True for the final position: with 3 configs, position 2 gives 3 - 1 <= 2, so that row
		// gets no divider.
		boolean isLastLine = configs.size() - 1 <= position;
		RelativeLayout itemView = createItemView(context, config, isLastLine);
		itemView.setLayoutParams(params);
		return itemView;
	}
}
