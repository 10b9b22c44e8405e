/*
 * Process-wide scheduler for periodic announcement fetches. A timer task checks each minute
 * whether the stored interval has passed since the last recorded fetch. If it has, the task
 * messages the handler, which stamps the time and starts the presenter. start supplies the context
 * the checks read, and setListener must be called for any fetch to run.
 */
package com.ixvoro.cash.announcetimer;

import android.content.Context;
import android.os.Handler;

import com.ixvoro.cash.announcebridge.AnnouncementBridge;
import com.ixvoro.cash.announcebridge.AnnouncementPresenter;
import com.ixvoro.cash.announcelistener.AnnouncementListener;
import com.ixvoro.cash.util.PrefsHelper;

import java.util.Timer;

public class AnnouncementScheduler {

    private static AnnouncementScheduler instance;
    final Handler handler = new AnnouncementHandler(this);
    private Timer timer;
    Context context;
    private AnnouncementListener listener;
    AnnouncementPresenter presenter;

    public static AnnouncementScheduler getInstance() {
        if (instance == null) {
            instance = new AnnouncementScheduler();
        }
        return instance;
    }

    private AnnouncementScheduler() {
    }

    public void start(Context context) {
        this.context = context;
        timer = new Timer();
        // The first check runs at once, then every 60,000 ms (one minute).
        timer.schedule(new AnnouncementTimerTask(this), 0, 1000 * 60);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public void setListener(AnnouncementListener listener) {
        this.listener = listener;
        // Each call replaces the presenter with a new bridge around the given listener.
        presenter = new AnnouncementBridge(this.listener);
    }

    // Due when no interval is stored or the interval has passed since the last fetch.
    final boolean isIntervalElapsed() {
        long after = PrefsHelper.getLong(context, "announce_server_interval");
        long prev = PrefsHelper.getLong(context, "announce_last_time");
        // Example: with an interval of 300000 and the last fetch 200000 ms ago, the fetch is not
        // due; at 300000 ms it is.
        return after == 0 || System.currentTimeMillis() - prev >= after;
    }
}
