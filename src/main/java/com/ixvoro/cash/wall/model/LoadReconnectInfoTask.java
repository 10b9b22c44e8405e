/*
 * Background job posted by loadReconnectInfo. It collects the request parameters and passes them
 * to the model's info request task, which sends the request.
 */
package com.ixvoro.cash.wall.model;

import android.content.Context;

import com.ixvoro.cash.util.AnnouncementApi;

class LoadReconnectInfoTask implements Runnable {
    final Context context;
    final ReconnectModelImpl model;

    LoadReconnectInfoTask(ReconnectModelImpl model, Context context) {
        this.context = context;
        this.model = model;
    }

    @Override
    public void run() {
        AnnouncementApi.collectParams(context, model.infoRequestTask);
    }
}
