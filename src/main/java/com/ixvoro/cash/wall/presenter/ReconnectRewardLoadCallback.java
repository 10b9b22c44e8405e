/*
 * Passes the model's reward result for a reconnect campaign to the presenter's view: a loaded
 * reward goes to onReconnectReward, while an empty result ends the flow through onReconnectFinish.
 */
package com.ixvoro.cash.wall.presenter;

import com.ixvoro.cash.wall.bean.ReconnectRewardBean;
import com.ixvoro.cash.wall.model.ReconnectModelImpl;

class ReconnectRewardLoadCallback implements ReconnectModelImpl.ReconnectRewardCallback {
    final ReconnectPresenterImpl presenter;

    ReconnectRewardLoadCallback(ReconnectPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRewardLoaded(ReconnectRewardBean bean) {
        presenter.view.onReconnectReward(bean);
    }

    @Override
    public void onEmpty() {
        presenter.view.onReconnectFinish();
    }
}
