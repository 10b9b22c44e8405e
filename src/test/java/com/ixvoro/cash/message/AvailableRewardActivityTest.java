package com.ixvoro.cash.message;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.TestBackend;
import com.ixvoro.cash.reward.manager.RewardDataManager;
import com.ixvoro.cash.wall.WallTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Available rewards: the reward cards (funid 1) the balance can pay for.
 */
@RunWith(RobolectricTestRunner.class)
public class AvailableRewardActivityTest {

    @Test
    public void listsTheCardsTheBalanceCanPayFor() throws Exception {
        // The manager keeps the first context it was given; this test's prefs hold the account.
        WallTestSupport.forget(RewardDataManager.class);
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.signIn(app);
        final boolean[] done = new boolean[1];
        RewardDataManager.getInstance(app).refreshBalance(() -> done[0] = true);
        TestBackend.await(() -> done[0]);

        AvailableRewardActivity activity = Robolectric.buildActivity(AvailableRewardActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rewards);
        TestBackend.await(() -> list.getAdapter().getItemCount() > 0);
        // 100 coins (the sign-up bonus) pay for the 100-coin PayPal card only.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
