/*
 * Loads reconnect info and reconnect rewards off the calling thread. Each load stores its callback
 * on this object and then posts a Runnable that gathers parameters and hands them to the matching
 * request task. The response handler later reads that stored callback and this object's context.
 * Each callback lives in a single field, so a second call of the same kind redirects the result of
 * a pending one.
 */
package com.ixvoro.cash.wall.model;

import android.content.Context;

import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.wall.bean.ReconnectInfoBean;
import com.ixvoro.cash.wall.bean.ReconnectRewardBean;

public class ReconnectModelImpl implements ReconnectModel {
    TaskListCallback infoRequestTask = new ReconnectInfoRequestTask(this);
    TaskListCallback rewardRequestTask = new ReconnectRewardRequestTask(this);

    Context context;
    ReconnectInfoCallback infoCallback;
    ReconnectRewardCallback rewardCallback;

    @Override
    public void loadReconnectInfo(final Context context, ReconnectInfoCallback infoCallback) {
        this.infoCallback = infoCallback;
        // The context argument only feeds parameter collection; the network request uses the
        // context given to the constructor.
        AppExecutors.postAsync(new LoadReconnectInfoTask(this, context));
    }

    @Override
    public void loadReconnectReward(final Context context, final int gift_reward_id, ReconnectRewardCallback rewardCallback) {
        this.rewardCallback = rewardCallback;
        AppExecutors.postAsync(new LoadReconnectRewardTask(this, context, gift_reward_id));
    }

    public ReconnectModelImpl(Context context) {
        this.context = context;
    }

    public interface ReconnectInfoCallback {
        void onInfoLoaded(ReconnectInfoBean reconnectInfoBean);

        void onEmpty();
    }

    public interface ReconnectRewardCallback {
        void onRewardLoaded(ReconnectRewardBean reconnectRewardBean);

        void onEmpty();
    }
}
