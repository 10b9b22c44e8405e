package com.ixvoro.cash.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ixvoro.cash.R;
import com.ixvoro.cash.TestBackend;
import com.ixvoro.cash.history.widget.HistoryActivity;
import com.ixvoro.cash.main.widget.MainActivity;
import com.ixvoro.cash.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The main screen against the backend stand-in: its tabs, the balance it loads (funid 13), the
 * redirects it is opened with, and its drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;

    @Before
    public void signIn() throws Exception {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        TestBackend.signIn(app);
    }

    @Test
    public void showsThreeTabsAndTheBalanceOfTheSignedInAccount() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(app.getString(R.string.tab_reward), tabs.getTabAt(0).getText().toString());
        assertEquals(app.getString(R.string.tab_earn), tabs.getTabAt(1).getText().toString());
        assertEquals(app.getString(R.string.tab_process), tabs.getTabAt(2).getText().toString());

        // A new account holds the sign-up bonus of the stand-in's catalogue (100 coins).
        final TextView balance = (TextView) activity.findViewById(R.id.balance);
        TestBackend.await(() -> "100".equals(balance.getText().toString()));
        NavigationView navigation = (NavigationView) activity.findViewById(R.id.navigation_view);
        TextView total = (TextView) navigation.getHeaderView(0).findViewById(R.id.total_coins);
        assertEquals("100", total.getText().toString());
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
    public void secondBackPressLeaves() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertTrue(!activity.isFinishing());
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}
