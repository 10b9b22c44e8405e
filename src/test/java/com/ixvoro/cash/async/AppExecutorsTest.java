package com.ixvoro.cash.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppExecutorsTest {

    @Test
    public void asyncTasksRunInOrderOnOneBackgroundThread() throws Exception {
        AppExecutors.init();
        final List<String> seen = Collections.synchronizedList(new ArrayList<String>());
        final CountDownLatch done = new CountDownLatch(3);
        for (int i = 0; i < 3; i++) {
            final int n = i;
            AppExecutors.postAsync(new Runnable() {
                @Override
                public void run() {
                    seen.add(n + "@" + Thread.currentThread().getName());
                    done.countDown();
                }
            });
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        String thread = "gostore-single-async-thread";
        assertEquals(List.of("0@" + thread, "1@" + thread, "2@" + thread), seen);
    }

    @Test
    public void poolTasksTakeTheirNameAndPriority() throws Exception {
        AppExecutors.init();
        final CountDownLatch done = new CountDownLatch(1);
        final String[] ran = new String[2];
        LazyExecutorHolder.NamedPriorityTask task = new LazyExecutorHolder.NamedPriorityTask();
        task.name = "balance-loader";
        task.priority = Thread.MIN_PRIORITY;
        task.task = new Runnable() {
            @Override
            public void run() {
                ran[0] = Thread.currentThread().getName();
                ran[1] = String.valueOf(Thread.currentThread().getPriority());
                done.countDown();
            }
        };
        AppExecutors.execute(task);

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("balance-loader", ran[0]);
        assertEquals(String.valueOf(Thread.MIN_PRIORITY), ran[1]);
    }

    @Test
    public void fullPoolQueuesRejectedTasksAndRunsThemLater() throws Exception {
        NamedThreadPool pool = NamedThreadPool.create("test-full-pool", 1, 1, 0, TimeUnit.SECONDS, false, null);
        final CountDownLatch gate = new CountDownLatch(1);
        final CountDownLatch done = new CountDownLatch(19);
        for (int i = 0; i < 19; i++) {
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        gate.await();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    done.countDown();
                }
            });
        }
        // One running and sixteen queued: the other two wait as pending tasks.
        assertTrue(pool.hasPendingTasks());
        gate.countDown();
        assertTrue(done.await(30, TimeUnit.SECONDS));
    }

    @Test
    public void invalidPoolArgumentsGiveNoPool() {
        assertNull(NamedThreadPool.create(" ", 1, 1, 0, TimeUnit.SECONDS, false, null));
        assertNull(NamedThreadPool.create("p", 2, 1, 0, TimeUnit.SECONDS, false, null));
        assertNull(NamedThreadPool.create("p", 1, 1, -1, TimeUnit.SECONDS, false, null));
    }
}
