/*
 * Background job posted by loadWall. It collects the request parameters and passes them to the
 * model's wall request task, which then fetches the wall.
 */
package com.ixvoro.cash.wall.model;

import android.content.Context;

import com.ixvoro.cash.util.AnnouncementApi;

class ClearWallTask implements Runnable {
    final IntegralwallModelImpl model;
    final Context context;

    ClearWallTask(IntegralwallModelImpl model, Context context) {
        this.model = model;
        this.context = context;
    }

    @Override
    public void run() {
        AnnouncementApi.collectParams(context, model.wallRequestTask);
    }
}
