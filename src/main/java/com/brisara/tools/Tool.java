/*
 * Builds ARGB_8888 Android bitmaps from packed three-byte pixel data via convertByteToColor.
 */
package com.brisara.tools;

import android.graphics.Bitmap;

public class Tool {

	// Converts bottom-up RGB triplets into top-down ARGB pixels
	public static int[] convertByteToColor(byte[] rgbData, int width,
			int height) {
		// Empty input yields null, which createRgbBitmap passes on; rgbData must hold at least
		// width*height*3 bytes.
		int length = rgbData.length;
		if (length == 0)
			return null;
		int[] buf = new int[length / 3];
		for (int heightIndex = 0; heightIndex < height; heightIndex++) {
			int widthOffset = heightIndex * width;
			for (int j = 0; j < width; j++) {
				int rgbIndex = (widthOffset + j) * 3;
				int R = convertByteToInt(rgbData[rgbIndex]);
				int G = convertByteToInt(rgbData[(rgbIndex + 1)]);
				int B = convertByteToInt(rgbData[(rgbIndex + 2)]);
				int result = (R << 16) | (G << 8) | B | 0xFF << 24;
				// Source row heightIndex lands on output row height-1-heightIndex: with height 2,
				// source row 0 fills the second output row.
				buf[((height - heightIndex - 1) * width + j)] = result;
			}
		}
		return buf;
	}

	public static int convertByteToInt(byte value) {
		// >> binds tighter than &, so the sign-extended high nibble is masked: byte -1 gives
		// 15*16+15 = 255.
		int highPart = 0xF & value >> 4;
		int lowPart = value & 0xF;
		return highPart * 16 + lowPart;
	}

	public static Bitmap createRgbBitmap(byte[] colorData, int width, int height) {
		int[] colorArray = convertByteToColor(colorData, width, height);
		if (colorArray == null)
			return null;
		Bitmap bitmap = Bitmap.createBitmap(colorArray, 0, width, width, height,
				Bitmap.Config.ARGB_8888);
		return bitmap;
	}
}
