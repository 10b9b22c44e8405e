package com.ixvoro.cash;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ixvoro.cash.bean.ABTestBean;
import com.ixvoro.cash.user.UserIdFetcher;
import com.ixvoro.cash.util.PrefsHelper;

import java.time.Duration;
import java.util.List;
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
     * Runs main-looper work until the condition holds, moving the clock one frame a round (a layout
     * request with the choreographer paused holds the queue until the next frame); fails after
     * thirty seconds.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Signs a new account in (funid 7) and stores its uid and account id as the app does; gives the uid.
     */
    public static String signIn(Context context) throws InterruptedException {
        final String[] ids = new String[2];
        PrefsHelper.putString(context, "giftbox_uid", "");
        new UserIdFetcher().requestUid(context, new UserIdFetcher.UidCallback() {
            @Override
            public void onFailure(int status) {
            }

            @Override
            public void onSuccess(String uid, String accountId, List<ABTestBean> testInfos,
                                  boolean isFreshUser, boolean showNoviceGuide) {
                ids[0] = uid;
                ids[1] = accountId;
            }
        });
        await(() -> ids[0] != null);
        PrefsHelper.putString(context, "giftbox_uid", ids[0]);
        PrefsHelper.putString(context, "giftbox_account", ids[1]);
        return ids[0];
    }

    /**
     * Drops a singleton's static instance: it keeps the context of the test that made it, while
     * each test runs with an Application of its own.
     */
    public static void forget(Class<?> singleton) throws ReflectiveOperationException {
        java.lang.reflect.Field instance = singleton.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
