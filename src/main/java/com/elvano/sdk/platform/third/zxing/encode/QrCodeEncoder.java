/*
 * Encodes a string as a QR code with ZXing, using a UTF-8 character set hint, and turns the
 * returned module matrix into an ARGB_8888 Android bitmap. Set modules become black pixels and all
 * others stay zero, which is fully transparent.
 */
package com.elvano.sdk.platform.third.zxing.encode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public final class QrCodeEncoder {
    private static final int BLACK = 0xff000000;

    public static Bitmap createQrBitmap(String content, int size) throws WriterException {

        Hashtable<EncodeHintType,Object> tempHashtable = new Hashtable<EncodeHintType,Object>();
        tempHashtable.put(EncodeHintType.CHARACTER_SET,"utf-8");

        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        // The bitmap is sized from the matrix rather than from size, because the writer can return
        // a matrix larger than requested when size is below the code's minimum; encoding failures
        // surface as WriterException.
        BitMatrix matrix  = multiFormatWriter.encode(content, BarcodeFormat.QR_CODE , size, size, tempHashtable);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    // Row-major indexing puts pixel (x, y) at y * width + x, so in a 200-wide
                    // matrix (3, 2) lands at index 403.
                    pixels[y * width + x] = BLACK;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;

    }

}
