/*
 * Reads string arrays through the application context and encodes bitmaps for upload.
 */
package com.dalsarix.global.utils;

import android.graphics.Bitmap;
import android.support.annotation.ArrayRes;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class ResUtils {

    public static String[] getStringArray(@ArrayRes int arrayId) {
        return ContextUtil.mContext.getResources().getStringArray(arrayId);
    }

    /**
     * The bitmap as JPEG (quality 80), Base64 on one line, as the upload requests send it.
     */
    public static String bitmap2StrByBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG keeps no transparency; 80 is the quality on the 0 to 100 scale.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
