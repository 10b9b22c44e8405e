package com.ixvoro.cash.announcebridge;

import android.content.Context;

/**
 * Starts one announcement load; the scheduler calls it each time the interval has passed.
 */
public interface AnnouncementPresenter {
    void start(Context context);
}
