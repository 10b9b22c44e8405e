package com.ixvoro.cash.game.presenter;

import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.SlotSettingBean;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.JsonUtil;

/**
 * Status 1 hands the settings to the screen; anything else the header's message.
 */
class SlotSettingsHandler extends AdRequester.ResponseCallback<String> {
    final SlotPresenter presenter;

    SlotSettingsHandler(SlotPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(String response) {
        SlotSettingBean bean = JsonUtil.fromJson(response, SlotSettingBean.class);
        if (bean != null && bean.getResult() != null && bean.getResult().getStatus() == 1) {
            presenter.view.onSettingsLoaded(bean);
        } else if (bean != null && bean.getResult() != null) {
            presenter.view.onSettingsFailed(bean.getResult().getMsg());
        } else {
            presenter.view.onSettingsFailed(presenter.context.getString(R.string.error));
        }
    }

    @Override
    public void onError(String error) {
        presenter.view.onSettingsFailed(error);
    }
}
