package com.ixvoro.cash.reward.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.ixvoro.cash.TestBackend;
import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.util.ApiConfig;
import com.ixvoro.cash.util.CoinManager;
import com.ixvoro.cash.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardDataManagerTest {

    @Test
    public void signInKeepsTheIssuedAccountAndTheBalanceFollowsIt() throws Exception {
        TestBackend.start();
        AppExecutors.init();
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.forget(RewardDataManager.class);
        RewardDataManager manager = RewardDataManager.getInstance(app);

        final List<String> login = new ArrayList<>();
        manager.login((success, errorCode) -> login.add(success + "/" + errorCode));
        TestBackend.await(() -> !login.isEmpty());

        assertEquals("true/1", login.get(0));
        String uid = PrefsHelper.getString(app, "giftbox_uid");
        assertFalse(uid.isEmpty());
        assertEquals(uid, ApiConfig.buildRequestParams(app).getString("uid"));
        assertEquals(PrefsHelper.getString(app, "giftbox_account"), ApiConfig.buildRequestParams(app).getString("account_id"));

        final int[] progress = new int[4];
        final boolean[] done = new boolean[1];
        manager.loadTaskDetail(new RewardDataManager.TaskCallback() {
            @Override
            public void onProgress(int totalCoins, int maxCoins, int minCoins, int earnedCoins) {
                progress[0] = totalCoins;
                progress[1] = maxCoins;
                progress[2] = minCoins;
                progress[3] = earnedCoins;
                done[0] = true;
            }

            @Override
            public void onError() {
                done[0] = true;
            }
        });
        TestBackend.await(() -> done[0]);
        // The sign-up bonus of the stand-in's catalogue; the first balance earns nothing.
        assertEquals(100, progress[0]);
        assertEquals(100, progress[1]);
        assertEquals(0, progress[2]);
        assertEquals(0, progress[3]);
        assertEquals(100, PrefsHelper.getInt(app));

        CoinManager.getInstance().refresh(app, 0);
        assertEquals(CoinManager.ACTION_UPDATE_CURRENCY, shadowOf(app).getBroadcastIntents().get(0).getAction());
    }
}
