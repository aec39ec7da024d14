/*
 * Confirmation dialog that WebModel shows before closing the page. Its UnregisterDialogView is
 * built in the constructor, so setMessage and setButtons work before show; onCreate then installs
 * that view and centers the window. Cancel goes to CancelClickListener, and confirm goes to
 * ExitClickListener, which closes the activity.
 */
package com.elvano.sdk.platform.module.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;

import com.elvano.sdk.platform.common.view.dialog.UnregisterDialogView;

public class WebDialog extends AlertDialog {
    private UnregisterDialogView contentView;
    ConfirmListener confirmListener;

    public WebDialog(Activity context) {
        super(context);
        initViews(context);
    }

    private void initViews(Activity context) {
        contentView = new UnregisterDialogView(context);
        contentView.setCancelListener(new CancelClickListener(this));
        contentView.setConfirmListener(new ExitClickListener(this,context));
    }

    public void setMessage(String message) {
        contentView.setMessage(message);
    }

    public void setButtons(String cancel, String confirm) {
        contentView.setButtonTexts(cancel, confirm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        Window window = getWindow();
        int gravity = Gravity.CENTER;
        window.setGravity(gravity);
    }

}
