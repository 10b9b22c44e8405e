/*
 * Runnable posted by LotteryRepository.loadPrizeList; it collects request parameters with the
 * repository itself as the TaskListCallback, so the repository's onListReady issues the prize list
 * request.
 */
package com.ixvoro.cash.lottery.data;

import android.content.Context;

import com.ixvoro.cash.util.AnnouncementApi;

class LoadPrizeTask implements Runnable{

    final LotteryRepository repository;
    final Context context;

    LoadPrizeTask(LotteryRepository repository, Context context){
        this.repository = repository;
        this.context = context;
    }

    @Override
    public void run() {
        AnnouncementApi.collectParams(context, repository);
    }
}
