/*
 * A rounded banner with an avatar at the left and a single-line greeting to its right, both
 * centred vertically. Sizes are fractions of screen width on a 625-unit scale, except the 26dp
 * avatar box. The constructor uses iconPath both to find the avatar and as the player name in the
 * greeting; refresh later updates both without rebuilding the views.
 */
package com.elvano.sdk.platform.common.view.agreement;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.view.shape.RoundRectDrawable;

import java.io.IOException;

public class WelcomeView extends RelativeLayout {
    private static final int avatarId = 2;
    private int screenWidth = 0;
    private ImageView avatar = null;
    private TextView greeting = null;

    public WelcomeView(Context context, String iconPath, int iconType) {
        super(context);
        this.screenWidth = DensityUtil.getScreenWidth(context);
        applyStyle(context);
        this.avatar = createAvatar(context, DeviceUtils.getAvatarPath(iconPath, iconType));
        LayoutParams avatarParams = new LayoutParams(
                DensityUtil.dip2px(context, 26.0f),
                DensityUtil.dip2px(context, 26.0f));
        // Rule 15 is CENTER_VERTICAL, and -1 is RelativeLayout.TRUE.
        avatarParams.addRule(15, -1);
        this.greeting = createGreeting(context, iconPath, iconType);
        addView(this.avatar, avatarParams);
        addView(this.greeting);
        // Replaces the backgrounds set in applyStyle, so only its padding and layout params stay
        // in effect.
        setBackground(DrawableUtils.loadDrawable(context, IconPaths.getLoginTipsBgPath()));
    }

    private ImageView createAvatar(Context context, String avatarPath) {
        ImageView avatarImage = new ImageView(context);
        avatarImage.setImageDrawable(DrawableUtils.loadDrawable(context, avatarPath));
        // This id must match the 2 in the greeting's RIGHT_OF rule.
        avatarImage.setId(2);
        avatarImage.setPadding(0, 0, (this.screenWidth * 10) / 625, 0);
        return avatarImage;
    }

    private void applyStyle(Context context) {
        setBackgroundColor(-1);
        setLayoutParams(new LayoutParams(-2, -2));
        // On a 1080-pixel-wide screen this gives 69 pixels of side padding and 34 pixels top and
        // bottom.
        int horizontalPadding = (this.screenWidth * 40) / 625;
        int verticalPadding = (this.screenWidth * 20) / 625;
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        setBackgroundDrawable(new RoundRectDrawable(context, -1));
    }

    // Shrinks the text size until the text fits into maxWidth.
    private void fitTextSize(TextView view, int maxWidth) {
        Paint paint = new TextPaint();
        String text = (String) view.getText();
        float size = view.getTextSize();
        while (true) {
            paint.setTextSize(size);
            // Starts from the view's current pixel size and drops 1px at a time until the measured
            // width is below maxWidth; unit 0 then applies the size in pixels.
            if (!(paint.measureText(text) >= maxWidth)) {
                break;
            }
            size -= 1.0f;
        }
        view.setTextSize(0, size);
    }

    private TextView createGreeting(Context context, String playerName, int iconType) {
        TextView tv = new TextView(context);
        int tvWidth = (this.screenWidth * 530) / 625;
        LayoutParams params = new LayoutParams(tvWidth, (this.screenWidth * 60) / 625);
        // Rule 1 is RIGHT_OF, and 2 is the avatar's id, so the text sits just right of the avatar.
        params.addRule(1, 2);
        params.addRule(15, -1);
        tv.setLayoutParams(params);
        tv.setGravity(17);
        tv.setTextSize(0, (this.screenWidth * 32) / 625);
        tv.setTextColor(-1);
        // For icon types 11 and 0 only one prefix is stripped: qquser if present, else tapuser if
        // present, else wxuser; for example tapuser42 becomes 42.
        if (iconType == 11 || iconType == 0) {
            if (!playerName.contains("qquser")) {
                playerName = playerName.contains("tapuser") ? playerName.replace("tapuser", "") : playerName.replace("wxuser", "");
            } else {
                playerName = playerName.replace("qquser", "");
            }
        }
        // With an empty name the greeting appears alone, with no name and no full-width comma.
        if (!TextUtils.isEmpty(playerName)) {
            playerName = playerName + "，";
        }
        tv.setText(playerName + "欢迎进入游戏!");
        tv.setSingleLine();
        // For a 1080-pixel-wide screen the text starts at 55px and is fitted to 915 pixels.
        fitTextSize(tv, tvWidth);
        return tv;
    }

    public void refresh(Context context, String iconPath, int iconType) {
        try {
            // On a 1080-pixel-wide screen the avatar is scaled to 103 by 103 pixels.
            int avatarSize = (this.screenWidth * 60) / 625;
            if (this.avatar != null) {
                String avatarPath = DeviceUtils.getAvatarPath(iconPath, iconType);
                this.avatar.setImageDrawable(DrawableUtils.loadScaledDrawable(
                        context, avatarPath, avatarSize, avatarSize));
            }
        } catch (IOException e) {
            // A failed load keeps the old avatar, and the greeting below is still updated.
            e.printStackTrace();
        }
        if (this.greeting != null) {
            // Unlike createGreeting, this uses iconPath as given, with no prefix stripping or text
            // fitting.
            this.greeting.setText(iconPath + "，欢迎进入游戏!");
        }
    }
}
