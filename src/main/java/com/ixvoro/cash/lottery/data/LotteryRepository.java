/*
 * Loads the prize list and the lottery result in two stages. A load method stores its listener and
 * the context, then posts a task that collects request parameters on the async executor. A
 * TaskListCallback then sends the request, and its handler reports to the stored listener. The
 * prize path uses the repository's own onListReady with key "8"; the lottery path uses
 * prizeListCallback with key "9". Both paths read the same context field, so each load call
 * replaces it for the other.
 */
package com.ixvoro.cash.lottery.data;

import android.content.Context;

import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.bean.LotteryBean;
import com.ixvoro.cash.bean.PrizeListBean;
import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.ApiConfig;

import java.util.List;

public class LotteryRepository implements LotteryDataSource, TaskListCallback {
    PrizeListener prizeListener;
    LotteryListener lotteryListener;
    Context context;

    /**
     * The lottery path needs its own callback because the repository's onListReady already serves
     * the prize path.
     */
    TaskListCallback prizeListCallback = new PrizeListCallback(this);


    @Override
    public void loadPrizeList(Context context, PrizeListener listener) {
        this.prizeListener = listener;
        this.context = context;
        AppExecutors.postAsync(new LoadPrizeTask(this,context));
    }

    @Override
    public void loadLottery(Context context, LotteryListener listener) {
        this.lotteryListener = listener;
        this.context = context;
        AppExecutors.postAsync(new LoadLotteryTask(this));
    }

    @Override
    public void onListReady(List<AdRequester.RequestParam> params) {
        String url = ApiConfig.buildUrl("8");
        PrizeResponseHandler responseCallback = new PrizeResponseHandler(this);
        AdRequester.request(context, url, responseCallback, params);
    }


    public interface PrizeListener {
        void onPrizeListLoaded(PrizeListBean bean);

        void onPrizeListError(String message);
    }

    public interface LotteryListener {
        void onLotteryLoaded(LotteryBean bean);

        void onLotteryError(String message);
    }
}
