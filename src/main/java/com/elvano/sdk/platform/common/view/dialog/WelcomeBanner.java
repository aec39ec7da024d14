/*
 * Builds a white rounded banner holding the user's avatar, with a one-line greeting to its right,
 * all sized from the screen width. The constructor measures the screen, pads the banner, then
 * builds the avatar and the message from the name and user type. greetingText forms the string,
 * and fitTextSize shrinks the text until it fits the message width. updateContent reloads both for
 * a new user on an existing banner.
 */
package com.elvano.sdk.platform.common.view.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.view.shape.RoundRectDrawable;

import java.io.IOException;

// Sizes are scaled from a 625-unit design width to the screen width.
public class WelcomeBanner extends RelativeLayout {

    private int screenWidth = 0;
    private ImageView iconView = null;
    private TextView messageView = null;
    /**
     * The fixed id the message view anchors to with RIGHT_OF; no other child of this banner may
     * use it.
     */
    private static final int ICON_ID = 2;

    public WelcomeBanner(Context context, String name, int type) {
        super(context);

        // Must run before initLayout and the child builders, which all scale from this width; left
        // at 0, every size and padding would be 0.
        this.screenWidth = DensityUtil.getScreenWidth(context);

        initLayout(context);

        String path = DeviceUtils.getAvatarPath(name, type);
        this.iconView = createIcon(context, path);
        this.messageView = createMessage(context, name, type);

        addView(this.iconView);
        addView(this.messageView);
    }

    private ImageView createIcon(Context context, String path) {
        ImageView icon = new ImageView(context);
        try {
            // The division is in integers before widening to float: a 1080 px screen gives 54000 /
            // 625 = 86 px, not 86.4.
            float avatarWidth = screenWidth * 50 / 625;
            icon.setImageDrawable(DrawableUtils.loadScaledDrawable(context, path, avatarWidth, avatarWidth));
        } catch (IOException e) {
            e.printStackTrace();
        }

        icon.setId(ICON_ID);
        icon.setPadding(0, 0, this.screenWidth * 10 / 625, 0);
        return icon;
    }

    private void initLayout(Context context) {
        setBackgroundColor(-1);
        setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
        // On a 1080 px screen this gives 69 px of side padding and 34 px at top and bottom.
        int padding = this.screenWidth * 40;
        padding /= 625;
        int padding2 = this.screenWidth * 20;
        padding2 /= 625;
        setPadding(padding, padding2, padding, padding2);
        setBackgroundDrawable(new RoundRectDrawable(context, -1));
    }

    /**
     * Measures with a fresh TextPaint starting at the view's current pixel size. It lowers the
     * size 1 px at a time until the text is strictly narrower than textWidth, then sets that size
     * in pixels (unit 0).
     */
    private void fitTextSize(TextView textView, int textWidth) {
        Paint paint = new TextPaint();
        String text = (String) textView.getText();
        float textSize = textView.getTextSize();
        while (true) {
            paint.setTextSize(textSize);
            if (paint.measureText(text) < textWidth)
                break;
            textSize -= 1.0F;
        }
        textView.setTextSize(0, textSize);
    }

    private TextView createMessage(Context context, String name, int userType) {
        TextView message = new TextView(context);
        // On a 1080 px screen the message is 915 px wide and 103 px tall, with a starting text
        // size of 55 px before fitting.
        int textWidth = this.screenWidth * 530 / 625;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(textWidth,
                this.screenWidth * 60 / 625);
        params.addRule(RelativeLayout.RIGHT_OF, ICON_ID);
        message.setLayoutParams(params);
        message.setGravity(Gravity.CENTER);
        message.setTextSize(0, this.screenWidth * 32 / 625);
        message.setTextColor(-10922410);
        message.setText(greetingText(name, userType));
        message.setSingleLine();
        fitTextSize(message, textWidth);
        return message;
    }

    private static String greetingText(String name, int userType) {
        // Types 11 and 0 strip one marker, the first of the three substrings found in the order
        // checked, and replace removes every occurrence of it; "qquserAbc" becomes "Abc".
        if (userType == 11 || userType == 0) {
            name = name.replace((!name.contains("qquser") ? (!name
                            .contains("tapuser") ? "wxuser" : "tapuser")
                            : "qquser"),
                    "");
        }
        // A name left empty after stripping gets no comma, so the result is the fixed suffix
        // alone.
        if (!TextUtils.isEmpty(name)) {
            name = name + ',';
        }
        return name + "\u6b22\u8fce\u8fdb\u5165\u6e38\u620f!";
    }

    public void updateContent(Context context, String name, int userType) {
        try {
            // The reload uses 60/625 of the screen width, against the 50/625 used when the banner
            // was built: 103 px rather than 86 px on a 1080 px screen. A failed load keeps the old
            // image.
            int iconHeight = this.screenWidth * 60;
            iconHeight /= 625;
            if (this.iconView != null) {
                String path = DeviceUtils.getAvatarPath(name, userType);
                this.iconView.setImageDrawable(DrawableUtils.loadScaledDrawable(context, path,
                        (float) iconHeight, (float) iconHeight));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (this.messageView != null) {
            // As in createMessage, the marker is stripped, a comma is added and the size is
            // refitted from the starting size.
            this.messageView.setText(greetingText(name, userType));
            this.messageView.setTextSize(0, this.screenWidth * 32 / 625);
            fitTextSize(this.messageView, this.screenWidth * 530 / 625);
        }
    }
}
