package com.ixraren.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.business.lock.view.ChargeLayout;
import com.ixraren.SunAdConfig;
import com.ixraren.impl.ad.AdLauncher;
import com.ixraren.impl.view.InterstitialActivity;
import com.ixraren.lock.ad.AdLayout;
import com.ixraren.lock.common.LockAdConfig;
import com.ixraren.lock.interstitial.InterstitialAd;
import com.ixraren.lock.interstitial.InterstitialAdListener;
import com.ixraren.lock.lock.LockService;
import com.ixraren.lock.screen.LockScreenActivity;
import com.ixvoro.cash.TestBackend;
import com.ixvoro.cash.util.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ChargeLockSDKTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        SunAdConfig adConfig = new SunAdConfig();
        adConfig.setAdsNum(1);
        adConfig.setCreatives("1200x627");
        ChargeLockSDK.init(app, "YOUR_SUN_SDK_KEY", adConfig,
                new LockAdConfig("YOUR_LOCK_SCREEN_UNIT_ID", "YOUR_INDEX_UNIT_ID", "YOUR_BACK_UNIT_ID"));
        Robolectric.buildService(LockService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    @After
    public void tearDown() {
        AdLauncher.cancelAlarm(app);
    }

    /** The main screen's locker switch, handed on as MainActivity.syncLockerSwitch does. */
    private void lockerSwitch(boolean on) {
        PrefsHelper.putBoolean(app, "locker_open", on);
        ChargeLockSDK.setScreenLockSwitch(app, !PrefsHelper.getBoolean(app, "locker_open", false));
    }

    private Intent screenOff() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private ActivityController<LockScreenActivity> lockScreenWithAd() throws Exception {
        lockerSwitch(true);
        ActivityController<LockScreenActivity> lock = Robolectric.buildActivity(LockScreenActivity.class, screenOff()).setup();
        final View card = lock.get().findViewById(R.id.lock_ad_parent);
        TestBackend.await(() -> card.getVisibility() == View.VISIBLE);
        return lock;
    }

    /** Drags from one point to another on the view, then lets the views settle. */
    private static void drag(ViewGroup view, float fromX, float toX, Runnable settled) throws InterruptedException {
        long down = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, toX, y, 0));
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            view.computeScroll();
            settled.run();
        }
    }

    @Test
    public void chargingWithTheSwitchOnShowsTimeBatteryAndAd() throws Exception {
        lockerSwitch(false);
        assertNull(screenOff());

        ActivityController<LockScreenActivity> lock = lockScreenWithAd();
        LockScreenActivity screen = lock.get();
        assertEquals("Charging 57%", ((TextView) screen.findViewById(R.id.lock_battery)).getText().toString());
        assertEquals("Jewel Puzzle Quest", ((TextView) screen.findViewById(R.id.adName)).getText().toString());
        List<String> texts = new ArrayList<>();
        collectTexts(screen.findViewById(R.id.lock_charge_layout), texts);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("\\d\\d:\\d\\d")));
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void slidingRightUnlocks() throws Exception {
        ActivityController<LockScreenActivity> lock = lockScreenWithAd();
        ChargeLayout layout = (ChargeLayout) lock.get().findViewById(R.id.lock_charge_layout);

        drag(layout, 20, layout.getWidth() * 0.6f, () -> { });

        assertTrue(lock.get().isFinishing());
    }

    @Test
    public void swipingTheAdRightOpensItAndLeftDeletesIt() throws Exception {
        ActivityController<LockScreenActivity> lock = lockScreenWithAd();
        AdLayout card = (AdLayout) lock.get().findViewById(R.id.lock_ad);
        final Intent[] opened = new Intent[1];
        drag(card, card.getWidth() * 0.2f, card.getWidth() * 0.8f,
                () -> { if (opened[0] == null) opened[0] = shadowOf(app).getNextStartedActivity(); });
        assertEquals("market://details?id=com.example.jewelpuzzle", opened[0].getDataString());

        AdLayout second = (AdLayout) lockScreenWithAd().get().findViewById(R.id.lock_ad);
        final View parent = (View) second.getParent();
        drag(second, second.getWidth() * 0.8f, second.getWidth() * 0.1f, () -> { });
        TestBackend.await(() -> backend.statsLines().stream().anyMatch(l -> l.startsWith("|104|1|2|1|")));
        assertEquals(View.GONE, parent.getVisibility());
    }

    @Test
    public void interstitialShowsOnlyOnceLoaded() throws Exception {
        final List<String> events = new ArrayList<>();
        InterstitialAd ad = new InterstitialAd(app, "10992_37982");
        ad.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(String message) {
                events.add("error");
            }

            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdClicked() {
                events.add("clicked");
            }

            @Override
            public void onInterstitialDisplayed() {
                events.add("displayed");
            }

            @Override
            public void onInterstitialDismissed() {
                events.add("dismissed");
            }
        });
        ad.show();
        assertNull(shadowOf(app).getNextStartedActivity());

        ad.load();
        TestBackend.await(() -> events.contains("loaded"));
        ad.show();
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(InterstitialActivity.class.getName(), shown.getComponent().getClassName());
        Robolectric.buildActivity(InterstitialActivity.class, shown).setup();
        assertEquals(List.of("loaded", "displayed"), events);
    }
}
