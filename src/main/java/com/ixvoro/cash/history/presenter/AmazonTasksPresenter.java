package com.ixvoro.cash.history.presenter;

import android.content.Context;

/**
 * Amazon task history actions: loadHistory shows loading and loads from cache or server;
 * initialize refreshes from the server and reports only changes.
 */
public interface AmazonTasksPresenter {
    void loadHistory(Context context);

    void initialize(Context context);
}
