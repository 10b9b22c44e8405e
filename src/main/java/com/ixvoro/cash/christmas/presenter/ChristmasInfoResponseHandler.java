package com.ixvoro.cash.christmas.presenter;

import android.content.Context;

import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.ChristmasBean;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.JsonUtil;

/**
 * The answer to a Christmas box request: status 1 in the header hands on the Christmas info,
 * anything else the reason.
 */
class ChristmasInfoResponseHandler extends AdRequester.ResponseCallback<String> {
    final AwardPresenterImpl presenter;
    final Context context;

    ChristmasInfoResponseHandler(AwardPresenterImpl presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onResponse(String response) {
        ChristmasBean bean = JsonUtil.fromJson(response, ChristmasBean.class);
        if (bean != null && bean.getResult() != null && bean.getResult().getStatus() == 1) {
            presenter.infoListener.onChristmasLoaded(bean);
        } else if (bean != null && bean.getResult() != null) {
            presenter.infoListener.onRequestFailed(bean.getResult().getMsg());
        } else {
            presenter.infoListener.onRequestFailed(context.getString(R.string.error));
        }
        presenter.infoListener.hideLoading();
    }

    @Override
    public void onError(String error) {
        presenter.infoListener.onRequestFailed(error);
        presenter.infoListener.hideLoading();
    }
}
