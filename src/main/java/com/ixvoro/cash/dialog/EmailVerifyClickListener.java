/*
 * OK handler for EmailVerifyDialog that only closes the dialog; it reports nothing and calls no
 * callback.
 */
package com.ixvoro.cash.dialog;

import android.view.View;

class EmailVerifyClickListener implements android.view.View.OnClickListener {
    final EmailVerifyDialog dialog;

    EmailVerifyClickListener(EmailVerifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
