/*
 * Wraps an HTTP request callback with a loading dialog: onStart shows it, and onSuccess, onFailure
 * and onCancelled each dismiss it. The dialog appears only when the Context is an Activity that is
 * not finishing, so any other Context gets no dialog at all. The showProgress flag, set through
 * the third constructor, gates both the dialog and the failure toast. A subclass that overrides
 * these methods must call super, or the dialog is left on screen.
 */
package com.elvano.sdk.platform.callback;

import android.app.Activity;
import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.loading.api.LoadingDialogApi;

public class ProgressRequestCallback<T> extends RequestCallBack<T> {

    private String message;
    private Context context;
    private LoadingDialogApi progressDialog;
    /**
     * Defaults to true; false skips both the start dialog and the failure toast, while the dismiss
     * calls still run.
     */
    private boolean showProgress = true;

    public ProgressRequestCallback(Context context) {
        this(context, "加载中...");
    }

    public ProgressRequestCallback(Context _act, String _message) {

        this.context = _act;
        this.message = _message;

    }

    public ProgressRequestCallback(Context context, boolean isLoad) {
        this(context, "加载中...");
        this.showProgress = isLoad;
    }

    /**
     * 显示加载中的弹窗
     */
    private void showDialog() {
        try {
            if (this.context instanceof Activity) {
                // A dialog that is still showing is reused, so repeated starts don't stack
                // dialogs; otherwise a new non-cancelable one is built with the stored message.
                if (progressDialog == null || !progressDialog.isShowing()) {
                    progressDialog = ViewFactory.getInstance().createPaymentView((Activity) this.context);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage(message);
                }

                if (!((Activity) context).isFinishing()) {
                    progressDialog.show();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 取消加载中的弹窗
     */
    public void dissmissDialog() {
        try {
            if (this.context instanceof Activity) {
                Activity act = (Activity) this.context;
                if (act != null && !act.isFinishing()) {
                    if (this.progressDialog != null && this.progressDialog.isShowing()) {
                        this.progressDialog.dismiss();
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onCancelled() {
        dissmissDialog();
    }


    @Override
    public void onFailure(HttpException error, String msg) {
        // 请求过多(508 / Too Many Requests)时不提示
        if (error == null || error.getExceptionCode() != 508 && !error.getMessage().contains("Too Many Requests")) {
            if (showProgress) {
                // 提示网络异常
                ToastUtils.showToast(context, "网络请求异常，请稍后再试");
            }
        }
        // Runs whether or not the toast was shown, so every failure closes the dialog.
        dissmissDialog();
    }

    @Override
    public void onStart() {
        if (showProgress) {
            // 弹窗
            showDialog();
        }
    }

    @Override
    public void onSuccess(T arg0) {
        dissmissDialog();
    }
}
