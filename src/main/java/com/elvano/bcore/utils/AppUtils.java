/*
 * Asset-reading helpers. init stores the application context that getChannelId uses, while
 * readAsset takes its own context. If getChannelId runs before init, the null context throws
 * inside the try, and it returns an empty string.
 */
package com.elvano.bcore.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AppUtils {

    private static Context appContext;

    public static void init(Context context) {
        // Stores the application context, not the passed one, so the static field does not keep an
        // activity alive.
        appContext = context.getApplicationContext();
    }

    /**
     * 渠道号：assets 中 yz_cps 的第一行，没有时为空串
     */
    public static String getChannelId() {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(appContext.getAssets().open("yz_cps")));
            String line = reader.readLine();
            reader.close();
            // trim removes any surrounding spaces around the channel id on that first line.
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * assets 中文件的全部文本（UTF-8）
     */
    public static String readAsset(Context context, String fileName) throws IOException {
        InputStream in = context.getAssets().open(fileName);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        // Copies in 1024-byte chunks until read returns -1 at end of stream; out grows as needed,
        // so the whole file is collected.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        // Decodes all bytes together, so a multi-byte UTF-8 character that was split across two
        // chunks is still read correctly.
        return out.toString("UTF-8");
    }
}
