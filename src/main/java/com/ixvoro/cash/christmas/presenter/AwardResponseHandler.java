package com.ixvoro.cash.christmas.presenter;

import android.content.Context;

import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.ChristmasBean;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.JsonUtil;

/**
 * The gift box screen's answer: status 1 in the header shows the box, anything else its message.
 */
class AwardResponseHandler extends AdRequester.ResponseCallback<String> {
    final AwardPresenterImpl presenter;
    final Context context;

    AwardResponseHandler(AwardPresenterImpl presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onResponse(String response) {
        ChristmasBean bean = JsonUtil.fromJson(response, ChristmasBean.class);
        if (bean != null && bean.getResult() != null && bean.getResult().getStatus() == 1) {
            presenter.awardView.showAward(bean);
        } else if (bean != null && bean.getResult() != null) {
            presenter.awardView.showMessage(bean.getResult().getMsg());
        } else {
            presenter.awardView.showMessage(context.getString(R.string.error));
        }
        presenter.awardView.hideLoading();
    }

    @Override
    public void onError(String error) {
        presenter.awardView.showMessage(error);
        presenter.awardView.hideLoading();
    }
}
