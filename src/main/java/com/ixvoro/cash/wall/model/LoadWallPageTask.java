/*
 * Background job posted by loadWallPage. It builds activation parameters for the given clid and
 * routes them to the regular activation task, whose success refreshes the coins.
 */
package com.ixvoro.cash.wall.model;

import android.content.Context;

import com.ixvoro.cash.util.AnnouncementApi;

class LoadWallPageTask implements Runnable {
    final IntegralwallModelImpl mode;
    final Context context;
    final int clid;

    LoadWallPageTask(IntegralwallModelImpl mode, Context context, int clid) {
        this.mode = mode;
        this.context = context;
        this.clid = clid;
    }

    @Override
    public void run() {
        AnnouncementApi.requestWallActivation(context, clid, mode.activateRequestTask);
    }
}
