/*
 * Holds the display options for one bitmap load: a drawable shown while loading, one shown on
 * failure, and a full-size decoding flag. The getters and setters store and return values as
 * given, with no checks, so null drawables are kept as null.
 */
package com.elvano.android.framework.bitmap;

import android.graphics.drawable.Drawable;

public class BitmapDisplayConfig {

    private Drawable loadingDrawable;
    private Drawable loadFailedDrawable;
    /**
     * A plain boolean field, so it is false until setShowOriginal(true) is called.
     */
    private boolean showOriginal;

    public Drawable getLoadingDrawable() {
        return loadingDrawable;
    }

    public void setLoadingDrawable(Drawable loadingDrawable) {
        this.loadingDrawable = loadingDrawable;
    }

    public Drawable getLoadFailedDrawable() {
        return loadFailedDrawable;
    }

    public void setLoadFailedDrawable(Drawable loadFailedDrawable) {
        this.loadFailedDrawable = loadFailedDrawable;
    }

    /**
     * When set, the image is decoded at full size instead of being scaled down to the view.
     */
    public boolean isShowOriginal() {
        return showOriginal;
    }

    public void setShowOriginal(boolean showOriginal) {
        this.showOriginal = showOriginal;
    }
}
