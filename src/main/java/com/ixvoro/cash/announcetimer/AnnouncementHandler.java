/*
 * Runs a fetch on the handler's thread when the timer signals that one is due, but only if a
 * presenter is set.
 */
package com.ixvoro.cash.announcetimer;

import android.os.Handler;
import android.os.Message;

import com.ixvoro.cash.util.PrefsHelper;

class AnnouncementHandler extends Handler {

    final AnnouncementScheduler scheduler;
    AnnouncementHandler(AnnouncementScheduler scheduler) {
        this.scheduler = scheduler;
    }
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (scheduler.presenter != null) {
            // The time is stored before starting, so the next due check measures from this attempt
            // even if the attempt fails.
            PrefsHelper.putLong(scheduler.context, "announce_last_time", System.currentTimeMillis());
            scheduler.presenter.start(scheduler.context);
        }
    }
}
