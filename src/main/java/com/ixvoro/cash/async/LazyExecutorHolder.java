package com.ixvoro.cash.async;

/**
 * Creates its {@link NamedThreadPool} lazily on first use.
 */
public abstract class LazyExecutorHolder {

    protected volatile NamedThreadPool executor;
    /**
     * Zero-length array used only as a monitor object.
     */
    private byte[] lock = new byte[0];

    /**
     * Creates the pool used by {@link #execute(Runnable)}.
     */
    protected abstract NamedThreadPool createExecutor();

    /**
     * Creates a callback that applies the name and priority of a {@link NamedPriorityTask} to its thread.
     */
    protected NamedThreadPool.ThreadPoolCallback createCallback() {
        return new NamedThreadHook(this);
    }

    public void execute(Runnable r) {
        // The pool is created on the first call to execute, not when the holder is built.
        if (executor == null) {
            synchronized (lock) {
                if (executor == null) {
                    executor = createExecutor();
                }
            }
        }
        executor.execute(r);
    }

    /**
     * Carries a thread name and priority that NamedThreadHook applies before run; run only
     * delegates to task.
     */
    public static class NamedPriorityTask implements Runnable {

        public String name;

        /**
         * Must lie between Thread.MIN_PRIORITY and MAX_PRIORITY (1 to 10), or setPriority throws.
         */
        public int priority;

        public Runnable task;

        @Override
        public void run() {
            task.run();
        }
    }
}
