package com.ixvoro.cash.history.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.TestBackend;
import com.ixvoro.cash.main.widget.MainActivity;
import com.ixvoro.cash.reward.bean.BalanceResponse;
import com.ixvoro.cash.reward.exchange.RewardConvertManager;
import com.ixvoro.cash.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The history screen against the stand-in: redeemed cards (funid 3), credited offers (funid 37),
 * the tab switch by broadcast, and the Amazon task history (funid 31).
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    private Application app;

    @Before
    public void signIn() throws Exception {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        TestBackend.signIn(app);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static View page(HistoryActivity activity, int index) {
        return activity.getSupportFragmentManager().getFragments().get(index).getView();
    }

    @Test
    public void listsTheOrderedCardAndTheSignUpOffer() throws Exception {
        final int[] status = {-1};
        RewardConvertManager.getInstance().convert(app, 101, "me@example.com", "US",
                new RewardConvertManager.ConvertCallback() {
                    @Override
                    public void onSuccess(BalanceResponse response) {
                        status[0] = response.getStatus();
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
        TestBackend.await(() -> status[0] == 1);

        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        View rewards = page(activity, 0);
        TestBackend.await(() -> rewards.findViewById(R.id.container).getVisibility() == View.VISIBLE);
        assertEquals("$1", text(rewards, R.id.total));
        assertEquals(1, ((RecyclerView) rewards.findViewById(R.id.rv_offers)).getAdapter().getItemCount());

        View offers = page(activity, 1);
        TestBackend.await(() -> offers.findViewById(R.id.container).getVisibility() == View.VISIBLE);
        assertEquals("100", text(offers, R.id.total));
        assertEquals(1, ((RecyclerView) offers.findViewById(R.id.rv_offers)).getAdapter().getItemCount());
    }

    @Test
    public void emptyRewardHistoryLeadsToTheRewardTab() throws Exception {
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        View rewards = page(activity, 0);
        TestBackend.await(() -> rewards.findViewById(R.id.container).getVisibility() == View.VISIBLE);
        assertEquals("$0", text(rewards, R.id.total));
        View empty = rewards.findViewById(R.id.tv_no_data);
        assertEquals(View.VISIBLE, empty.getVisibility());
        empty.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("reward", false));
    }

    @Test
    public void broadcastsSwitchTheTab() {
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.history_pager);
        activity.sendBroadcast(new Intent("go_to_history_offer"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((android.widget.RadioButton) activity.findViewById(R.id.rb_offers)).isChecked());
        activity.sendBroadcast(new Intent("go_to_history_reward"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
    }

    private static View openAmazonTasks() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HistoryAmazonTasksFragment fragment = new HistoryAmazonTasksFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void amazonTaskHistoryShowsNoDataForANewAccount() throws Exception {
        View page = openAmazonTasks();
        TestBackend.await(() -> page.findViewById(R.id.container).getVisibility() == View.VISIBLE);
        assertEquals("0", text(page, R.id.total));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void cachedAmazonTaskHistoryShowsAtOnce() {
        PrefsHelper.putString(app, "history_amazon_tasks", "{\"datas\":[{\"business_task\":"
                + "{\"task_id\":7,\"task_name\":\"Echo\",\"task_amount\":30},\"create_time\":\"2017-01-02\"}]}");
        View page = openAmazonTasks();
        assertEquals("30", text(page, R.id.total));
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.rv_offers)).getAdapter().getItemCount());
    }
}
