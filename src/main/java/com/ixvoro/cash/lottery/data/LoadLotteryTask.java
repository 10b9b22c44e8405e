/*
 * Runnable posted by LotteryRepository.loadLottery; it collects request parameters with the
 * repository's prizeListCallback as the receiver, so they feed the lottery request.
 */
package com.ixvoro.cash.lottery.data;

import com.ixvoro.cash.util.AnnouncementApi;

class LoadLotteryTask implements Runnable{

    final LotteryRepository repository;

    LoadLotteryTask(LotteryRepository repository){
        this.repository = repository;
    }

    @Override
    public void run() {
        AnnouncementApi.collectParams(repository.context, repository.prizeListCallback);
    }
}
