/*
 * Loads the offer wall for an IntegralWallView through IntegralwallModelImpl. It shows the loading
 * state before the request and leaves WallLoadCallback to hide it on either result.
 */
package com.ixvoro.cash.wall.presenter;

import android.content.Context;

import com.ixvoro.cash.wall.callback.IntegralWallView;
import com.ixvoro.cash.wall.model.IntegralwallModelImpl;
import com.ixvoro.cash.wall.model.WallModel;

public class WallPresenterImpl implements WallPresenter {

    /**
     * Package-private so WallLoadCallback can reach it.
     */
    IntegralWallView view;
    private Context context;
    private WallModel model;


    public WallPresenterImpl(Context context, IntegralWallView view) {
        this.context = context;
        this.view = view;
        model = new IntegralwallModelImpl(context);
    }

    @Override
    public void load() {
        view.showLoading();
        model.loadWall(context, new WallLoadCallback(this));
    }

}
