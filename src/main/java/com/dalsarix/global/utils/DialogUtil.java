/*
 * Builds bottom sheets: a plain dialog whose window is moved to the bottom of the screen,
 * stretched to full width and given a white background. Its show listener starts a slide-up
 * animation.
 */
package com.dalsarix.global.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class DialogUtil {

    /**
     * A full-width dialog at the bottom of the screen holding view; it slides up when shown and a
     * tap outside closes it.
     */
    public static Dialog upSlideDialog(Context context, final View view) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // The window settings come after setContentView, and the changed attributes only take
        // effect through setAttributes.
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Y runs from 1 to 0 of the view's own height, so the view starts one full height
                // below its place and rises into it over 250 ms; it starts on show, once the view
                // is attached.
                Animation slideUp = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
                slideUp.setDuration(250);
                view.startAnimation(slideUp);
            }
        });
        return dialog;
    }
}
