/*
 * Wraps the list mode of AlertDialog.Builder in one static call, turning the clicked index into
 * its label.
 */
package com.selvizo.mvp.UI;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A titled list of choices; the label of the chosen one goes to the listener.
 */
public class myDialog {

    public static void showListDialog(Context context, String title, final String[] items, final DialogItemClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes before the listener runs, and a null listener just
                        // closes it. which indexes items, so the label passed on is the string
                        // that was shown.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.confirm(items[which]);
                        }
                    }
                })
                .show();
    }

    public interface DialogItemClickListener {
        void confirm(String result);
    }
}
