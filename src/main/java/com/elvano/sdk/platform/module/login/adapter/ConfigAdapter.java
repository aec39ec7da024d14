/*
 * Supplies rows for an Android list from a list of InitConfig entries. Each row is a rounded
 * light-grey card with the entry's remotely loaded icon on the left, its name beside it and an
 * arrow at the right edge. The constructor and setConfigs copy entries into the adapter's own
 * list. getCount, getItem and getView read from that list by position, and getView builds each row
 * through createItemView. setConfigs calls notifyDataSetChanged so an attached list redraws with
 * the new entries.
 */
package com.elvano.sdk.platform.module.login.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.android.framework.BitmapUtils;
import com.elvano.android.framework.bitmap.BitmapDisplayConfig;
import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.entity.InitConfig;

import java.util.ArrayList;
import java.util.List;

public class ConfigAdapter extends BaseAdapter {
    private static final int VIEW_ID_ICON = 1;
    private Context context;
    /**
     * The adapter's own list of entries. Callers' lists are copied in, so later changes to the
     * caller's list are not seen until setConfigs is called again.
     */
    private List<InitConfig> configs = new ArrayList<>();

    public ConfigAdapter(Context context, List<InitConfig> configList) {
        if (configList != null)
            configs.addAll(configList);
        this.context = context;
    }

    /**
     * Builds one row from scratch, creating a new icon view, BitmapUtils and display config on
     * every call. The name is placed RIGHT_OF the icon by id, so setId and the RIGHT_OF rule must
     * use the same VIEW_ID_ICON value. Each row is its own RelativeLayout, so the same id in every
     * row does not clash.
     */
    private RelativeLayout createItemView(Context context, InitConfig conf) {

        RelativeLayout layout = new RelativeLayout(context);

        ImageView icon = new ImageView(context);
        BitmapUtils bitmapUtils = new BitmapUtils(this.context);


        BitmapDisplayConfig bitmapDisplayConfig = new BitmapDisplayConfig();

        // The same default toolbar icon is the placeholder while the URL loads and is also the
        // image shown if loading fails.
        bitmapDisplayConfig.setLoadFailedDrawable(DrawableUtils.loadDrawable(this.context, IconPaths.getToolbarItemDefaultPath()));
        bitmapDisplayConfig.setLoadingDrawable(DrawableUtils.loadDrawable(this.context, IconPaths.getToolbarItemDefaultPath()));

        bitmapUtils.display(icon, conf.getIconUrl(), bitmapDisplayConfig);

        RelativeLayout.LayoutParams iconLp = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, 25.0F), DensityUtil.dip2px(context, 25.0F));
        iconLp.addRule(RelativeLayout.CENTER_VERTICAL);
        iconLp.leftMargin = DensityUtil.dip2px(context, 30.0F);

        icon.setId(VIEW_ID_ICON);


        TextView text = new TextView(context);
        text.setText(conf.getName());
        text.setTextColor(0xFF323232);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);


        RelativeLayout.LayoutParams textLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        textLp.leftMargin = DensityUtil.dip2px(context, 23.0F);


        textLp.addRule(RelativeLayout.RIGHT_OF, VIEW_ID_ICON);
        textLp.addRule(RelativeLayout.CENTER_VERTICAL);


        ImageView arrow = new ImageView(context);
        arrow.setBackground(DrawableUtils.loadDrawable(context, IconPaths.getPersonalCenterRightArrowPath()));

        RelativeLayout.LayoutParams arrowLp = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, 24.0F), DensityUtil.dip2px(context, 24.0F));
        arrowLp.addRule(RelativeLayout.CENTER_VERTICAL);
        arrowLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        arrowLp.rightMargin = DensityUtil.dip2px(context, 25.0F);


        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(DensityUtil.dip2px(context, 7.0F));
        String colorString = "#EAEAEA";
        // The six-digit string parses to 0x00EAEAEA, whose alpha byte is zero. OR-ing with
        // 0xFF000000 gives opaque 0xFFEAEAEA; without it the card background would be fully
        // transparent.
        shape.setColor(Integer.parseInt(colorString.replace("#", ""), 16) | 0xFF000000);


        layout.setBackground(shape);
        layout.addView(icon, iconLp);
        layout.addView(text, textLp);
        layout.addView(arrow, arrowLp);


        return layout;
    }

    public InitConfig getConfig(int position) {
        // A position outside 0 to size-1 throws IndexOutOfBoundsException, as ArrayList.get does.
        return configs.get(position);
    }

    /**
     * Returns the internal list itself, so edits made through it change what the adapter shows but
     * do not notify the list view.
     */
    public List<InitConfig> getConfigs() {
        return configs;
    }

    /**
     * The list is cleared before copying, so passing null empties the adapter rather than keeping
     * the old rows.
     */
    public void setConfigs(List<InitConfig> configs) {
        this.configs.clear();
        if (configs != null)
            this.configs.addAll(configs);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return configs == null ? 0 : configs.size();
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
        // A width of -1 is MATCH_PARENT. Each call builds a fresh row, and convertView is not
        // reused.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, DensityUtil.dip2px(context, 60.0F));
        InitConfig config = getConfig(position);
        RelativeLayout view = createItemView(context, config);
        view.setLayoutParams(lp);
        return view;
    }
}
