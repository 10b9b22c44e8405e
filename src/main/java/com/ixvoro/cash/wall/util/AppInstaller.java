package com.ixvoro.cash.wall.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixvoro.cash.util.LogUtil2;
import com.ixvoro.cash.wall.cache.ReconnectTaskManager;
import com.ixvoro.cash.wall.presenter.ReconnectPresenter;

/**
 * Tracks a reconnect app the user has just opened: once it has been in use for
 * {@link #TRACK_DELAY_MS}, the sign of its campaign is claimed through the presenter (funid 48).
 * One app is tracked at a time; opening another replaces it.
 */
public class AppInstaller {

    static final long TRACK_DELAY_MS = 3000;

    private static AppInstaller instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TrackTask pending;

    private AppInstaller(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AppInstaller getInstance(Context context) {
        if (instance == null) {
            instance = new AppInstaller(context);
        }
        return instance;
    }

    public void startTracking(ReconnectPresenter presenter, String packageName) {
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
        pending = new TrackTask(presenter, packageName);
        handler.postDelayed(pending, TRACK_DELAY_MS);
    }

    private class TrackTask implements Runnable {
        final ReconnectPresenter presenter;
        final String packageName;

        TrackTask(ReconnectPresenter presenter, String packageName) {
            this.presenter = presenter;
            this.packageName = packageName;
        }

        @Override
        public void run() {
            pending = null;
            int campId = ReconnectTaskManager.getInstance(context).getCampIdByPkg(packageName);
            LogUtil2.log("reconnect", "tracked " + packageName + ", campId = " + campId);
            presenter.loadReward(campId);
        }
    }
}
