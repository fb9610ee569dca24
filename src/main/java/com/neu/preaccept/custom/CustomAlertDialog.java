/*
 * Builds Android dialogs for the caller's context. One is a confirm dialog with a text field,
 * whose positive button passes the typed text to a DialogListener. The other is a single-choice
 * list that reports the tapped index to a DialogItemListener. Each callback gets back the dialogId
 * the caller passed in, so one listener can serve several dialogs.
 */
package com.neu.preaccept.custom;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.neu.preaccept.R;

/**
 * *对话框封装类
 */
public class CustomAlertDialog {
    /**
     * Holds the text field of the most recent createConfirmDialog call; it stays null until the
     * first call.
     */
    private EditText remarkText;
    Context context;

    public CustomAlertDialog(Context context) {
        this.context = context;
    }


    public Dialog createConfirmDialog(final int dialogId, String title, String message, String positive, String negative, final DialogListener dialogListener) {
        final View confirmationView = LayoutInflater.from(context).inflate(R.layout.dialog_input_type, null);
        final EditText dialogRemarkText = confirmationView.findViewById(R.id.dialog_back_text);
        // Overwritten on each call, so remark() reads the newest confirm dialog, not an earlier
        // one.
        remarkText = dialogRemarkText;
        AlertDialog.Builder confirmationDialogBuilder = new AlertDialog.Builder(context);
        confirmationDialogBuilder.setTitle(title).setCancelable(true).setView(confirmationView)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is read at click time, so it includes whatever the user typed
                        // up to that moment.
                        dialogListener.positive(dialogId, dialogRemarkText.getText().toString());
                    }
                })
                .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialogListener.negative(dialogId);
                    }
                });
        return confirmationDialogBuilder.create();
    }

    public Dialog listDialog(final int dialogId, String title, String[] items, final DialogItemListener dialogListener) {
        AlertDialog.Builder listDialog = new AlertDialog.Builder(context);
        listDialog.setTitle(title).setCancelable(true)
                .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes before the listener runs, so the listener may open
                        // another dialog.
                        dialog.dismiss();
                        dialogListener.choose(dialogId, which);
                    }
                });
        return listDialog.create();
    }

    /**
     * Returns "" when no confirm dialog has been created yet.
     */
    public String remark() {
        if(remarkText!=null) {
            return remarkText.getText().toString();
        }else return "";
    }

    public interface DialogListener {
        void positive(int dialogId, String remark);

        void negative(int dialogId);
    }

    public interface DialogItemListener {
        void choose(int dialogId, int which);
    }
}
