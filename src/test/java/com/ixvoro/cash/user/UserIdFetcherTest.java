package com.ixvoro.cash.user;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.provider.Settings;

import com.ixvoro.cash.TestBackend;
import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.bean.ABTestBean;
import com.ixvoro.cash.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserIdFetcherTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Keeps the failure status, or 1 on success. */
    private static class Result implements UserIdFetcher.UidCallback {
        Integer status;

        @Override
        public void onFailure(int status) {
            this.status = status;
        }

        @Override
        public void onSuccess(String uid, String accountId, List<ABTestBean> testInfos, boolean isFreshUser, boolean showNoviceGuide) {
            status = 1;
        }
    }

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        AppExecutors.init();
    }

    private int signIn() throws InterruptedException {
        final Result result = new Result();
        new UserIdFetcher().requestUid(app, result);
        TestBackend.await(() -> result.status != null);
        return result.status;
    }

    @Test
    public void accountTheServerDoesNotKnowIsAServerException() throws Exception {
        PrefsHelper.putString(app, "giftbox_uid", "ghost");
        PrefsHelper.putString(app, "giftbox_account", "nobody");

        assertEquals(-1, signIn());
    }

    @Test
    public void refusedDeviceFailsWithZero() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");

        assertEquals(0, signIn());
    }

    @Test
    public void noServerFailsWithZero() throws Exception {
        String url = System.getProperty("cash.server.url");
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("cash.server.url", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
        try {
            assertEquals(0, signIn());
        } finally {
            System.setProperty("cash.server.url", url);
        }
    }
}
