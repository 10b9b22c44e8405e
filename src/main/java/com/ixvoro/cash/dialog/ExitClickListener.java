/*
 * Cancel handler for the network-error tip. It dismisses before finishing the activity, because
 * BaseDialog.dismiss does nothing once the activity is finishing.
 */
package com.ixvoro.cash.dialog;

import android.view.View;

class ExitClickListener implements android.view.View.OnClickListener {
    final GuideTipDialog dialog;

    ExitClickListener(GuideTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.activity.finish();
    }
}
