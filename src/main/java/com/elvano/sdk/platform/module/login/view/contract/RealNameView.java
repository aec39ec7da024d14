/*
 * Contract for a real-name view that combines a RealNameCallback and a SubRealListener with
 * setters for visibility, the close button, an option list and a jump URL. It also offers helpers
 * to set text on a TextView, show a toast, show a dialog message and open a real-name dialog.
 */
package com.elvano.sdk.platform.module.login.view.contract;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.RealNameCallback;
import com.elvano.sdk.platform.callback.SubRealListener;

public interface RealNameView {
    void setCallback(RealNameCallback callback);

    void setSubRealListener(SubRealListener listener);

    void setVisible(boolean visible);

    void setOnSubmitClickListener(View.OnClickListener listener);

    void applyText(TextView view, String text);

    void showToast(String msg, int length);

    /**
     * Takes a type string, an int length and a cancelable flag, with the int matching the length
     * argument of showToast.
     */
    void showDialogMessage(String type, int length, boolean cancelable);

    void showRealNameDialog(Context activity, SubRealListener listener);

    void setCloseVisible(boolean visible);

    void setOptions(String[] options);

    void setJumpUrl(String jumpUrl);
}
