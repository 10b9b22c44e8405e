package com.ixvoro.cash.async;

import android.os.Build;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Thread pool registered by name. Tasks rejected by a full pool are queued and retried periodically.
 */
public class NamedThreadPool {
    
    /**
     * Registry keyed by name. A later pool with the same name replaces the earlier entry, and only
     * registered pools have their pending tasks retried.
     */
    private static HashMap<String, NamedThreadPool> pools = new HashMap<String, NamedThreadPool>();
    
    private ThreadPoolExecutor executor = null;

    // the pending tasks which exceeded capacity of the pool.
    Queue<Runnable> pendingTasks = null;

    // the default time unit is seconds.
    private static final TimeUnit defaultUnit = TimeUnit.SECONDS;

    private String name;

    private RejectedExecutionHandler rejectionHandler = null;

    Object queueLock = new Object();

    // runs the periodic check of pending tasks
    private static ScheduledExecutorService cleaner = null;

    private static byte[] poolLock = new byte[0];

    // checking period in milliseconds.
    private static final int CHECK_PERIOD = 1500;

    private static PoolCleanupTask cleanerTask = null;
    private static byte[] cleanerLock = new byte[0];

    public interface ThreadPoolCallback {

        public void beforeExecute(Thread t, Runnable r);

        public void afterExecute(Runnable r, Throwable t);

    }

    private NamedThreadPool(int corePoolSize, int maximumPoolSize, long timeout, TimeUnit unit,
            boolean usePriorityQueue, ThreadPoolCallback callback) {
        pendingTasks = new ConcurrentLinkedQueue<Runnable>();
        // One scheduler thread is shared by all pools and started by the first pool created. It
        // ticks every 1500 ms, and nothing here stops it.
        synchronized (cleanerLock) {
            if (cleanerTask == null) {
                cleanerTask = new PoolCleanupTask();
                cleaner = Executors.newSingleThreadScheduledExecutor();
                cleaner.scheduleAtFixedRate(cleanerTask, 0, CHECK_PERIOD, TimeUnit.MILLISECONDS);
            }
        }
        initRejectionHandler();
        BlockingQueue<Runnable> queue;
        // The work queue holds at most 16 tasks. Once it and maximumPoolSize threads are full, new
        // tasks go to the rejection handler. With the priority queue, 16 is only an initial
        // capacity: that queue is unbounded, so nothing is rejected and no threads beyond
        // corePoolSize start. Its tasks must also be Comparable.
        int size = 16;
        if (usePriorityQueue) {
            queue = new PriorityBlockingQueue<Runnable>(size);
        } else {
            queue = new LinkedBlockingQueue<Runnable>(size);
        }
        // Without a callback a plain executor is used, and no before or after hooks run.
        if (callback == null) {
            executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, timeout, unit, queue, rejectionHandler);
        } else {
            executor = new HookedThreadPoolExecutor(this, corePoolSize, maximumPoolSize, timeout, unit, queue,
                    rejectionHandler, callback);
        }
    }

    /**
     * Defaults: four fixed threads, zero keep-alive, a bounded FIFO queue and no callback.
     */
    private NamedThreadPool() {
        this(4, 4, 0L, defaultUnit, false, null);
    }

    /**
     * create a new thread pool.
     * 
     * @param name
     *            the name the pool is registered under.
     * @param corePoolSize
     *            min pool size.
     * @param maximumPoolSize
     *            max pool size.
     * @param timeout
     *            keep alive time for threads out of minsize.
     * @param unit
     *            time unit.
     * @param usePriorityQueue
     *            whether to use priority queue.
     * @param callback
     *            the callback hooking the execution of each task, or null.
     * @return the new thread pool instance, or null if the arguments are invalid.
     */
    public static NamedThreadPool create(String name, int corePoolSize, int maximumPoolSize, long timeout,
            TimeUnit unit, boolean usePriorityQueue, ThreadPoolCallback callback) {
        // Rejects blank names, negative sizes or timeout, and a maximum below the core size; for
        // example core 4 with max 2 returns null.
        if (name == null || "".equals(name.trim()) || corePoolSize < 0 || maximumPoolSize <= 0
                || maximumPoolSize < corePoolSize || timeout < 0) {
            return null;
        }
        NamedThreadPool pool = new NamedThreadPool(corePoolSize, maximumPoolSize, timeout, unit, usePriorityQueue,
                callback);
        pool.name = name;
        // Synchronized on the map because the cleaner thread iterates it.
        synchronized (pools) {
            pools.put(name, pool);
        }
        return pool;
    }

    private static class PoolCleanupTask implements Runnable {
        // retries one pending task of each pool.
        @Override
        public void run() {
            synchronized (pools) {
                // Lowers the priority of the shared cleaner thread on every tick.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                // At most one pending task per pool each 1500 ms, so a backlog of 10 tasks takes
                // about 15 s to drain.
                for (NamedThreadPool pool : pools.values()) {
                    pool.runPendingTask();
                }
            }
        }
    }

    /**
     * queueLock is already held here, and the rejection handler takes it again, which Java
     * monitors allow. If the pool is still full, the task is requeued at the tail.
     */
    private void runPendingTask() {
        synchronized (queueLock) {
            if (hasPendingTasks()) {
                Runnable r = pendingTasks.poll();
                if (r != null) {
                    this.execute(r);
                }
            }
        }
    }

    private void initRejectionHandler() {
        rejectionHandler = new QueueingRejectionHandler(this);
    }

    /**
     * Return current state of the pending task queue
     * 
     * @return true if rejected tasks are waiting to be run
     */
    public boolean hasPendingTasks() {
        return !pendingTasks.isEmpty();
    }

    /**
     * Executes the task on this pool; null is ignored.
     * 
     * @param task
     */
    public void execute(Runnable task) {
        if (task != null) {
            executor.execute(task);
        }
    }

    /**
     * Set true to let core threads time out when idle
     * 
     * @param allow
     */
    public void setAllowCoreTimeout(boolean allow) {
        // allowCoreThreadTimeOut exists from API 9 on. Enabling it with a zero keep-alive time
        // throws IllegalArgumentException.
        if (android.os.Build.VERSION.SDK_INT > 8)
            executor.allowCoreThreadTimeOut(allow);
    }
}
