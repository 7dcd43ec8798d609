/*
 * Guards taps with one static record of the last accepted tap, which every screen shares.
 */
package com.dalsarix.global.utils;

import android.os.SystemClock;

/**
 * Guards a button against a second tap. Screens call setDefault when they build their views.
 */
public class ButtonUtils {

    private static final long DIFF = 1000;
    private static long lastClickTime = 0;
    private static int lastButtonId = -1;

    /**
     * True when the same button was tapped less than a second ago (on SystemClock's clock); such a
     * tap is not recorded, so the interval counts from the last accepted one.
     */
    public static boolean isFastDoubleClick(int buttonId) {
        // elapsedRealtime is not affected when the wall clock changes. Taps on one id at 5000,
        // 5600 and 6100 ms: the second is rejected, and the third passes because 1100 ms have gone
        // by since 5000. A tap on a different id always passes and becomes the new record.
        long time = SystemClock.elapsedRealtime();
        if (lastButtonId == buttonId && time - lastClickTime < DIFF) {
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }

    /**
     * Forgets the last tap, so the first tap on a new screen always passes.
     */
    public static void setDefault() {
        lastClickTime = 0;
        lastButtonId = -1;
    }
}
