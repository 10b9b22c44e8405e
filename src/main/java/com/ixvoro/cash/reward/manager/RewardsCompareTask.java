/*
 * Runs off the main thread to decide whether a freshly fetched reward list differs from the cached
 * one. The cached side is rebuilt from the handler's tag string with RewardBean.buildRewards. The
 * result is posted to the main thread, and the new list is saved only when it changed.
 */
package com.ixvoro.cash.reward.manager;

import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.reward.bean.RewardBean;
import com.ixvoro.cash.util.JsonUtil;
import com.ixvoro.cash.util.LogUtil2;
import com.ixvoro.cash.util.PrefsHelper;

import java.util.List;

class RewardsCompareTask implements Runnable {
    final RewardsSyncHandler handler;
    final List<RewardBean> fetched;

    RewardsCompareTask(RewardsSyncHandler handler, List<RewardBean> fetched) {
        this.handler = handler;
        this.fetched = fetched;
    }

    @Override
    public void run() {
        List<RewardBean> cached = RewardBean.buildRewards(handler.tag);
        boolean changed = handler.manager.isRewardListChanged(cached, fetched);
        LogUtil2.log("wss", "isNeedUpdate = " + changed);
        // The callback is posted before the cache write, so it can run before the new list is
        // saved.
        AppExecutors.postMain(new NotifyResultTask(this, changed));
        if (changed) {
            // An unchanged list skips the write and leaves the stored JSON as it was.
            PrefsHelper.putString(handler.manager.context, "reward_card_data", JsonUtil.toJson(fetched).toString());
        }
    }
}
