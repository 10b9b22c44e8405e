/*
 * Entry point for the offer wall. Each public load method posts a Runnable to a background
 * executor, and that Runnable gathers parameters and hands them to one of the three
 * TaskListCallback fields held here. Those tasks send the requests, and their response handlers
 * read context and callback directly from this object, so both fields are shared state.
 */
package com.ixvoro.cash.wall.model;

import android.content.Context;

import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.wall.bean.WallInfoBean;

public class IntegralwallModelImpl implements WallModel {
    TaskListCallback wallRequestTask = new WallRequestTask(this);
    TaskListCallback activateRequestTask = new ActivateRequestTask(this);
    TaskListCallback activateFallbackTask = new ActivateFallbackRequestTask(this);

    Context context;
    WallModelCallback callback;

    public IntegralwallModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void loadWall(final Context context, final WallModelCallback callback) {
        // Only the latest callback gets results, so a second loadWall redirects the outcome of any
        // request still pending.
        this.callback = callback;
        // The context given here is used only to collect parameters; the request itself uses the
        // constructor's context.
        AppExecutors.postAsync(new ClearWallTask(this, context));

    }

    @Override
    public void loadWallPage(final Context context, final int clid) {
        AppExecutors.postAsync(new LoadWallPageTask(this, context, clid));
    }

    @Override
    public void loadWallBonus(final Context context, final int clid) {
        AppExecutors.postAsync(new LoadWallBonusTask(this, context, clid));
    }

    public interface WallModelCallback {
        void onWallLoaded(WallInfoBean wallInfoBean);

        void onEmpty();
    }
}
