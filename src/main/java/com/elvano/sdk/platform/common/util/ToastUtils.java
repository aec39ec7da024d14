/*
 * Shows centred text toasts through two cached CustomToast instances, one short and one long. Each
 * is built with its own TextView on first use; later calls only swap the text and show it again.
 */
package com.elvano.sdk.platform.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.elvano.sdk.platform.common.toast.CustomToast;
import com.elvano.sdk.platform.common.view.shape.RoundRectDrawable;

public class ToastUtils {

    /**
     * Built once with the context of the first call and kept in static fields, so contexts passed
     * in later calls are not used for it.
     */
    private static CustomToast toast;
    private static TextView toastText;

    private static Drawable createToastBackground(Context context) {
        GradientDrawable selected = new GradientDrawable();
        selected.setColor(DeviceUtils.selectColor(0xCC000000, 0xFFFFFFFF));
        selected.setCornerRadius(DensityUtil.dip2px(context, 4.0F));
        GradientDrawable stk = new GradientDrawable();
        stk.setColor(0x00000000);
        stk.setStroke(2, DeviceUtils.selectColor(0xCC000000, 0xFFFFFFFF));
        stk.setCornerRadius(DensityUtil.dip2px(context, 4.0F));
        // The filled rounded rectangle is drawn first, with a 2 px outline of the same radius on
        // top of it.
        Drawable[] layers = {selected, stk};
        return new LayerDrawable(layers);
    }

    public static void showToast(Context context, String text) {
        if (toast == null) {
            // Padding is 35/600 of the screen width, for example 63 px on a 1080 px wide screen.
            int dp35 = DensityUtil.getScreenWidth(context) * 35 / 600;
            toast = CustomToast.makeToast(context, text, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toastText = new TextView(context);
            toastText.setTextColor(DeviceUtils.selectColor(0xFFFFFFFF, 0xFF000000));
            toastText.getPaint().setFakeBoldText(true);
            toastText.setBackground(createToastBackground(context));
            toastText.setPadding(dp35, dp35, dp35, dp35);
            toast.setView(toastText);
        }
        // The text is set on every call, so a second message replaces the first in the same toast.
        toastText.setText(text);
        toast.show();
    }

    private static CustomToast simpleToast;
    private static TextView simpleToastText;

    public static void showSimpleToast(Context context, String text) {
        if (simpleToast == null) {
            int dp35 = DensityUtil.getScreenWidth(context) * 35 / 600;
            simpleToast = CustomToast.makeToast(context, text, Toast.LENGTH_LONG);
            simpleToast.setGravity(Gravity.CENTER, 0, 0);
            simpleToastText = new TextView(context);
            simpleToastText.setTextColor(0xFFFFFFFF);
            // Text size is three quarters of that padding, for example 47 px for 63.
            simpleToastText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp35 * 3 / 4);
            simpleToastText.setBackgroundDrawable(new RoundRectDrawable(context, 0xB3000000));
            simpleToastText.setPadding(dp35, dp35, dp35, dp35);
            simpleToast.setView(simpleToastText);
        }
        simpleToastText.setText(text);
        simpleToast.show();
    }
}
