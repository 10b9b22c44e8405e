package com.ixvoro.cash.reward.presenter;

import android.content.Context;

import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.bean.InvalidOffersBean;
import com.ixvoro.cash.reward.view.IInvalidOfferView;
import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.AnnouncementApi;
import com.ixvoro.cash.util.ApiConfig;
import com.ixvoro.cash.util.JsonUtil;
import com.ixvoro.cash.util.PrefsHelper;
import com.google.gson.JsonSyntaxException;

import java.util.List;

/**
 * Asks the server for the invalid offers (funid 45), keeps the answer under
 * "pref_invalid_offers" for later visits and shows it: status 1 with a list shows the offers,
 * anything else reports the message.
 */
public class InvalidOfferPresenterImpl implements InvalidOfferPresenter {

    private final IInvalidOfferView view;

    public InvalidOfferPresenterImpl(IInvalidOfferView view) {
        this.view = view;
    }

    @Override
    public void loadInvalidOffers(final Context context) {
        AppExecutors.postAsync(new Runnable() {
            @Override
            public void run() {
                AnnouncementApi.collectParams(context, new TaskListCallback() {
                    @Override
                    public void onListReady(List<AdRequester.RequestParam> params) {
                        AdRequester.request(context, ApiConfig.buildUrl("45"), new InvalidOffersCallback(context), params);
                    }
                });
            }
        });
    }

    class InvalidOffersCallback extends AdRequester.ResponseCallback<String> {
        final Context context;

        InvalidOffersCallback(Context context) {
            this.context = context;
        }

        @Override
        public void onSuccess(String response) {
            view.hideProgress();
            PrefsHelper.putString(context, "pref_invalid_offers", response);
            try {
                InvalidOffersBean bean = JsonUtil.fromJson(response, InvalidOffersBean.class);
                if (bean.getResult() != null && bean.getResult().getStatus() == 1 && bean.getUn_active_offers() != null) {
                    view.showInvalidOffers(bean.getUn_active_offers());
                } else {
                    view.loadInvalidOffersFail(bean.getResult() == null ? "" : bean.getResult().getMsg());
                }
            } catch (JsonSyntaxException e) {
                view.loadInvalidOffersFail(e.getMessage());
            }
        }

        @Override
        public void onFailure(String message) {
            view.hideProgress();
            view.loadInvalidOffersFail(message);
        }
    }
}
