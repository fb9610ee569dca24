/*
 * Builds a non-cancelable dialog from an inflated layout that has a title and two buttons, and
 * each button forwards its tap to a listener given to the Builder. The Builder's setters only
 * store values and create reads them once, so calling a setter later does not change a dialog that
 * already exists.
 */
package com.neu.preaccept.ui.dialog.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.neu.preaccept.R;

/**
 * The prompt that offers the gesture lock after login: a title and two buttons.
 */
public class GesturePromptDialog extends Dialog {

    public GesturePromptDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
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
         * Each button calls its listener with this dialog and the standard BUTTON_POSITIVE or
         * BUTTON_NEGATIVE code, in the same way as an AlertDialog. The tap does not dismiss the
         * dialog here, so the listener has to dismiss it if that is wanted.
         */
        public GesturePromptDialog create() {
            final GesturePromptDialog dialog = new GesturePromptDialog(context);
            // Inflated with no parent because setContentView attaches the layout to the dialog
            // below.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_gesture_prompt, null);
            ((TextView) layout.findViewById(R.id.gesture_prompt_title)).setText(title);
            Button positive = layout.findViewById(R.id.gesture_prompt_positive);
            Button negative = layout.findViewById(R.id.gesture_prompt_negative);
            positive.setText(positiveText);
            negative.setText(negativeText);
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            dialog.setContentView(layout);
            // The back key and taps outside do not close it, so closing is left to the two button
            // listeners.
            dialog.setCancelable(false);
            return dialog;
        }
    }
}
