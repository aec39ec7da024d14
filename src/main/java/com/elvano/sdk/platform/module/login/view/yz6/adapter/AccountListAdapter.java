/*
 * Supplies the rows of a login-device list, building each row's views in code from a
 * LoginDeviceBean on every getView call. Each row is 82dp tall. It holds a left-aligned column of
 * title, login interval and login roles, plus a right-hand label shown only for the current phone.
 * A single entry gets a background drawable, while several entries are separated by bottom
 * dividers. Entries arrive only through setEntries, which also triggers the redraw.
 */
package com.elvano.sdk.platform.module.login.view.yz6.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.entity.LoginDeviceBean;

import java.util.ArrayList;
import java.util.List;

public class AccountListAdapter extends BaseAdapter {

    private Context context;

    /**
     * Starts empty so getCount returns 0 before any setEntries call; afterwards it holds the
     * caller's own list object, not a copy.
     */
    private List<LoginDeviceBean> entries = new ArrayList<>();

    public AccountListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Builds the vertical text column for one device: the title first, the interval 8dp below it,
     * then the roles directly under the interval with no gap.
     */
    private LinearLayout createEntryView(LoginDeviceBean device) {

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView titleText = createTitleTextView();
        titleText.setText(device.getTitle());

        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView loginIntervalValue = createValueTextView();
        loginIntervalValue.setText(device.getLoginInterval());

        LinearLayout.LayoutParams loginIntervalParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        loginIntervalParams.topMargin = DensityUtil.dpToPx(context, 8);

        TextView loginRolesValue = createValueTextView();
        loginRolesValue.setText(device.getLoginRoles());

        LinearLayout.LayoutParams loginRolesParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        loginRolesParams.topMargin = DensityUtil.dpToPx(context, 0);

        layout.addView(titleText, titleParams);

        layout.addView(loginIntervalValue, loginIntervalParams);

        layout.addView(loginRolesValue, loginRolesParams);


        return layout;
    }


    /**
     * Value lines and the title both use 12sp text and differ only in text color.
     */
    private TextView createValueTextView() {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(0xFFC6C6C6);
        return textView;
    }

    private TextView createTitleTextView() {
        TextView textView = new TextView(context);
        textView.setTextColor(0xFFFFFFFF);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        return textView;
    }

    /**
     * A null or empty list is ignored: the previous entries stay displayed and no refresh happens,
     * so this call cannot clear the list.
     */
    public void setEntries(List<LoginDeviceBean> entries) {
        if (null == entries || entries.isEmpty()) {
            return;
        }
        this.entries = entries;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entries != null && !entries.isEmpty() ? entries.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves, so an id follows the slot, not the device, when
        // entries shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == context) {
            return null;
        }
        LoginDeviceBean device = entries.get(position);

        // Every call builds a new row from scratch; convertView is not reused.
        RelativeLayout constView = new RelativeLayout(context);

        RelativeLayout.LayoutParams constParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 82));

        LinearLayout innerView = createEntryView(device);
        RelativeLayout.LayoutParams innerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        innerParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        innerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        // The column spans the row width, inset 20dp from the left edge and centered vertically in
        // the fixed 82dp height.
        innerParams.leftMargin = DensityUtil.dpToPx(context, 20);


        // The label is always built but only attached below when the device is the current phone;
        // it sits 24dp from the right edge, centered vertically.
        TextView textView = new TextView(context);
        textView.setTextColor(0xFFFFFFFF);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setText("本机");
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        textParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        textParams.rightMargin = DensityUtil.dpToPx(context, 24);

        if (device.isCurrentPhone()) {
            constView.addView(textView, textParams);
        }
        // The label is added before the column, so the column is drawn over it where the two
        // overlap.
        constView.addView(innerView, innerParams);
        constView.setLayoutParams(constParams);

        // A 1dp divider along the row's bottom, inset 19dp on both sides.
        View splitLine = new View(context);
        RelativeLayout.LayoutParams splitLineParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 1));
        splitLineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        splitLineParams.leftMargin = DensityUtil.dpToPx(context, 19);
        splitLineParams.rightMargin = DensityUtil.dpToPx(context, 19);
        splitLine.setBackgroundColor(0x33FFFFFF);


        // 只有一项时使用背景，多项时除最后一项外加分割线
        if (entries.size() <= 1) {
            constView.setBackground(DrawableUtils.loadDrawable(context, IconPaths.getLoginManagementListBgPath()));
        } else {
            // Example with three entries: positions 0 and 1 get the divider, while position 2
            // fails 2 < 2, so the last row has none.
            if (position < entries.size() - 1) {
                constView.addView(splitLine, splitLineParams);
            }
        }
        return constView;
    }
}
