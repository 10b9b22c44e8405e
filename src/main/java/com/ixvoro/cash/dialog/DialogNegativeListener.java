/*
 * Wraps the caller's cancel listener for BaseDialogView. It runs that listener, if one is set,
 * while the dialog is still open, then always dismisses the dialog.
 */
package com.ixvoro.cash.dialog;

import android.view.View;

class DialogNegativeListener implements android.view.View.OnClickListener {
    final BaseDialogView dialogView;

    DialogNegativeListener(BaseDialogView dialogView) {
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(View v) {
        if (dialogView.negativeListener != null) {
            dialogView.negativeListener.onClick(v);
        }
        dialogView.dialog.dismiss();
    }
}
