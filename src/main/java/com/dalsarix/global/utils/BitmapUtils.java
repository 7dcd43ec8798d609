/*
 * Resizes a bitmap to fit a bounding box before it is encoded for upload.
 */
package com.dalsarix.global.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtils {

    /**
     * Scales the picture down, keeping its proportions, to fit within width x height; a picture
     * already within them is not enlarged. The result may be the same bitmap when no scaling is
     * needed.
     */
    public static Bitmap scaleWithWH(Bitmap src, double width, double height) {
        // The smaller of the two ratios fits both sides, capped at 1: a 1440x2560 source fitted
        // into 720x1280 scales by 0.5, and a 600x800 source stays at 1.
        double scale = Math.min(1, Math.min(width / src.getWidth(), height / src.getHeight()));
        Matrix matrix = new Matrix();
        matrix.postScale((float) scale, (float) scale);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }
}
