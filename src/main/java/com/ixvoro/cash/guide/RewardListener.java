/*
 * Handles the reward login result that starts all of the guide screen's loading.
 */
package com.ixvoro.cash.guide;

import com.ixvoro.cash.ad.AdManager;
import com.ixvoro.cash.guide.shortcut.ShortcutInstaller;
import com.ixvoro.cash.reward.manager.RewardDataManager;
import com.ixvoro.cash.statistics.GiftBoxReporter;

class RewardListener implements RewardDataManager.LoginCallback {

    final LuckyMoneyGuide guide;

    RewardListener(LuckyMoneyGuide guide) {
        this.guide = guide;
    }

    @Override
    public void onResult(boolean success, int code) {
        // On success it starts the ad manager (whose ready callback loads the interstitial), the
        // fallback timer and the balance refresh; then it loads the reward list when terms are
        // unaccepted and an A/B test is active, and the tasks otherwise.
        if (success) {
            //Retrieve ad
            AdManager.getInstance(guide).start2(guide);
            guide.startTimer();

            guide.loadRewardReady();

            if (!guide.acceptedTerms && RewardDataManager.getInstance(guide).hasActiveAbTest()) {
                guide.loadRewardList();
            }
            else {
                guide.loadTask();
            }

            guide.loadMessages();

            ShortcutInstaller.createShortcut(guide);

            GiftBoxReporter.reportEvent0001(guide);
        }
        else {
            // On failure the tip dialog shows the error code, and its retry repeats this login.
            guide.rewardDialog.showTip(code);
            guide.rewardDialog.show();
        }
    }
}
