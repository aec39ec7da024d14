/*
 * Lazily created singleton that reads and writes the system clipboard's primary clip as plain
 * text, a raw URI or an Intent, each under the label "Label".
 */
package com.elvano.sdk.platform.common.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 剪贴板工具类
 */
public class ClipboardHelper {

    private static ClipboardHelper instance;
    private static ClipboardManager clipboardManager;

    /**
     * The static clipboardManager is set only here, and getInstance runs this constructor once, so
     * only the first Context passed is ever used.
     */
    private ClipboardHelper(Context context) {

        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static synchronized ClipboardHelper getInstance(Context context) {

        if (instance == null) {
            instance = new ClipboardHelper(context);
        }
        return instance;
    }

    /**
     * Returns the text of the first clip item, or null when there is no clip, no item, or no text
     * in that item.
     */
    public String getText2() {

        ClipData primaryClip = clipboardManager.getPrimaryClip();
        if (primaryClip != null && primaryClip.getItemCount() > 0
                && primaryClip.getItemAt(0).getText() != null) {
            return primaryClip.getItemAt(0).getText().toString();
        }
        return null;
    }

    public void setIntent(Intent intent) {
        ClipData clipData = ClipData.newIntent("Label", intent);
        clipboardManager.setPrimaryClip(clipData);

    }

    public void setText(String text) {
        ClipData clipData = ClipData.newPlainText("Label", text);
        clipboardManager.setPrimaryClip(clipData);
    }

    public void setUri(String uri) {
        ClipData clipData = ClipData.newRawUri("Label", Uri.parse(uri));
        clipboardManager.setPrimaryClip(clipData);
    }
}
