/*
 * Task load callback for the guide; only step 1 counts, marking tasks done and entering once the
 * balance refresh and message load are done.
 */
package com.ixvoro.cash.guide;

import com.ixvoro.cash.task.promo.TaskDataManager;
import com.ixvoro.cash.util.PrefsHelper;

class TaskListener implements TaskDataManager.TaskLoadListener {

    final LuckyMoneyGuide guide;

    TaskListener(LuckyMoneyGuide guide) {
        this.guide = guide;
    }

    @Override
    public void onStepDone(int step) {
        // Other step numbers are ignored: onStepDone(2) changes nothing, while onStepDone(1) sets
        // taskDone.
        if (step == 1) {
            guide.taskDone = true;
            if (guide.rewardReady && guide.tasksLoaded) {
                guide.stopTimer();
                guide.readyToEnter = true;
                guide.faceLayout.hideLoading();

                if (PrefsHelper.getBoolean(guide, "accept_terms", false)){
                    guide.openMain();
                }
                else {
                    guide.faceLayout.setStartClick();
                }
            }
        }
    }
}
