package com.ixvoro.cash.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ToggleButton;

import com.ixvoro.cash.R;
import com.ixvoro.cash.TestBackend;
import com.ixvoro.cash.ad.LuckAdManager;
import com.ixvoro.cash.history.widget.HistoryActivity;
import com.ixvoro.cash.main.widget.MainActivity;
import com.ixvoro.cash.reward.monitor.NetStateObserver;
import com.ixvoro.cash.reward.manager.RewardDataManager;
import com.ixvoro.cash.util.PrefsHelper;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The main screen against the backend stand-in: the redirects it is opened with, its drawer, its
 * balance button and its back key.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;

    @Before
    public void signIn() throws Exception {
        // The main screen's gift icons jump without end; with the choreographer paused, idling the
        // main looper does not run frame after frame of that animation.
        ShadowChoreographer.setPaused(true);
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // The data manager keeps the context it was first made with; each test has a new app.
        Field instance = RewardDataManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        TestBackend.signIn(app);
    }

    @Test
    public void reconnectRedirectOpensTheThirdTab() {
        Intent intent = new Intent(app, MainActivity.class).setAction("redirect_reconnect");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void lockerItemFlipsTheStoredSwitch() {
        PrefsHelper.putBoolean(app, "locker_open", false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView navigation = (NavigationView) activity.findViewById(R.id.navigation_view);
        ToggleButton lockerSwitch = (ToggleButton) navigation.getMenu().findItem(R.id.menu_locker)
                .getActionView().findViewById(R.id.locker_switch);

        activity.onNavigationItemSelected(navigation.getMenu().findItem(R.id.menu_locker));
        assertTrue(PrefsHelper.getBoolean(app, "locker_open", false));
        assertTrue(lockerSwitch.isChecked());
    }

    @Test
    public void balanceOpensTheHistory() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.balance).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aMainScreenOpenedAgainShowsItsAdCards() throws Exception {
        TestBackend.forget(LuckAdManager.class);
        TestBackend.forget(NetStateObserver.class);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        TestBackend.await(() -> first.get().findViewById(R.id.background) != null);
        first.pause().stop().destroy();
        // The ad cards of the second screen load their pictures for it, not for the first one.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.await(() -> second.findViewById(R.id.background) != null);
    }

    @Test
    public void secondBackPressLeaves() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertTrue(!activity.isFinishing());
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}
