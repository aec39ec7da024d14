/*
 * Light loading dialog built on AlertDialog and hosting a LoadingView. The view is created in the
 * constructor and set as content in onCreate. The window is then sized to five sixths of the
 * screen width and centered.
 */
package com.elvano.sdk.platform.module.loading.light;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager.LayoutParams;

import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.module.loading.api.LoadingDialogApi;

public class LoadingDialog extends AlertDialog implements LoadingDialogApi {
    private int dialogWidth;
    private LoadingView contentView;

    public LoadingDialog(Activity activity) {
        super(activity);
        createContentView(activity);
    }

    private void createContentView(Activity activity) {
        contentView = new LoadingView(activity);
        // The screen width is read once here and used in onCreate.
        dialogWidth = DensityUtil.getScreenWidth(activity);
    }

    @Override
    public void setMessage(String message) {
        // Works before show(), because the content view already exists from the constructor.
        contentView.setMessage(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        // For example, a 720 px wide screen gives 720 * 5 / 6 = 600 px. The height wraps the
        // content.
        getWindow().setLayout(dialogWidth * 5 / 6, LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }
}
