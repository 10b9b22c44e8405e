/*
 * Timer job that checks on the timer thread whether a fetch is due and, if so, hands it to the
 * handler's thread.
 */
package com.ixvoro.cash.announcetimer;

import java.util.TimerTask;

class AnnouncementTimerTask extends TimerTask {

    final AnnouncementScheduler scheduler;
    AnnouncementTimerTask(AnnouncementScheduler scheduler) {
        this.scheduler = scheduler;
    }
    @Override
    public void run() {
        if (scheduler.isIntervalElapsed()) {
            scheduler.handler.sendEmptyMessage(1);
        }
    }
}
