/*
 * Forwards the model's reconnect info result to the presenter's view: loaded info goes to
 * onReconnectInfo, and an empty result goes to onReconnectStart rather than to an error.
 */
package com.ixvoro.cash.wall.presenter;

import com.ixvoro.cash.wall.bean.ReconnectInfoBean;
import com.ixvoro.cash.wall.model.ReconnectModelImpl;

class ReconnectInfoLoadCallback implements ReconnectModelImpl.ReconnectInfoCallback {
    final ReconnectPresenterImpl presenter;

    ReconnectInfoLoadCallback(ReconnectPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onInfoLoaded(ReconnectInfoBean bean) {
        presenter.view.onReconnectInfo(bean);
    }

    @Override
    public void onEmpty() {
        presenter.view.onReconnectStart();
    }
}
