package com.ixraren.impl.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Work for a worker thread whose result is handed to {@link #onPostExecute(Object)} on the main
 * thread.
 */
public abstract class BackgroundTask {

    private static ExecutorService executor;

    private static Handler mainHandler;

    public static synchronized void init() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(3);
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    public void execute() {
        init();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Object result = doInBackground();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        });
    }

    public abstract Object doInBackground();

    protected void onPostExecute(Object result) {
    }
}
