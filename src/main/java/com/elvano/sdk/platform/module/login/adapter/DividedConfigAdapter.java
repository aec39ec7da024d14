/*
 * Supplies rows for an Android list from InitConfig entries. Each row shows the entry's remotely
 * loaded icon, its name in white and a small arrow at the right. Every row except the last also
 * gets a thin translucent divider along its bottom edge. The constructor and setConfigs copy
 * entries into an owned list. getView looks up the entry by position, decides whether it is the
 * last one and passes that flag to createItemView.
 */
package com.elvano.sdk.platform.module.login.adapter;

import android.content.Context;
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

public class DividedConfigAdapter extends BaseAdapter {
    private static final int VIEW_ID_ICON = 1;
    private Context context;
    /**
     * The adapter's own copy of the entries. getView compares each position against its size to
     * find the last row.
     */
    private List<InitConfig> configs = new ArrayList<>();

    public DividedConfigAdapter(Context context, List<InitConfig> configList) {
        if (configList != null)
            configs.addAll(configList);
        this.context = context;
    }

    /**
     * The last flag only decides whether the divider is added; the rest of the row is the same for
     * every position. The name is placed RIGHT_OF the icon through VIEW_ID_ICON, which works
     * because each row is its own RelativeLayout.
     */
    private RelativeLayout createItemView(Context context, InitConfig conf, boolean last) {

        RelativeLayout layout = new RelativeLayout(context);

        ImageView icon = new ImageView(context);
        BitmapUtils bitmapUtils = new BitmapUtils(this.context);


        BitmapDisplayConfig bitmapDisplayConfig = new BitmapDisplayConfig();

        // The default toolbar icon is shown both while the URL loads and when loading fails.
        bitmapDisplayConfig.setLoadFailedDrawable(DrawableUtils.loadDrawable(this.context, IconPaths.getToolbarItemDefaultPath()));
        bitmapDisplayConfig.setLoadingDrawable(DrawableUtils.loadDrawable(this.context, IconPaths.getToolbarItemDefaultPath()));

        bitmapUtils.display(icon, conf.getIconUrl(), bitmapDisplayConfig);

        RelativeLayout.LayoutParams iconLp = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, 25.0F), DensityUtil.dip2px(context, 25.0F));
        iconLp.addRule(RelativeLayout.CENTER_VERTICAL);
        iconLp.leftMargin = DensityUtil.dip2px(context, 30.0F);

        icon.setId(VIEW_ID_ICON);


        TextView text = new TextView(context);
        text.setText(conf.getName());
        text.setTextColor(0xFFFFFFFF);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);


        RelativeLayout.LayoutParams textLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        textLp.leftMargin = DensityUtil.dip2px(context, 23.0F);


        textLp.addRule(RelativeLayout.RIGHT_OF, VIEW_ID_ICON);
        textLp.addRule(RelativeLayout.CENTER_VERTICAL);


        ImageView arrow = new ImageView(context);
        arrow.setBackground(DrawableUtils.loadDrawable(context, IconPaths.getPersonalCenterRightArrowPath()));

        // The arrow is 14 by 9 rather than square, unlike the 25 by 25 icon.
        RelativeLayout.LayoutParams arrowLp = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, 14.0F), DensityUtil.dip2px(context, 9.0F));
        arrowLp.addRule(RelativeLayout.CENTER_VERTICAL);
        arrowLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        arrowLp.rightMargin = DensityUtil.dip2px(context, 25.0F);


        ImageView line = new ImageView(context);
        String colorString = "#26FFFFFF";


        // All eight hex digits are given, so the parsed value 0x26FFFFFF carries its own alpha of
        // 0x26, which is white at low opacity. The value is below 0x7FFFFFFF, so parseInt does not
        // overflow.
        line.setBackgroundColor(Integer.parseInt(colorString.replace("#", ""), 16));


        // The divider is one unit tall, pinned to the bottom edge, and spans the row width less 20
        // on each side.
        RelativeLayout.LayoutParams linelp = new RelativeLayout.LayoutParams(-1, DensityUtil.dip2px(context, 1.0F));
        linelp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        linelp.leftMargin = DensityUtil.dip2px(context, 20.0F);
        linelp.rightMargin = DensityUtil.dip2px(context, 20.0F);

        // the last item has no divider line
        if (!last)
            layout.addView(line, linelp);

        // The divider is added before the other children, so it is drawn beneath them.
        layout.addView(icon, iconLp);
        layout.addView(text, textLp);
        layout.addView(arrow, arrowLp);


        return layout;
    }

    public InitConfig getConfig(int position) {
        return configs.get(position);
    }

    /**
     * Returns the internal list itself; edits made through it do not call notifyDataSetChanged.
     */
    public List<InitConfig> getConfigs() {
        return configs;
    }

    /**
     * Passing null clears every row, because the list is emptied before the null check.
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
        // Rows are MATCH_PARENT (-1) wide and 49 tall.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, DensityUtil.dip2px(context, 49.0F));

        boolean isLast = false;
        // True for the final position: with three entries, position 2 gives 3 - 1 <= 2. The <=
        // also covers any position past the end, though getConfig would then throw.
        if (configs.size() - 1 <= position) {
            isLast = true;
        }
        InitConfig config = getConfig(position);
        RelativeLayout view = createItemView(context, config, isLast);
        view.setLayoutParams(lp);
        return view;
    }
}
