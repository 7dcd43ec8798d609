/*
 * Shows a small loading dialog whose image spins while the dialog is shown. onCreate sets the
 * style, layout and rotation, and onStop removes the animation. imageView is only set in onCreate,
 * so onStop relies on onCreate having run first.
 */
package com.dalsarix.global.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dalsarix.hospital.R;

public class HWLoadingSmallDialog extends Dialog {

    ImageView imageView;
    public HWLoadingSmallDialog(@NonNull Context context) {
        // The dialog style comes from the constructor, so every instance looks the same.
        super(context, R.style.loadingDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading_small);
        imageView= findViewById(R.id.loading_imgv);
        Animation rotateAnimation= AnimationUtils.loadAnimation(getContext(), R.anim.loading_small_rotate);
        // A freshly loaded animation has no set start time, so setAnimation starts it the next
        // time the view is drawn.
        imageView.setAnimation(rotateAnimation);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing on stop ends the rotation when the dialog goes away.
        imageView.clearAnimation();
    }
}
