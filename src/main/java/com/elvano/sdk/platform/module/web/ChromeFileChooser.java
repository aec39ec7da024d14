/*
 * Chrome client that answers WebView file-input requests with a system image picker and returns
 * the picked content to the page. Each open method stores the page's callback and starts the
 * picker under one request code. The host activity must forward its result to
 * handleActivityResult, which answers whichever callback is pending and then clears it. Only one
 * request can be pending at a time: opening another replaces the stored callback.
 */
package com.elvano.sdk.platform.module.web;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ChromeFileChooser extends WebChromeClient {

    private static final String TAG = "WebChromeTest";

    /**
     * Single-Uri callback set by the openFileChooser variants; null when no such request is
     * pending.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Multi-Uri callback set by onShowFileChooser; it takes priority over uploadMessage when both
     * are set.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    private final static int REQUEST_CODE_FILE_CHOOSER = 101;

    private Activity activity;

    public ChromeFileChooser(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds the Uri array for the multi-Uri callback. It uses every ClipData item when several
     * files come back, but the single data Uri replaces that array whenever one is present. A
     * cancelled or empty result delivers null, and that answer is still needed before the WebView
     * will open another chooser.
     */
    private void handleAboveLollipopResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CODE_FILE_CHOOSER || null == uploadMessageAboveL) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = null;
                // getClipData exists only from API 16.
                if (Build.VERSION.SDK_INT >= 16) {
                    clipData = intent.getClipData();
                }
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                        Log.e(TAG, "onActivityResultAboveL: " + results[i].getPath());
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
                Log.e(TAG, "onActivityResultAboveL: " + (results == null ? 0 : results.length));
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        // Cleared so that a late or repeated result cannot reach a callback that has already been
        // answered.
        uploadMessageAboveL = null;
    }

    /**
     * Entry point for the activity's result. Results under other request codes are ignored, and
     * nothing happens when no request is pending.
     */
    protected void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
            if (null == uploadMessage && null == uploadMessageAboveL) {
                return;
            }

            // Used only on the single-Uri path; a cancel or a missing intent gives null.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                    : intent.getData();

            if (uploadMessageAboveL != null) {
                handleAboveLollipopResult(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    /**
     * Stores the single-Uri callback and opens a chooser limited to images.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        Log.d(TAG, "openFileChoose(ValueCallback<Uri> uploadMsg)");
        uploadMessage = uploadMsg;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, "File Chooser"), REQUEST_CODE_FILE_CHOOSER);
    }

    /**
     * acceptType is ignored, so the picker is always limited to images.
     */
    public void openFileChooserAccept(ValueCallback uploadMsg, String acceptType) {
        Log.d(TAG, "openFileChoose( ValueCallback uploadMsg, String acceptType )");
        uploadMessage = uploadMsg;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, "File Browser"), REQUEST_CODE_FILE_CHOOSER);
    }

    /**
     * acceptType and capture are both ignored; this opens the same image picker as the other
     * variants.
     */
    public void openFileChooserCapture(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        Log.d(TAG, "openFileChoose(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
        uploadMessage = uploadMsg;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, "File Browser"), REQUEST_CODE_FILE_CHOOSER);
    }

    /**
     * fileChooserParams are not read, so the page's accept types and mode have no effect.
     * Returning true tells the WebView that the callback will be answered later, from
     * handleAboveLollipopResult.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        uploadMessageAboveL = filePathCallback;
        Intent fileChooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
        fileChooserIntent.addCategory(Intent.CATEGORY_OPENABLE);
        fileChooserIntent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(fileChooserIntent, "File Browser"), REQUEST_CODE_FILE_CHOOSER);
        return true;
    }

}
