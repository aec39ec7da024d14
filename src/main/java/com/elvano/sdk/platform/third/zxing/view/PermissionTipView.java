/*
 * Shows a scrollable permission dialog card: a centered title, a camera-permission message naming
 * the app, and a PermissBottomView with continue and settings buttons, stacked vertically in a
 * rounded container. All sizes derive from one dialog width read at construction. Callers wire the
 * two buttons through the listener setters, which forward to the bottom bar, and may replace the
 * message text.
 */
package com.elvano.sdk.platform.third.zxing.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.AppInfoUtil;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.view.shape.RoundRectDrawable;

public class PermissionTipView extends ScrollView {
    private TextView titleView;
    private TextView messageView;
    private PermissBottomView bottomView;
    private int screenWidth;

    public PermissionTipView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Must be read before createContentView, since the title height, message text size,
        // padding and container width all derive from it.
        screenWidth = DensityUtil.getDialogWidth(context);
        View contentView = createContentView(context);
        addView(contentView);
    }

    /**
     * 创建中间内容界面
     */
    private View createContentView(Context context) {
        titleView =  createTitleView(context);
        messageView = createMessageView(context);
        // The default message embeds the app name from AppInfoUtil; setMessage can overwrite it
        // later.
        messageView.setText(String.format("此功能需要使用相机，请前往应用详情页面允许%s使用该权限", new Object[]{AppInfoUtil.getAppName(context)}));
        bottomView = new PermissBottomView(context);
        LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(-1, -2);
        bottomView.setLayoutParams(bottomParams);
        LinearLayout container = createContainer(context);
        container.addView(titleView);
        container.addView(messageView);
        container.addView(bottomView);
        return container;
    }

    private TextView createMessageView(Context context) {
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(-1, -2);
        TextView textView = new TextView(context);
        textView.setGravity( 16);
        textView.setTextColor(-15000805);
        // Unit 0 is COMPLEX_UNIT_PX, so the size scales with the dialog width: a 600 px dialog
        // gives 30 px text and a 720 px dialog gives 36 px, with integer division truncating.
        textView.setTextSize(0, (float)(screenWidth * 30 / 600 ));
        textView.setLayoutParams(contentParams);
        int padding = screenWidth * 30 / 600;
        // The same one-twentieth-of-width value pads left, right and bottom, with no top padding
        // so the text sits right under the title.
        textView.setPadding(padding, 0, padding, padding);
        return textView;
    }

    /**
     * 创建顶层布局
     */
    private LinearLayout createContainer(Context context) {
        LinearLayout container = new LinearLayout(context);
        container.setBackgroundDrawable(new RoundRectDrawable(context, -1));
        container.setOrientation(1);
        // The container is exactly the dialog width and centered (gravity 17 is CENTER) inside the
        // scroll view.
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(screenWidth, -2);
        containerParams.gravity = 17;
        container.setLayoutParams(containerParams);
        return container;
    }

    /**
     * 创建标题栏
     */
    public TextView createTitleView(Context context) {
        TextView titleView = new TextView(context);
        // The title row is one sixth of the dialog width tall, e.g. 120 px for 720 px, while its
        // text stays a fixed 19sp.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-1, screenWidth / 6);
        titleView.setText("温馨提示");
        titleView.setGravity(17);
        titleView.setTextColor(-16777216);
        titleView.setTextSize(2, 19.0F );
        titleView.setLayoutParams(titleParams);
        return titleView;
    }

    /**
     * 继续按钮点击监听
     */
    public void setContinueClickListener(OnClickListener backListener) {
        bottomView.setContinueClickListener(backListener);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setSetupClickListener(OnClickListener nextListener) {
        bottomView.setSetupClickListener(nextListener);
    }

}
