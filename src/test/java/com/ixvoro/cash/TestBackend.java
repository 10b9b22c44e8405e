package com.ixvoro.cash;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The backend stand-in, started once for the whole test run, with the app, its ad SDK and its
 * push client pointed at it.
 */
public final class TestBackend {

    private static BackendServer server;

    public static synchronized BackendServer start() throws Exception {
        if (server == null) {
            server = new BackendServer().start();
            System.setProperty("cash.server.url", server.url());
            System.setProperty("ixraren.server.url", server.sdkUrl());
            System.setProperty("push.server.url", server.url());
        }
        return server;
    }

    /**
     * Runs main-looper work until the condition holds; fails after ten seconds.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
