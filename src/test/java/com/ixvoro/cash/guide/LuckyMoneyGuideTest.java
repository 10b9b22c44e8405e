package com.ixvoro.cash.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.TestBackend;
import com.ixvoro.cash.guide.rating.RatingDialogListener;
import com.ixvoro.cash.guide.shortcut.ShortcutInstaller;
import com.ixvoro.cash.dialog.CongratulationsDialogActivity2;
import com.ixvoro.cash.main.widget.MainActivity;
import com.ixvoro.cash.reward.RewardPurchaseSuccessActivity;
import com.ixvoro.cash.reward.manager.RewardDataManager;
import com.ixvoro.cash.util.PrefsHelper;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * The launcher's own rules (its full start is AppStartTest's): the login-failure tip, the
 * terms link, the home-screen shortcut, and the rating prompts.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckyMoneyGuideTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        // The main screen's gift icon jumps for ever: frames come only when the test moves the clock.
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Forgets the stored login where RewardDataManager reads it: the singleton keeps the
     * Application of the test that made it, and each test has its own.
     */
    private static void forgetLogin() throws Exception {
        Field field = RewardDataManager.class.getDeclaredField("context");
        field.setAccessible(true);
        PrefsHelper.putString((Context) field.get(RewardDataManager.getInstance(RuntimeEnvironment.getApplication())), "giftbox_uid", "");
    }

    @Test
    public void offlineLoginShowsTheNetworkTipAndRetrySignsIn() throws Exception {
        forgetLogin();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        LuckyMoneyGuide guide = Robolectric.buildActivity(LuckyMoneyGuide.class).setup().get();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals(app.getString(R.string.check_network),
                ((TextView) tip.findViewById(R.id.tip_msg)).getText().toString());

        shadowOf(cm).setActiveNetworkInfo(online);
        tip.findViewById(R.id.base_ok).performClick();
        assertFalse(tip.isShowing());
        View start = guide.findViewById(R.id.btn_start);
        TestBackend.await(() -> start.hasOnClickListeners());
    }

    @Test
    public void offlineTipCancelLeavesTheLauncher() throws Exception {
        forgetLogin();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            LuckyMoneyGuide guide = Robolectric.buildActivity(LuckyMoneyGuide.class).setup().get();
            ShadowDialog.getLatestDialog().findViewById(R.id.base_cancel).performClick();
            assertTrue(guide.isFinishing());
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
        }
    }

    @Test
    public void acceptedTermsHideTheLinkAndEnterWithoutTheStartButton() throws Exception {
        TestBackend.signIn(app);
        PrefsHelper.putBoolean(app, "accept_terms", true);
        try {
            LuckyMoneyGuide guide = Robolectric.buildActivity(LuckyMoneyGuide.class).setup().get();
            assertEquals(View.INVISIBLE, guide.findViewById(R.id.tv_link).getVisibility());
            TestBackend.await(guide::isFinishing);
            assertEquals(MainActivity.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            PrefsHelper.putBoolean(app, "accept_terms", false);
        }
    }

    @Test
    public void signInInstallsTheShortcutOnce() throws Exception {
        TestBackend.signIn(app);
        PrefsHelper.putInt(app, "shortcut_key", 0);
        LuckyMoneyGuide guide = Robolectric.buildActivity(LuckyMoneyGuide.class).setup().get();
        assertEquals(1, shortcutBroadcasts());
        assertEquals(1, PrefsHelper.getInt(app, "shortcut_key"));
        Intent opens = shadowOf(app).getBroadcastIntents().get(0).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(LuckyMoneyGuide.class.getName(), opens.getComponent().getClassName());

        ShortcutInstaller.createShortcut(guide);
        assertEquals(1, shortcutBroadcasts());
    }

    private int shortcutBroadcasts() {
        int count = 0;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(intent.getAction())) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void ratingPromptOpensOncePerBalanceTier() {
        PrefsHelper.putBoolean(app, "rating_300", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        new RatingDialogListener(main).showWithDelay(350);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(CongratulationsDialogActivity2.class.getName(), prompt.getComponent().getClassName());

        // The prompt screen stores the tier, so the next win below 500 asks no more.
        Robolectric.buildActivity(CongratulationsDialogActivity2.class, prompt).setup();
        assertTrue(PrefsHelper.getBoolean(app, "rating_300", false));
        new RatingDialogListener(main).showWithDelay(400);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void rateNowOnThePromptOpensTheStoreAndIsRemembered() {
        PrefsHelper.putBoolean(app, "rating", false);
        CongratulationsDialogActivity2 prompt = Robolectric.buildActivity(CongratulationsDialogActivity2.class).setup().get();
        prompt.findViewById(R.id.text_confirm).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.ixvoro.cash",
                shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(PrefsHelper.getBoolean(app, "rating", false));
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void redemptionRateGuideShowsUntilRated() {
        PrefsHelper.putBoolean(app, "rate_record", false);
        RewardPurchaseSuccessActivity success = Robolectric.buildActivity(RewardPurchaseSuccessActivity.class).setup().get();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        assertEquals(app.getString(R.string.rate_guide_title),
                ((TextView) guide.findViewById(R.id.tv_title)).getText().toString());
        guide.findViewById(R.id.rating_us).performClick();
        assertTrue(PrefsHelper.getBoolean(app, "rate_record", false));
        assertEquals(Intent.ACTION_VIEW, shadowOf(success).getNextStartedActivity().getAction());

        Robolectric.buildActivity(RewardPurchaseSuccessActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog() == guide);
    }
}
