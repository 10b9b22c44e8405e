/*
 * Forwards the retry action of the guide's tip dialog to the guide, which repeats the reward
 * login.
 */
package com.ixvoro.cash.guide;

import com.ixvoro.cash.dialog.GuideTipDialog;

class DialogListener implements GuideTipDialog.GuideTipCallback {

    final LuckyMoneyGuide guide;

    DialogListener(LuckyMoneyGuide guide) {
        this.guide = guide;
    }

    @Override
    public void onRetry() {
        guide.loadRewardAd();
    }
}
