/*
 * Balance refresh callback: sets rewardReady and enters if the message load and either the task
 * step or the reward list have already finished.
 */
package com.ixvoro.cash.guide;

import com.ixvoro.cash.reward.manager.RewardDataManager;
import com.ixvoro.cash.util.PrefsHelper;

class RewardReadyListener implements RewardDataManager.SimpleCallback {

    final LuckyMoneyGuide guide;

    RewardReadyListener(LuckyMoneyGuide guide) {
        this.guide = guide;
    }

    @Override
    public void onDone() {
        guide.rewardReady = true;

        if (guide.tasksLoaded && (guide.taskDone || guide.rewardLoaded)) {
            guide.stopTimer();
            guide.readyToEnter = true;
            guide.faceLayout.hideLoading();

            // The stored preference decides at entry time: accepted terms go straight to the main
            // screen, and otherwise the start button is enabled.
            if (PrefsHelper.getBoolean(guide, "accept_terms", false)){
                guide.openMain();
            }
            else {
                guide.faceLayout.setStartClick();
            }
        }
    }
}
