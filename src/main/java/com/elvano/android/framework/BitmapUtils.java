package com.elvano.android.framework;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.elvano.android.framework.bitmap.BitmapDisplayConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an image from a URL, or from the app's assets for "assets/..." paths, off the main thread
 * and shows it in a view: an ImageView's image, any other view's background.
 */
public class BitmapUtils {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final String ASSETS_PREFIX = "assets/";
    // The most recent display request for each view; only touched on the main thread.
    private static final Map<View, Object> LATEST_REQUESTS = new WeakHashMap<View, Object>();

    private final Context context;

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public <T extends View> void display(T view, String uri) {
        display(view, uri, new BitmapDisplayConfig());
    }

    /**
     * Shows the loading drawable until the image is ready, or the failure drawable when uri is
     * null or the image cannot be loaded.
     */
    public <T extends View> void display(final T view, final String uri, final BitmapDisplayConfig config) {
        final Object request = new Object();
        LATEST_REQUESTS.put(view, request);
        if (uri == null || uri.length() == 0) {
            show(view, config.getLoadFailedDrawable());
            return;
        }
        show(view, config.getLoadingDrawable());
        final int width = config.isShowOriginal() ? 0 : view.getWidth();
        final int height = config.isShowOriginal() ? 0 : view.getHeight();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = decode(load(uri), width, height);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Drawable drawable = bitmap != null
                        ? new BitmapDrawable(context.getResources(), bitmap) : config.getLoadFailedDrawable();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (LATEST_REQUESTS.get(view) == request) {
                            show(view, drawable);
                        }
                    }
                });
            }
        });
    }

    private byte[] load(String uri) throws Exception {
        InputStream in = uri.startsWith(ASSETS_PREFIX)
                ? context.getAssets().open(uri.substring(ASSETS_PREFIX.length()))
                : new URL(uri).openStream();
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) != -1; ) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * Decodes at full size, or scaled down by a power of two while still at least the view's
     * size when that is known.
     */
    private static Bitmap decode(byte[] data, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        if (width > 0 && height > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            while (options.outWidth / (options.inSampleSize * 2) >= width
                    && options.outHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static void show(View view, Drawable drawable) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }
}
