/*
 * Starts reward-list and balance loads. Each load stores the context on the instance and the
 * listener in a static field, then posts a task that collects parameters and issues the request.
 * Responses reach listeners only through those static fields, so a later load, even on another
 * RewardModel, replaces the listener that earlier pending responses will call.
 */
package com.ixvoro.cash.reward.model;

import android.content.Context;

import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.reward.bean.RewardBean;
import com.ixvoro.cash.task.callback.TaskListCallback;

import java.util.List;

public class RewardModel implements RewardService {

    static RewardListener rewardListener;


    /**
     * Package-private and shared by both load paths, so a balance load can change the context that
     * a pending reward request later reads.
     */
    Context context;

    static BalanceListener balanceListener;

    public void loadRewards(Context context, RewardListener callback) {
        this.context = context;
        rewardListener = callback;
        RewardRequestTask task = new RewardRequestTask(this, context);
        AppExecutors.postAsync(task);
    }

    public void loadBalance(Context context, BalanceListener callback) {
        this.context = context;
        balanceListener = callback;
        BalanceRequestTask task = new BalanceRequestTask(this, context);
        AppExecutors.postAsync(task);
    }

    /**
     * Both callbacks are created with the model, before any load runs. The request tasks reach
     * them through their owner reference.
     */
    TaskListCallback rewardCallback = new RewardListCallback(this);

    TaskListCallback balanceCallback = new BalanceCallback(this);

    public interface RewardListener {
        void onRewards(List<RewardBean> rewardBeanList);

        void onRewardError(String errorMsg);
    }

    public interface BalanceListener {

        void onBalance(int balance, int totalBalance, int frozenBalance);

        void onBalanceError();
    }
}
