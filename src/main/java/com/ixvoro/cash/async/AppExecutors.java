/*
 * Sets up the app's shared asynchronous tools: a bounded thread pool built on first use, one
 * background thread with its own message handler, and a handler for the main thread. init must run
 * before any other method, because every static field stays null until then. mainQueue holds the
 * message queue of whichever thread calls init, so it is the main queue only when init runs on the
 * main thread.
 */
package com.ixvoro.cash.async;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.MessageQueue;

import java.util.concurrent.TimeUnit;

/**
 * Class collects tool methods for asynchronous application use
 */
public class AppExecutors {

    private static LazyExecutorHolder executorHolder;

    private static HandlerThread asyncThread;

    private static Handler asyncHandler;

    private static Handler mainHandler;

    private static MessageQueue mainQueue;

    private static int poolSize = 1;

    public static void init() {
        // One thread is left for the rest of the app, then the count is clamped to 1..6, e.g. 8
        // cores gives 7, which becomes 6, and 1 core gives 0, which becomes 1.
        poolSize = Runtime.getRuntime().availableProcessors() - 1;
        if (poolSize < 1) {
            poolSize = 1;
        }
        if (poolSize > 6) {
            poolSize = 6;
        }
        // Shared thread pool
        executorHolder = new ThreadPoolHolder();
        // The thread is started before getLooper is called, because a HandlerThread that is not
        // running has no looper to hand out.
        asyncThread = new HandlerThread("gostore-single-async-thread");
        asyncThread.start();
        asyncHandler = new Handler(asyncThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
        mainQueue = Looper.myQueue();

    }

    /**
     * Execute runnable in parallel executor
     * 
     * @param r
     *            Runnable to be executed
     */
    public static void execute(Runnable r) {
        // The holder creates its pool on the first call, so no threads exist until the first task
        // arrives.
        executorHolder.execute(r);
    }

    public static void postAsync(Runnable r) {
        // Tasks posted here run one at a time, in order, on the single background thread.
        asyncHandler.post(r);
    }

    public static void postMain(Runnable r) {
        mainHandler.post(r);
    }

    public static void postMainDelayed(final Runnable r, long time) {
        mainHandler.postDelayed(r, time);
    }

    private static class ThreadPoolHolder extends LazyExecutorHolder {

        // Keep-alive time of idle threads, in seconds.
        private static final int KEEP_ALIVE_SPAN = 60;

        @Override
        protected NamedThreadPool createExecutor() {
            // poolSize is read when the pool is first created, so it reflects init's clamping only
            // if init ran before the first execute.
            NamedThreadPool pool = NamedThreadPool.create("gostore_thread_pool", poolSize, 6, KEEP_ALIVE_SPAN,
                    TimeUnit.SECONDS, false, createCallback());
            // Lets even the core threads exit after 60 idle seconds, so an idle app holds no pool
            // threads.
            pool.setAllowCoreTimeout(true);
            return pool;
        }
    }
}
