package com.ixvoro.cash.history.presenter;

import android.content.Context;

import com.ixvoro.cash.R;
import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.bean.AmazonTaskHistoryBean;
import com.ixvoro.cash.history.view.AmazonTasksView;
import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.AnnouncementApi;
import com.ixvoro.cash.util.ApiConfig;
import com.ixvoro.cash.util.JsonUtil;
import com.ixvoro.cash.util.PrefsHelper;
import com.google.gson.JsonSyntaxException;

import java.util.List;

/**
 * Amazon task history logic, the same scheme as the reward and offer history: the answer of
 * funid 31 is cached under "history_amazon_tasks"; loadHistory shows the cache or fetches once,
 * initialize fetches and shows the answer only when it differs from the cache.
 */
public class AmazonTasksPresenterImpl implements AmazonTasksPresenter {

    private final AmazonTasksView view;
    private Context context;

    public AmazonTasksPresenterImpl(AmazonTasksView view) {
        this.view = view;
    }

    @Override
    public void loadHistory(Context context) {
        this.context = context;
        view.showProgress();
        String cached = PrefsHelper.getString(context, "history_amazon_tasks");
        if (cached == null || cached.trim().equals("")) {
            request(false);
            return;
        }
        try {
            view.hideProgress();
            view.showAmazonTasks(JsonUtil.fromJson(cached, HistoryResponse.class).datas);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initialize(Context context) {
        this.context = context;
        if (PrefsHelper.getString(context, "history_amazon_tasks") != null) {
            request(true);
        }
    }

    private void request(final boolean refresh) {
        AppExecutors.postAsync(new Runnable() {
            @Override
            public void run() {
                AnnouncementApi.collectParams(context, new TaskListCallback() {
                    @Override
                    public void onListReady(List<AdRequester.RequestParam> params) {
                        AdRequester.request(context, ApiConfig.buildUrl("31"), new HistoryCallback(refresh), params);
                    }
                });
            }
        });
    }

    class HistoryCallback extends AdRequester.ResponseCallback<String> {
        final boolean refresh;

        HistoryCallback(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        public void onSuccess(String response) {
            String cached = PrefsHelper.getString(context, "history_amazon_tasks");
            if (refresh && (response == null || response.equals(cached))) {
                return;
            }
            try {
                List<AmazonTaskHistoryBean> items = JsonUtil.fromJson(response, HistoryResponse.class).datas;
                if (!refresh) {
                    view.hideProgress();
                }
                view.showAmazonTasks(items);
                PrefsHelper.putString(context, "history_amazon_tasks", response);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                onFailure(e.getMessage());
            }
        }

        @Override
        public void onFailure(String message) {
            if (!refresh) {
                view.hideProgress();
                view.showMessage(context.getString(R.string.load_offer_info_fail), message);
            }
        }
    }

    /**
     * Answer of funid 31.
     */
    static class HistoryResponse {
        List<AmazonTaskHistoryBean> datas;
    }
}
