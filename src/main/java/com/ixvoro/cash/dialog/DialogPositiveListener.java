/*
 * Wraps the caller's OK listener for BaseDialogView. It runs that listener, if one is set, while
 * the dialog is still open, then always dismisses the dialog.
 */
package com.ixvoro.cash.dialog;

import android.view.View;

class DialogPositiveListener implements android.view.View.OnClickListener {
    final BaseDialogView dialogView;

    DialogPositiveListener(BaseDialogView dialogView) {
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(View v) {
        if (dialogView.positiveListener != null) {
            dialogView.positiveListener.onClick(v);
        }
        dialogView.dialog.dismiss();
    }
}
