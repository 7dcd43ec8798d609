/*
 * Shows toasts through ContextUtil's application context, which ContextUtil.initContext must set
 * before first use.
 */
package com.dalsarix.global.utils;

import android.widget.Toast;

public class HWDialogUtils {

    /**
     * A short toast on the application's context, so it can be called from any screen.
     */
    public static void showToast(String msg) {
        Toast.makeText(ContextUtil.mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
