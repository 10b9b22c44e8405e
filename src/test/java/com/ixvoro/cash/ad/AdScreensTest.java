package com.ixvoro.cash.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.LinearLayout;

import com.ixvoro.cash.R;
import com.ixvoro.cash.TestBackend;
import com.ixvoro.cash.ad.luck.TryLuckActivity;
import com.ixvoro.cash.main.widget.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The ad placements the server switches (funid 35) and the "try luck" gift page of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        // The main screen's gift icon jumps for ever: frames come only when the test moves the clock.
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        TestBackend.signIn(app);
    }

    @Test
    public void placementSwitchesComeFromTheServer() throws Exception {
        boolean[] ready = new boolean[1];
        AdManager.getInstance(app).start2(() -> ready[0] = true);
        TestBackend.await(() -> ready[0]);
        AdManager ads = AdManager.getInstance(app);
        assertFalse(ads.isPidOpen("close_mainactivity"));
        assertTrue(ads.isPidOpen("close_coin"));
        // A placement the server does not list counts as open.
        assertTrue(ads.isPidOpen("not_listed"));
    }

    @Test
    public void giftOpensTheLuckPageWhichShowsAnAdAndClosesOnATapOutside() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        main.findViewById(R.id.gift).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(TryLuckActivity.class.getName(), page.getComponent().getClassName());

        ActivityController<TryLuckActivity> controller = Robolectric.buildActivity(TryLuckActivity.class, page).setup();
        TryLuckActivity luck = controller.get();
        TestBackend.await(() -> adCard(luck) != null && adCard(luck).hasOnClickListeners());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((android.view.View) adCard(luck).getParent()).performClick();
        TestBackend.await(luck::isFinishing);
        controller.pause().stop().destroy();
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.ixvoro.cash_ad_luck".equals(i.getAction())));
    }

    private static LinearLayout adCard(TryLuckActivity luck) {
        android.view.ViewGroup container = (android.view.ViewGroup) luck.getWindow().getDecorView()
                .findViewById(android.R.id.content);
        container = (android.view.ViewGroup) container.getChildAt(0);
        for (int i = 0; container != null && i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof LinearLayout) {
                return (LinearLayout) container.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void giftOfflineOnlyToasts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            main.findViewById(R.id.gift).performClick();
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
        }
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.network_is_error), ((android.widget.TextView) ShadowToast.getLatestToast()
                .getView().findViewById(R.id.text_content)).getText().toString());
    }
}
