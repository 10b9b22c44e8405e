/*
 * Runs a reward conversion through one shared instance. convert stores the context and callback
 * and posts a ConvertRunnable, which passes this manager to AnnouncementApi.prepareConvert. When
 * onListReady receives a parameter list, it sends that list with AdRequester to the built URL, and
 * ConvertResultCallback passes the reply on to the stored callback.
 */
package com.ixvoro.cash.reward.exchange;

import android.content.Context;

import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.reward.bean.BalanceResponse;
import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.ApiConfig;

import java.util.List;

public class RewardConvertManager implements TaskListCallback {

    public static interface ConvertCallback {
        void onSuccess(BalanceResponse response);
        void onError(String error);
    }

    private static RewardConvertManager instance;
    /**
     * This field is static and every convert call overwrites it. A reply that arrives after a
     * newer convert call therefore goes to the newer callback.
     */
    static ConvertCallback callback;


    private Context context;

    private RewardConvertManager() {
    }

    /**
     * Created lazily on the first call, with no locking.
     */
    public static RewardConvertManager getInstance() {
        if (null == instance) {
            instance = new RewardConvertManager();
        }
        return instance;
    }

    public void convert(Context context, int rewardId, String email, String country, ConvertCallback convertCallback) {
        this.context = context;
        RewardConvertManager.callback = convertCallback;
        AppExecutors.postAsync(new ConvertRunnable(this, email, country, context, rewardId));
    }

    @Override
    public void onListReady(List<AdRequester.RequestParam> params) {
        ConvertResultCallback resultCallback = new ConvertResultCallback(this);
        // Uses the context from the most recent convert call.
        AdRequester.request(context, ApiConfig.buildUrl("2"), resultCallback, params);
    }

    public boolean isValidAmount(int amount) {
        return amount > 0 && amount < Long.MAX_VALUE;
    }
}
