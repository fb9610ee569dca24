/*
 * Turns a raw buffer of three bytes per pixel into an Android bitmap 102 pixels wide.
 * convertByteToColor builds packed opaque ARGB ints and mirrors each row. It then copies them into
 * a fixed 126 by 102 grid, with a scale factor of 1. createMyBitmap wraps that array in a bitmap
 * and rotates it 180 degrees. When width is 102, the net result shows the buffer's rows bottom to
 * top, with each row in its original left-to-right order.
 */
package slam.ajni;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.lang.reflect.Array;

public class MyBitmap {
    public static final int EITGHS = 126;
    public static final int TIMES = 1;
    public static final int WIDTHS = 102;

    /**
     * Yields the unsigned value of the byte, 0 to 255; for example (byte) -1 gives 15 + 15 * 16 =
     * 255.
     */
    public static int convertByteToInt(byte b) {
        return (b & 15) + ((b >> 4) & 15) * 16;
    }

    public static int[] convertByteToColor(byte[] buffer) {
        int length = buffer.length;
        if (length == 0) {
            return null;
        }
        int i;
        int j;
        int r;
        int g;
        int b;
        // One color per full RGB triple; trailing bytes that do not form a triple are ignored.
        int[] colors = new int[((length - (length % 3)) / 3)];
        // each row of 102 RGB pixels is stored in reverse order
        for (i = 0; i < colors.length / WIDTHS; i++) {
            // Writes each row mirrored. In row 0, j = 102 reads pixel 101 into colors[0], and j
            // = 1 reads pixel 0 into colors[101].
            for (j = (i + 1) * WIDTHS; j > i * WIDTHS; j--) {
                r = convertByteToInt(buffer[(j - 1) * 3]);
                g = convertByteToInt(buffer[((j - 1) * 3) + 1]);
                b = convertByteToInt(buffer[((j - 1) * 3) + 2]);
                colors[((i + 1) * WIDTHS) - (j - (i * WIDTHS))] = (((0xff000000 | (r << 16)) | (g << 8)) | b);
            }
        }
        // The grid holds at most 126 * 102 = 12852 pixels, so a longer buffer would index past it.
        // With fewer pixels, the remaining entries stay 0, which is transparent black.
        int[][] colorper = (int[][]) Array.newInstance(Integer.TYPE, new int[]{EITGHS, WIDTHS});
        for (i = 0; i < colors.length; i++) {
            r = i / WIDTHS;
            g = i % WIDTHS;
            for (b = 0; b < TIMES; b++) {
                for (j = 0; j < TIMES; j++) {
                    colorper[(r * TIMES) + b][(g * TIMES) + j] = colors[i];
                }
            }
        }
        int[] newcolors = new int[EITGHS * WIDTHS];
        for (i = 0; i < EITGHS; i++) {
            for (j = 0; j < WIDTHS; j++) {
                newcolors[((i * WIDTHS) * TIMES) + j] = colorper[i][j];
            }
        }
        return newcolors;
    }

    /**
     * Returns null for an empty buffer. Bitmap.createBitmap needs width * height to fit in the
     * 12852-color array, and it reads rows with a stride equal to width.
     */
    public static Bitmap createMyBitmap(byte[] buffer, int width, int height) {
        Matrix matrix;
        int[] colors = convertByteToColor(buffer);
        if (colors == null) {
            return null;
        }
        Bitmap bm = Bitmap.createBitmap(colors, 0, width * TIMES, width * TIMES, height * TIMES, Bitmap.Config.ARGB_8888);
        matrix = new Matrix();
        matrix.reset();
        matrix.setRotate(180.0f);
        matrix.postScale(1.0f, 1.0f);
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }
}
