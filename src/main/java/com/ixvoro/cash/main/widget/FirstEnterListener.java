/*
 * When the first-enter dialog is dismissed, shows the activity's coin-close ad.
 */
package com.ixvoro.cash.main.widget;

import com.ixvoro.cash.dialog.FirstEnterDialog;

class FirstEnterListener implements FirstEnterDialog.DismissCallback {

    final MainActivity activity;

    FirstEnterListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        activity.coinCloseAd.show();
    }
}
