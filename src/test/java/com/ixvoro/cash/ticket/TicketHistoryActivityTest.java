package com.ixvoro.cash.ticket;

import static com.ixvoro.cash.ticket.TicketDetailsActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.TestBackend;
import com.ixvoro.cash.bean.TicketPurchaseBean;
import com.ixvoro.cash.dialog.CongratulationsDialogActivity4;
import com.ixvoro.cash.ticket.model.TicketDetailsRequest;
import com.ixvoro.cash.util.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The ticket history against the backend stand-in (funid 42): the draw results, the user's bets
 * with their win marks, and claiming a prize (43) once, within the claim time.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketHistoryActivityTest {

    private static final long HOUR = 3_600_000L;

    private Application app;

    @Before
    public void signIn() throws Exception {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        TestBackend.signIn(app);
    }

    @After
    public void clearClock() {
        System.clearProperty("tickets.now");
        System.clearProperty("tickets.draw");
    }

    private static RecyclerView list(TicketHistoryActivity activity, Class<? extends Fragment> page) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no page " + page);
    }

    private static View row(RecyclerView list, int position) throws InterruptedException {
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > position);
        return list.getChildAt(position);
    }

    @Test
    public void drawResultsListTheLastTenRoundsNewestFirst() throws Exception {
        long now = 2_000_000_000_000L / HOUR * HOUR + HOUR / 2;
        System.setProperty("tickets.now", String.valueOf(now));
        TicketHistoryActivity activity = Robolectric.buildActivity(TicketHistoryActivity.class).setup().get();
        RecyclerView draws = list(activity, WithdrawHistoryFragment.class);
        TextView round = (TextView) row(draws, 0).findViewById(R.id.round);
        assertEquals(String.valueOf(now / HOUR - 1), round.getText().toString());
        assertEquals(10, draws.getAdapter().getItemCount());
    }

    @Test
    public void winningBetIsClaimedOnceAndExpiresAfterSevenDays() throws Exception {
        long bought = 2_100_000_000_000L / HOUR * HOUR + HOUR / 2;
        System.setProperty("tickets.now", String.valueOf(bought));
        buy(Arrays.asList(10, 11, 12, 13, 14), 20, 1);
        buy(Arrays.asList(1, 2, 3, 4, 5), 6, 1);
        buy(Arrays.asList(1, 2, 3, 4, 5), 6, 2);
        System.setProperty("tickets.draw", "1,2,3,4,5,6");
        System.setProperty("tickets.now", String.valueOf(bought + HOUR));

        Intent intent = new Intent(app, TicketHistoryActivity.class).putExtra("tab", 1);
        TicketHistoryActivity activity = Robolectric.buildActivity(TicketHistoryActivity.class, intent).setup().get();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        RecyclerView bets = list(activity, BetHistoryFragment.class);
        // Newest first: 2 tickets of the jackpot, 1 ticket of it, and the losing bet.
        assertEquals("X2", ((TextView) row(bets, 0).findViewById(R.id.multiple)).getText().toString());
        assertEquals(View.GONE, row(bets, 2).findViewById(R.id.tips_get_reward).getVisibility());
        assertEquals(View.GONE, row(bets, 2).findViewById(R.id.status).getVisibility());
        View claim = row(bets, 0).findViewById(R.id.tips_get_reward);
        claim.performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent congrats = shadowOf(app).getNextStartedActivity();
        assertEquals(CongratulationsDialogActivity4.class.getName(), congrats.getComponent().getClassName());
        assertEquals(100000, congrats.getIntExtra("coin", 0));
        assertEquals(2, ((TicketPurchaseBean) congrats.getSerializableExtra("ticketNumber")).getMultiple());

        claim.performClick();
        waitFor(() -> "the prize was already claimed".equals(TicketDetailsActivityTest.toast()));

        // Eight days on, the claimed bet shows "got" and the unclaimed one "expired".
        System.setProperty("tickets.now", String.valueOf(bought + 8 * 24 * HOUR));
        activity = Robolectric.buildActivity(TicketHistoryActivity.class, intent).setup().get();
        bets = list(activity, BetHistoryFragment.class);
        assertEquals(View.VISIBLE, row(bets, 0).findViewById(R.id.status).getVisibility());
        assertEquals(View.VISIBLE, row(bets, 1).findViewById(R.id.status).getVisibility());
        assertEquals(View.GONE, row(bets, 1).findViewById(R.id.tips_get_reward).getVisibility());
        assertTrue(shadowOf(((android.widget.ImageView) row(bets, 1).findViewById(R.id.status)).getDrawable())
                .getCreatedFromResId() == R.drawable.expired);
        assertTrue(shadowOf(((android.widget.ImageView) row(bets, 0).findViewById(R.id.status)).getDrawable())
                .getCreatedFromResId() == R.drawable.got);
    }

    @Test
    public void aRefusedLoadThatAnswersAfterTheScreenClosedIsHarmless() throws Exception {
        PrefsHelper.putString(app, "giftbox_uid", "");
        Robolectric.buildActivity(TicketHistoryActivity.class).setup().pause().stop().destroy();
        TicketHistoryActivity again = Robolectric.buildActivity(TicketHistoryActivity.class).setup().get();
        View page = (View) list(again, BetHistoryFragment.class).getParent().getParent();
        View retry = page.findViewById(R.id.refresh_layout);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
    }

    private void buy(List<Integer> whites, int red, int count) throws InterruptedException {
        final String[] date = new String[1];
        new TicketDetailsRequest().purchase(app, whites, red, count, new TicketDetailsRequest.PurchaseCallback() {
            @Override
            public void onPurchaseSucceeded(String nextOpenDate) {
                date[0] = nextOpenDate;
            }

            @Override
            public void onPurchaseFailed(String message) {
                date[0] = message;
            }
        });
        waitFor(() -> date[0] != null);
    }
}
