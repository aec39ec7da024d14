package com.elvano.sdk.platform.third.zxing.camera;

import android.content.res.Resources;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * The scanner's camera: opens the back camera on a preview surface, hands preview frames out one
 * at a time, and gives the frame the viewfinder draws (frameWidth x frameHeight, centred on the
 * screen; the viewfinder sets the size).
 */
public final class CameraManager {
    public static int frameWidth;
    public static int frameHeight;

    private static CameraManager instance;

    private Camera camera;

    public static CameraManager getInstance() {
        if (instance == null) {
            instance = new CameraManager();
        }
        return instance;
    }

    /**
     * Null until the viewfinder has set the frame size.
     */
    public Rect getFramingRect() {
        if (frameWidth <= 0 || frameHeight <= 0) {
            return null;
        }
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int left = (metrics.widthPixels - frameWidth) / 2;
        int top = (metrics.heightPixels - frameHeight) / 2;
        return new Rect(left, top, left + frameWidth, top + frameHeight);
    }

    /**
     * Opens the camera and shows its preview on the holder's surface. Throws when there is no
     * camera or it cannot be opened.
     */
    public void openDriver(SurfaceHolder holder, boolean portrait) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
        camera.setPreviewDisplay(holder);
        camera.setDisplayOrientation(portrait ? 90 : 0);
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        camera.startPreview();
    }

    /**
     * The next preview frame goes to the callback, in the camera's preview format (NV21).
     */
    public void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null) {
            camera.setOneShotPreviewCallback(callback);
        }
    }

    public Camera.Size getPreviewSize() {
        return camera == null ? null : camera.getParameters().getPreviewSize();
    }

    public void closeDriver() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
