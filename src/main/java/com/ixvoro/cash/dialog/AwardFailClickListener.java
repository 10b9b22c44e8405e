/*
 * Click handler for the award-fail dialog's OK button. For award type 1 it reports event code 2103
 * and notifies the dialog's callback; any other type does nothing.
 */
package com.ixvoro.cash.dialog;

import android.view.View;

import com.ixvoro.cash.statistics.GiftBoxReporter;

class AwardFailClickListener implements android.view.View.OnClickListener {
    final AwardFailDialog dialog;
    final int awardType;

    AwardFailClickListener(AwardFailDialog dialog, int awardType) {
        this.dialog = dialog;
        this.awardType = awardType;
    }

    @Override
    public void onClick(View v) {
        if (awardType == 1) {
            GiftBoxReporter.reportEventWithCode(dialog.activity, "2103");
            dialog.callback.onAwardConfirmed();
        }
    }
}
