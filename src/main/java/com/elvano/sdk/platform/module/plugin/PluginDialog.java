/*
 * AlertDialog that hosts a PluginInstallView: its other button only dismisses, and its install
 * button runs confirmListener and then dismisses. The view is built in the constructor, so
 * updateText works before show, but it is attached only in onCreate, which runs when the dialog is
 * first shown.
 */
package com.elvano.sdk.platform.module.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.elvano.sdk.platform.module.plugin.ui.PluginInstallView;

public class PluginDialog extends AlertDialog {

    private PluginInstallView contentView;
    /**
     * Package-private so ConfirmClickListener can read it at click time; it may stay null.
     */
    View.OnClickListener confirmListener;

    public PluginDialog(Activity activity) {
        super(activity);
        initContentView(activity);
    }

    private void initContentView(Activity activity) {
        contentView = new PluginInstallView(activity);
        contentView.setOtherClickListener(new DismissClickListener(this));
        contentView.setInstallClickListener(new ConfirmClickListener(this));
    }

    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    public void updateText(String itemName, String msg) {
        contentView.setMessage(itemName, msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(contentView);
        getWindow().setGravity(Gravity.CENTER);
    }
}
