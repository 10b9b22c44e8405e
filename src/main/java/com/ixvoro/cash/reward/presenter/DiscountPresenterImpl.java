package com.ixvoro.cash.reward.presenter;

import android.content.Context;

import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.bean.RewardsBean;
import com.ixvoro.cash.reward.view.IDiscountView;
import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.AnnouncementApi;
import com.ixvoro.cash.util.ApiConfig;
import com.ixvoro.cash.util.JsonUtil;
import com.google.gson.JsonSyntaxException;

import java.util.List;

/**
 * Asks the server for the discount cards (funid 33) and shows them; a refusal or a failed request
 * shows the error.
 */
public class DiscountPresenterImpl implements DiscountPresenter {

    private final Context context;
    private final IDiscountView view;

    public DiscountPresenterImpl(Context context, IDiscountView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadDiscountCards(final Context context) {
        view.showLoading();
        AppExecutors.postAsync(new Runnable() {
            @Override
            public void run() {
                AnnouncementApi.collectParams(context, new TaskListCallback() {
                    @Override
                    public void onListReady(List<AdRequester.RequestParam> params) {
                        AdRequester.request(context, ApiConfig.buildUrl("33"), new DiscountCallback(), params);
                    }
                });
            }
        });
    }

    class DiscountCallback extends AdRequester.ResponseCallback<String> {
        @Override
        public void onSuccess(String response) {
            view.hideLoading();
            try {
                RewardsBean bean = JsonUtil.fromJson(response, RewardsBean.class);
                if (bean.getResult() != null && bean.getResult().getStatus() == 1) {
                    view.showDiscountCard(bean);
                } else {
                    view.showDiscountError(bean.getResult() == null ? "" : bean.getResult().getMsg());
                }
            } catch (JsonSyntaxException e) {
                view.showDiscountError(e.getMessage());
            }
        }

        @Override
        public void onFailure(String message) {
            view.hideLoading();
            view.showDiscountError(message);
        }
    }
}
