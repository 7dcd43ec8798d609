/*
 * Builds a two-button confirm dialog entirely in code. The Builder stores the title, message,
 * button texts and listeners. create lays them out in a light dialog window as a vertical
 * LinearLayout: title, message, then a right-aligned row of buttons. The button method makes each
 * Button so that a tap goes to its listener. The setters may be called in any order before create,
 * and each call to create makes a new dialog from the current values.
 */
package com.dalsarix.global.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsarix.global.utils.DisplayUtil;

/**
 * A confirm dialog: title, message and two buttons, built in code by its Builder.
 */
public class HWConfirmDialog extends Dialog {

    public HWConfirmDialog(@NonNull Context context) {
        // A light dialog window, so the app's dark text reads on it.
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog);
    }

    public static class Builder {

        /**
         * Used for every view that create builds, and for the dialog itself.
         */
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * The buttons only call their listeners, with the dialog and BUTTON_POSITIVE or
         * BUTTON_NEGATIVE; closing the dialog is the listener's job.
         */
        public HWConfirmDialog create() {
            final HWConfirmDialog dialog = new HWConfirmDialog(context);
            // Must come before setContentView, because Android rejects window features requested
            // after the content is set; it also keeps a window title bar from showing above
            // titleTV.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 16dp in pixels, used for the outer padding and for the message's vertical padding.
            int padding = DisplayUtil.dip2px(context, 16);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(padding, padding, padding, padding / 2);

            TextView titleTV = new TextView(context);
            titleTV.setText(title);
            titleTV.setTextSize(18);
            titleTV.setTypeface(Typeface.DEFAULT_BOLD);
            root.addView(titleTV);

            TextView messageTV = new TextView(context);
            // The same id AlertDialog uses for its message view, so code that looks up
            // android.R.id.message finds this TextView.
            messageTV.setId(android.R.id.message);
            messageTV.setText(message);
            messageTV.setTextSize(16);
            messageTV.setPadding(0, padding, 0, padding);
            root.addView(messageTV);

            // Gravity END packs the buttons to the right, and the negative button is added first,
            // so the positive button ends up rightmost. Both buttons are added even when their
            // setter was never called.
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            buttons.addView(button(dialog, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE));
            buttons.addView(button(dialog, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE));
            root.addView(buttons);

            dialog.setContentView(root);
            return dialog;
        }

        /**
         * Makes one button: which picks both its view id and the value passed to the listener, and
         * the listener receives the dialog passed in here.
         */
        private Button button(final HWConfirmDialog dialog, String text,
                              final DialogInterface.OnClickListener listener, final int which) {
            Button button = new Button(context);
            // The ids AlertDialog gives its buttons, so they can be found the same way.
            button.setId(which == DialogInterface.BUTTON_POSITIVE ? android.R.id.button1 : android.R.id.button2);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A button with no listener does nothing when tapped, and the dialog stays
                    // open.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                }
            });
            return button;
        }
    }
}
