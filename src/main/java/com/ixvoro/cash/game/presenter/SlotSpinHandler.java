package com.ixvoro.cash.game.presenter;

import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.SlotRewardBean;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.JsonUtil;

/**
 * Status 1 hands the spin result to the screen; anything else (not enough coins, a bad bet) the
 * header's message.
 */
class SlotSpinHandler extends AdRequester.ResponseCallback<String> {
    final SlotPresenter presenter;

    SlotSpinHandler(SlotPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(String response) {
        SlotRewardBean bean = JsonUtil.fromJson(response, SlotRewardBean.class);
        if (bean != null && bean.getResult() != null && bean.getResult().getStatus() == 1) {
            presenter.view.onRewardLoaded(bean);
        } else if (bean != null && bean.getResult() != null) {
            presenter.view.onRewardFailed(bean.getResult().getMsg());
        } else {
            presenter.view.onRewardFailed(presenter.context.getString(R.string.error));
        }
    }

    @Override
    public void onError(String error) {
        presenter.view.onRewardFailed(error);
    }
}
