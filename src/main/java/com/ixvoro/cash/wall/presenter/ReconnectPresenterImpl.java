/*
 * Connects the reconnect view to ReconnectModelImpl. load asks for reconnect info and loadReward
 * asks for one campaign's reward, each with a new callback that reports back to the view.
 */
package com.ixvoro.cash.wall.presenter;

import android.content.Context;

import com.ixvoro.cash.wall.callback.ReconnectCallback;
import com.ixvoro.cash.wall.model.ReconnectModel;
import com.ixvoro.cash.wall.model.ReconnectModelImpl;

public class ReconnectPresenterImpl implements ReconnectPresenter {
    /**
     * Package-private so the callback classes in this package can call the view directly.
     */
    ReconnectCallback view;
    private Context context;
    private ReconnectModel model;

    public ReconnectPresenterImpl(Context context, ReconnectCallback view) {
        this.context = context;
        this.view = view;
        model = new ReconnectModelImpl(context);
    }

    @Override
    public void load() {
        model.loadReconnectInfo(context, new ReconnectInfoLoadCallback(this));
    }

    @Override
    public void loadReward(int campId) {
        model.loadReconnectReward(context, campId, new ReconnectRewardLoadCallback(this));
    }
}
