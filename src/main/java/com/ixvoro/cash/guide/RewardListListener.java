/*
 * Reward list callback; it marks the list loaded and enters once the balance refresh and the
 * message load are also done.
 */
package com.ixvoro.cash.guide;

import com.ixvoro.cash.reward.bean.RewardBean;
import com.ixvoro.cash.reward.manager.RewardDataManager;
import com.ixvoro.cash.util.PrefsHelper;

import java.util.List;

class RewardListListener implements RewardDataManager.RewardsLoadCallback {

    final LuckyMoneyGuide guide;

    RewardListListener(LuckyMoneyGuide guide) {
        this.guide = guide;
    }

    @Override
    public void onLoaded(List<RewardBean> list) {
        guide.rewardLoaded = true;
        // rewardLoaded already meets the "taskDone or rewardLoaded" half of the shared entry
        // condition, so only the other two flags are checked.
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
