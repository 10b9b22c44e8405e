/*
 * Background job posted by loadWallBonus. It builds activation parameters for the given clid and
 * routes them to the fallback activation task instead of the page task.
 */
package com.ixvoro.cash.wall.model;

import android.content.Context;

import com.ixvoro.cash.util.AnnouncementApi;

class LoadWallBonusTask implements Runnable {
    final IntegralwallModelImpl mode;
    final Context context;
    final int clid;

    LoadWallBonusTask(IntegralwallModelImpl mode, Context context, int clid) {
        this.mode = mode;
        this.context = context;
        this.clid = clid;
    }

    @Override
    public void run() {
        AnnouncementApi.requestWallActivation(context, clid, mode.activateFallbackTask);
    }
}
