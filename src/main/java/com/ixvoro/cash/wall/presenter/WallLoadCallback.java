/*
 * Ends the offer wall load started by WallPresenterImpl.load. Both outcomes hide the loading
 * indicator first, then deliver the info or, when the model returns nothing, report failure.
 */
package com.ixvoro.cash.wall.presenter;

import com.ixvoro.cash.wall.bean.WallInfoBean;
import com.ixvoro.cash.wall.model.IntegralwallModelImpl;

class WallLoadCallback implements IntegralwallModelImpl.WallModelCallback {
    final WallPresenterImpl presenter;

    WallLoadCallback(WallPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onWallLoaded(WallInfoBean bean) {
        presenter.view.hideLoading();
        presenter.view.onWallInfoLoaded(bean);
    }

    @Override
    public void onEmpty() {
        presenter.view.hideLoading();
        presenter.view.onLoadFailed();
    }
}
