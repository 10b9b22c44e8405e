package com.ixvoro.cash.wall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.TestBackend;
import com.ixvoro.cash.wall.bean.ReconnectBean;
import com.ixvoro.cash.wall.widget.ReconnectFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.Duration;
import java.time.ZoneId;

/**
 * The reconnect tab of the main screen (funid 47), a campaign's detail and its daily sign (48).
 */
@RunWith(RobolectricTestRunner.class)
public class ReconnectFragmentTest {

    private static final long DAY_ONE = LocalDate.of(2026, 12, 1).atTime(10, 0)
            .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();

    private Application app;

    @Before
    public void signIn() throws Exception {
        System.setProperty("wall.now", String.valueOf(DAY_ONE));
        WallTestSupport.forget(com.ixvoro.cash.wall.cache.ReconnectTaskManager.class);
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        TestBackend.signIn(app);
    }

    @After
    public void clearClock() {
        System.clearProperty("wall.now");
    }

    /**
     * Shows the reconnect tab as the main screen adds it (ReconnectFragment.newInstance(); the
     * main screen's own test checks the tab is there) and waits for its campaigns.
     */
    private RecyclerView openTab() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ReconnectFragment tab = ReconnectFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        final RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.recyclerview);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void listsTheCampaignsToSignTodayAndOpensATappedOne() throws Exception {
        RecyclerView list = openTab();
        // One group ("QuickMobile offer": a day can be signed today) with both campaigns.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.quickmobile_offer),
                ((TextView) WallTestSupport.find(list.getChildAt(0), TextView.class).get(0)).getText().toString());

        list.getChildAt(1).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(ReconnectDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(4001, ((ReconnectBean) detail.getSerializableExtra("reconnect_detail")).getCamp_id());
    }

    @Test
    public void signPaysEachDayOnce() throws Exception {
        WallTestSupport.install(app, "com.example.luckypuzzle");
        RecyclerView list = openTab();
        list.getChildAt(1).performClick();
        ActivityController<ReconnectDetailActivity> controller = Robolectric
                .buildActivity(ReconnectDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        controller.windowFocusChanged(true);
        ReconnectDetailActivity detail = controller.get();

        sign(detail);
        assertEquals(110, WallTestSupport.balance(app));
        // The same day again: the server refuses and pays nothing (the app shows its success
        // message for any answer it can read).
        sign(detail);
        assertEquals(110, WallTestSupport.balance(app));
        // The next day pays day two.
        System.setProperty("wall.now", String.valueOf(DAY_ONE + Duration.ofDays(1).toMillis()));
        sign(detail);
        assertEquals(130, WallTestSupport.balance(app));
    }

    /** Sign opens the app; after three seconds in it the day is claimed and the campaign reloaded. */
    private void sign(ReconnectDetailActivity detail) throws Exception {
        WallTestSupport.text(detail.getWindow().getDecorView(), "Sign").performClick();
        assertEquals("com.example.luckypuzzle", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestBackend.await(() -> app.getString(R.string.sign_success).equals(WallTestSupport.toastText()));
        ShadowToast.reset();
    }
}
