/*
 * Wraps a Bitmap as a ZXing LuminanceSource by storing one byte per pixel in row-major order, so
 * getRow and getMatrix read the same array.
 */
package com.elvano.sdk.platform.third.zxing.camera;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * 图片源类，用作从图片中解码二维码。
 */
public class BitmapLuminanceSource extends LuminanceSource {

	private byte[] matrix;

	public BitmapLuminanceSource(Bitmap bitmap) {

		super(bitmap.getWidth(), bitmap.getHeight());
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		matrix = new byte[bitmap.getWidth() * bitmap.getHeight()];
		// 获得图像的像素值
		bitmap.getPixels(pixels, 0, getWidth(), 0, 0, getWidth(), getHeight());
		int len = pixels.length;
		for(int i=0; i<len; i++){
			matrix[i] = (byte)pixels[i];
		}
	}

	@Override
	public byte[] getMatrix() {
		return matrix;
	}

	@Override
	public byte[] getRow(int y, byte[] row) {
		// Row y starts at y * width, so width 640 and y 2 copy bytes 1280 to 1919. The row array
		// must hold at least width bytes.
		System.arraycopy(matrix, y * getWidth(), row, 0, getWidth());
		return row;
	}

}
