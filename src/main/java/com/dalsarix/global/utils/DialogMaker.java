/*
 * Makes the app's small loading dialog, with the cancel and dismiss behaviour the caller asks for.
 */
package com.dalsarix.global.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dalsarix.global.dialog.HWLoadingSmallDialog;

public class DialogMaker {

    /**
     * Builds the small loading dialog; callers show it themselves. The loading layout has no text
     * view, so msg is not displayed. Listeners are set only when given.
     */
    public static Dialog showCommenWaitDialog(Context context, String msg,
                                              DialogInterface.OnCancelListener cancelListener,
                                              boolean cancelable,
                                              DialogInterface.OnDismissListener dismissListener) {
        HWLoadingSmallDialog dialog = new HWLoadingSmallDialog(context);
        // cancelable decides whether the back key closes the dialog; a tap outside never does,
        // because touches outside are turned off on the next line.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
        return dialog;
    }
}
