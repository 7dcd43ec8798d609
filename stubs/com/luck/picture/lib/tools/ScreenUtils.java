package com.luck.picture.lib.tools;

import android.content.Context;

/**
 * Stand-in for PictureSelector 2.x's ScreenUtils.
 */
public class ScreenUtils {

    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
