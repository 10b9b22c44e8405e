package com.ixvoro.cash.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The daily sign-in screen against the backend stand-in (funid 23): the first visit of a day signs
 * in and shows the reward popup, a later visit only shows the streak, a failed load offers a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class DailySignActivityTest {

    private Application app;
    private String serverUrl;

    @Before
    public void signIn() throws Exception {
        serverUrl = TestBackend.start().url();
        app = RuntimeEnvironment.getApplication();
        TestBackend.signIn(app);
        System.setProperty("tasks.now", "1800000000000");
    }

    @After
    public void restore() {
        System.clearProperty("tasks.now");
        System.setProperty("cash.server.url", serverUrl);
    }

    private DailySignActivity open() {
        Intent intent = new Intent(app, DailySignActivity.class).putExtra("daily_detail", 201);
        return Robolectric.buildActivity(DailySignActivity.class, intent).setup().get();
    }

    private static String text(DailySignActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theFirstVisitOfADaySignsInAndALaterOneOnlyShowsTheStreak() throws Exception {
        DailySignActivity first = open();
        TestBackend.await(() -> first.findViewById(R.id.daily_detail_content).getVisibility() == View.VISIBLE);
        assertEquals("110", text(first, R.id.daily_detail_total_coins));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertEquals("+10", ((TextView) popup.getContentView().findViewById(R.id.prize_coins)).getText().toString());

        DailySignActivity second = open();
        TestBackend.await(() -> second.findViewById(R.id.daily_detail_content).getVisibility() == View.VISIBLE
                || second.findViewById(R.id.refresh_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, second.findViewById(R.id.daily_detail_content).getVisibility());
        assertEquals("110", text(second, R.id.daily_detail_total_coins));
        assertSame(popup, shadowOf(app).getLatestPopupWindow());
    }

    @Test
    public void theStreakGoesOnTheNextDayAndStartsAgainAfterAMissedDay() throws Exception {
        DailySignActivity day1 = open();
        TestBackend.await(() -> "110".equals(text(day1, R.id.daily_detail_total_coins)));
        System.setProperty("tasks.now", String.valueOf(1800000000000L + 86_400_000L));
        DailySignActivity day2 = open();
        TestBackend.await(() -> "120".equals(text(day2, R.id.daily_detail_total_coins)));
        assertEquals(app.getString(R.string.daily_detail_sign_day, 2) + " days", text(day2, R.id.daily_detail_sign_desc));
        System.setProperty("tasks.now", String.valueOf(1800000000000L + 3 * 86_400_000L));
        DailySignActivity day4 = open();
        TestBackend.await(() -> "130".equals(text(day4, R.id.daily_detail_total_coins)));
        assertEquals(app.getString(R.string.daily_detail_sign_day, 1) + " day", text(day4, R.id.daily_detail_sign_desc));
    }

    @Test
    public void aFailedLoadShowsTheRetryWhichLoadsAgain() throws Exception {
        System.setProperty("cash.server.url", "http://127.0.0.1:1/");
        DailySignActivity activity = open();
        View retry = activity.findViewById(R.id.refresh_layout);
        TestBackend.await(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.daily_detail_content).getVisibility());

        System.setProperty("cash.server.url", serverUrl);
        retry.performClick();
        TestBackend.await(() -> "110".equals(text(activity, R.id.daily_detail_total_coins)));
        assertEquals(View.GONE, retry.getVisibility());
    }
}
