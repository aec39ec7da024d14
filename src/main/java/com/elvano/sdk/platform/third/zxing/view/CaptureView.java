/*
 * Runs a QR scan over the camera preview. The constructor installs a ScanLayout and registers for
 * its surface callbacks, so the camera opens only when surfaceCreated fires and closes in
 * surfaceDestroyed. Frames are requested one at a time. onPreviewFrame either decodes a code and
 * finishes the activity, or resets the reader and requests the next frame. The shared
 * CameraManager singleton holds the open camera and its preview size between these callbacks.
 */
package com.elvano.sdk.platform.third.zxing.view;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.common.util.Base64Codec;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.third.zxing.camera.CameraManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.nio.charset.Charset;

/**
 * The QR scanner screen: puts the ScanLayout on the activity, shows the camera preview while its
 * surface exists and decodes preview frames until a QR code is read. The activity then finishes
 * with result_type 1 and result_string, the Base64 of the code's text; when the camera cannot be
 * opened it finishes with result_type 2.
 */
public class CaptureView implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private final SdkActivity activity;
    /**
     * One reader serves every frame, so its state is reset after each failed decode.
     */
    private final QRCodeReader reader = new QRCodeReader();

    public CaptureView(SdkActivity activity) {
        this.activity = activity;
        ScanLayout layout = new ScanLayout(activity);
        activity.setContentView(layout);
        layout.getSurfaceView().getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Orientation is read once, when the driver opens. surfaceChanged is empty, so a later
            // rotation is not passed to the driver here.
            boolean portrait = activity.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT;
            CameraManager.getInstance().openDriver(holder, portrait);
            CameraManager.getInstance().requestPreviewFrame(this);
        } catch (Exception e) {
            Logger.error("扫一扫打开相机失败：" + e);
            CameraManager.getInstance().closeDriver();
            finish(2, null);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        CameraManager.getInstance().closeDriver();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = CameraManager.getInstance().getPreviewSize();
        // The frame bytes cannot be laid out without the preview size. In that case the method
        // returns without requesting another frame.
        if (data == null || size == null) {
            return;
        }
        try {
            // The whole frame is the scan area: offset 0,0, full width and height, and not
            // mirrored (the false argument).
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                    0, 0, size.width, size.height, false);
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            // The camera is released before the activity finishes. The text is encoded as UTF-8
            // before Base64, so non-ASCII content survives.
            CameraManager.getInstance().closeDriver();
            finish(1, Base64Codec.encode(result.getText().getBytes(Charset.forName("UTF-8"))));
        } catch (ReaderException e) {
            // No code in this frame: try the next one.
            reader.reset();
            CameraManager.getInstance().requestPreviewFrame(this);
        }
    }

    /**
     * Only type 1 maps to RESULT_OK; type 2 or any other value gives RESULT_CANCELED.
     * result_string is added only when it is non-null.
     */
    private void finish(int resultType, String resultString) {
        Intent data = new Intent();
        data.putExtra("result_type", resultType);
        if (resultString != null) {
            data.putExtra("result_string", resultString);
        }
        activity.setResult(resultType == 1 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        activity.finish();
    }
}
