/*
 * Supplies rows that each show a 24dp icon followed by a title, centered in a 42dp row, built from
 * the values of a string map. Each value packs a title and an icon path, which getView splits
 * apart. One row at a time can be highlighted through setSelectedIndex. That call swaps the row's
 * background between a checked and an unchecked drawable and redraws the list.
 */
package com.elvano.sdk.platform.module.login.view.yz6.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DrawableUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IconTextAdapter extends BaseAdapter {

    private Context context;

    /**
     * Snapshot of the map's entries in the map's iteration order, which fixes each row's position;
     * only the values are read when drawing.
     */
    private List<Map.Entry<String, String>> entries = new ArrayList<>();

    private static final int TYPE_DEFAULT = 1;

    /**
     * -1 matches no position, so no row is highlighted until an index is set.
     */
    private int selectedIndex = -1;

    /**
     * Any index is accepted; one outside 0 to getCount()-1 simply highlights no row.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    public IconTextAdapter(Context context) {
        this.context = context;
    }

    public void setEntries(Map<String, String> map) {
        // Copying the entry set gives lookup by position; keys added to or removed from the map
        // later are not seen until this is called again.
        entries = new ArrayList<>((map.entrySet()));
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

        // A new row is built on every call; convertView is not reused.
        RelativeLayout constView = new RelativeLayout(context);

        RelativeLayout.LayoutParams constParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 42));
        constParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        Map.Entry<String, String> data = entries.get(position);
        String iconPath = "";
        // Both stay empty when the value holds no ",," or splits into fewer than two parts.
        String title = "";

        // 值的格式为 "标题,,图标路径"
        if (data.getValue().contains(",,")) {
            // Example: "Mail,,icons/mail.png" gives title "Mail" and that icon path. "A,,b,,c"
            // gives three parts, of which only the first two are used. "A,," gives one part
            // because split drops trailing empty strings, so nothing is set.
            String[] strs = data.getValue().split(",,");
            if (strs.length >= 2) {
                iconPath = strs[1];
                title = strs[0];
            }
        }

        LinearLayout contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.HORIZONTAL);

        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        contentParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

        ImageView iconView = new ImageView(context);

        iconView.setBackground(DrawableUtils.loadDrawable(context, iconPath));

        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 24), DensityUtil.dpToPx(context, 24));
        iconParams.gravity = Gravity.CENTER_VERTICAL;

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleView.setTextColor(0xFFFFFFFF);
        LinearLayout.LayoutParams titleViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleViewParams.leftMargin = DensityUtil.dpToPx(context, 6);
        titleViewParams.gravity = Gravity.CENTER_VERTICAL;


        // Only the row whose position equals selectedIndex gets the checked background; every
        // other row gets the unchecked one.
        if (position == selectedIndex) {
            constView.setBackground(DrawableUtils.loadDrawable(context, IconPaths.getLoginModeMoreTimeCheckPath()));
        } else {
            constView.setBackground(DrawableUtils.loadDrawable(context, IconPaths.getLoginModeMoreTimeUncheckPath()));
        }

        contentView.addView(iconView, iconParams);
        contentView.addView(titleView, titleViewParams);

        constView.addView(contentView, contentParams);
        constView.setLayoutParams(constParams);

        return constView;
    }
}
