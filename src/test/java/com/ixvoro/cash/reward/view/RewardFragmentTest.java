package com.ixvoro.cash.reward.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.TestBackend;
import com.ixvoro.cash.reward.RewardDetailActivity;
import com.ixvoro.cash.reward.manager.RewardDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The gift-card tab of the main screen (RewardFragment): the cards come from the stand-in (funid 1); a tap checks
 * the balance (funid 13) and opens the order screen with the card.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardFragmentTest {

    @Test
    public void cardsComeFromTheServerAndATapOpensTheOrderScreen() throws Exception {
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.signIn(app);
        RewardDataManager.getInstance(app).reset();
        // Hosted as MainActivity's first tab hosts it (the whole main screen runs in MainActivityTest).
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RewardFragment fragment = RewardFragment.newInstance("");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final ListView list = (ListView) fragment.getView().findViewById(R.id.listview);
        TestBackend.await(() -> list.getAdapter().getCount() == 5);

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        TestBackend.await(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && RewardDetailActivity.class.getName().equals(next.getComponent().getClassName());
        });
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(101, detail.getIntExtra("rewrad_card_id", -1));
        assertEquals(100, detail.getIntExtra("reward_coin", -1));
        assertEquals("$1", detail.getStringExtra("reward_price"));
    }
}
