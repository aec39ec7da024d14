package com.elvano.sdk.platform.common.toast;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A Toast whose view the caller replaces with its own styled TextView.
 */
public class CustomToast extends Toast {

    public CustomToast(Context context) {
        super(context);
    }

    public static CustomToast makeToast(Context context, String text, int duration) {
        CustomToast toast = new CustomToast(context);
        TextView view = new TextView(context);
        view.setText(text);
        toast.setView(view);
        toast.setDuration(duration);
        return toast;
    }
}
