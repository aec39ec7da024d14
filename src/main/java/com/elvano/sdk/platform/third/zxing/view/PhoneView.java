/*
 * Lays out a vertical, horizontally centered column of an icon above a fixed hint telling the user
 * to place the QR code inside the frame for automatic scanning. The icon starts empty and is
 * filled only when setIconResource is called.
 */
package com.elvano.sdk.platform.third.zxing.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DrawableUtils;

import java.io.IOException;

public class PhoneView extends LinearLayout {
    private Context context;
    private ImageView iconView;
    private TextView hintView;

    public PhoneView(Context context) {
        this(context, null);
    }

    public PhoneView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PhoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        iconView = new ImageView(context);
        LayoutParams imageParams = new LayoutParams(-2, -2);
        // Gravity 1 is CENTER_HORIZONTAL, centering both children within the vertical column.
        imageParams.gravity = 1;
        iconView.setLayoutParams(imageParams);
        addView(iconView);
        hintView = new TextView(context);
        hintView.setText("将二维码放入框内，即可自动扫描");
        hintView.setGravity(1);
        LayoutParams textParams = new LayoutParams(-2, -2);
        textParams.gravity = 1;
        hintView.setLayoutParams(textParams);
        addView(hintView);
    }

    public void setIconResource(int resourceId) {
        try {
            // Loads from the path IconPaths.getPhonePath gives, with resourceId passed as the
            // third argument of loadDrawableWithWidth; on IOException the trace is printed and the
            // current icon is left unchanged.
            Drawable imageDrawable = DrawableUtils.loadDrawableWithWidth(context, IconPaths.getPhonePath(), resourceId);
            iconView.setImageDrawable(imageDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
