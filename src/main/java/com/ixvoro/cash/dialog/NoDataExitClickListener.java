/*
 * Cancel handler for the no-data tip. It dismisses first, because BaseDialog.dismiss is skipped
 * once the activity is finishing, then finishes the activity.
 */
package com.ixvoro.cash.dialog;

import android.view.View;

class NoDataExitClickListener implements android.view.View.OnClickListener {
    final GuideTipDialog dialog;

    NoDataExitClickListener(GuideTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.activity.finish();
    }
}
