/*
 * Handles the background uid refresh that login starts after answering from cache. On success it
 * hands the results to SaveAccountTask on an async executor. A failure is ignored, because the
 * login caller has already been answered by then.
 */
package com.ixvoro.cash.reward.manager;

import com.ixvoro.cash.user.UserIdFetcher;
import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.bean.ABTestBean;

import java.util.List;

class ReloadHandler implements UserIdFetcher.UidCallback {
    final RewardDataManager manager;

    ReloadHandler(RewardDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(String uid, String account, List<ABTestBean> abTests, boolean updated, boolean isVip) {
        AppExecutors.postAsync(new SaveAccountTask(this, account, uid, abTests, updated, isVip));
    }

    @Override
    public void onFailure(int errorCode) {
    }
}
