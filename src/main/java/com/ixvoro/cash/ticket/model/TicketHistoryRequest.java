/*
 * Entry point for loading ticket history and claiming a reward. Both calls store the context and
 * callback in fields, then post a runnable to AppExecutors. For history, this object is itself the
 * TaskListCallback: onListReady posts to the URL built from key "42", and HistoryResponseCallback
 * reports to historyCallback. For rewards, taskListener plays that role with key "43". Reply
 * handlers read the callback fields only when a reply arrives, so the most recent caller of each
 * kind receives it.
 */
package com.ixvoro.cash.ticket.model;

import android.content.Context;

import com.ixvoro.cash.bean.TicketBean;
import com.ixvoro.cash.bean.TicketPurchaseBean;
import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.ApiConfig;
import com.ixvoro.cash.util.AdRequester;

import java.util.List;

public class TicketHistoryRequest implements TaskListCallback, TicketRemoteSource {

    Context context;
    HistoryCallback historyCallback;
    ObtainRewardCallback obtainCallback;

    /**
     * Handed to AnnouncementApi.obtainReward by ObtainRewardRunnable.
     */
    TaskListCallback taskListener = new HistoryTaskListener(this);

    @Override
    public void loadHistory(Context context, HistoryCallback callback) {
        this.context = context;
        historyCallback = callback;
        AppExecutors.postAsync(new LoadHistoryRunnable(this));
    }

    @Override
    public void obtainReward(Context context, int code, ObtainRewardCallback callback) {
        this.context = context;
        obtainCallback = callback;
        AppExecutors.postAsync(new ObtainRewardRunnable(this, code));
    }

    @Override
    public void onListReady(List<AdRequester.RequestParam> list) {
        // Uses the context stored by the most recent loadHistory or obtainReward call.
        String url = ApiConfig.buildUrl("42");
        AdRequester.ResponseCallback<String> responseCallback = new HistoryResponseCallback(this);
        AdRequester.request(context, url, responseCallback, list);
    }

    public interface HistoryCallback {
        void onHistoryLoaded(List<TicketBean> tickets, List<TicketPurchaseBean> history);

        void onHistoryFailed(String message);
    }

    public interface ObtainRewardCallback {
        void onRewardObtained(int next_time_stamp);

        void onRewardFailed(String message);
    }
}
