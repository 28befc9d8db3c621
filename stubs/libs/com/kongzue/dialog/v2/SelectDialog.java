// Stand-in for the DialogV2 library (com.kongzue.dialog.v2), written for this project: members the app calls only.
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** A two-button question on android.app.AlertDialog; an empty cancel text leaves the cancel button out. */
public class SelectDialog {
    private final AlertDialog dialog;

    private SelectDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public static SelectDialog show(Context context, String title, String message,
                                    String okText, DialogInterface.OnClickListener onOk,
                                    String cancelText, DialogInterface.OnClickListener onCancel) {
        AlertDialog.Builder b = new AlertDialog.Builder(context)
                .setTitle(title).setMessage(message).setPositiveButton(okText, onOk).setCancelable(false);
        if (cancelText != null && !cancelText.isEmpty()) b.setNegativeButton(cancelText, onCancel);
        return new SelectDialog(b.show());
    }

    public SelectDialog setCanCancel(boolean canCancel) {
        dialog.setCancelable(canCancel);
        dialog.setCanceledOnTouchOutside(canCancel);
        return this;
    }
}
