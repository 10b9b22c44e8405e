package com.ixvoro.cash.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.TestBackend;
import com.ixvoro.cash.ad.luck.TryLuckActivity;
import com.ixvoro.cash.bean.SlotSettingBean;
import com.ixvoro.cash.pref.PreferencesManager;
import com.ixvoro.cash.util.JsonUtil;
import com.ixvoro.cash.video.VideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/**
 * The slot game against the backend stand-in: the home screen loads the settings (funid 50), the
 * slot screen spins (51) within the bet rules, its payouts, music, video and about screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SlotGameTest {

    private Application app;

    @Before
    public void signIn() throws Exception {
        // The gift icons jump without end; with the choreographer paused, idling the main looper
        // does not run frame after frame of that animation.
        ShadowChoreographer.setPaused(true);
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        TestBackend.signIn(app);
        // The slot screen's two sounds, as MediaPlayer.create(context, R.raw...) names them.
        for (int sound : new int[]{R.raw.rotate, R.raw.background}) {
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + sound),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    /** Opens the home screen, waits for the settings and taps start; gives the slot screen. */
    private SlotActivity openSlots() throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View start = index.findViewById(R.id.start);
        TestBackend.await(start::isEnabled);
        assertEquals("100", text(index, R.id.balance));
        shadowOf(app).clearNextStartedActivities();
        start.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SlotActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SlotActivity.class, intent).setup().get();
    }

    private static SlotActivity openSlotsWith(String settingsJson) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SlotActivity.class)
                .putExtra("settings", JsonUtil.fromJson(settingsJson, SlotSettingBean.class));
        return Robolectric.buildActivity(SlotActivity.class, intent).setup().get();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the reels until they stop and the spin button takes clicks again. */
    private static void finishSpin(SlotActivity slots) throws Exception {
        View spin = slots.findViewById(R.id.ic_spin);
        for (int i = 0; i < 300 && !spin.isClickable(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(10);
        }
        assertTrue("reels still turning", spin.isClickable());
    }

    @Test
    public void spinCostsTheBetAndShowsTheNewBalance() throws Exception {
        SlotActivity slots = openSlots();
        assertEquals("10", text(slots, R.id.tv_paid));

        slots.findViewById(R.id.ic_spin).performClick();
        assertFalse(slots.findViewById(R.id.ic_spin).isClickable());
        finishSpin(slots);
        // 100 - 10 on a loss; a win pays at least twice the cost.
        int balance = Integer.parseInt(text(slots, R.id.tv_balance));
        assertTrue("balance " + balance, balance == 90 || balance >= 110);
    }

    @Test
    public void betStaysBetweenOneAndWhatTheBalanceAndMaximumAllow() {
        SlotActivity slots = openSlotsWith("{\"balance\":35,\"amount\":10,\"max_multiple\":10}");
        slots.findViewById(R.id.ic_minus).performClick();
        assertEquals("1", text(slots, R.id.tv_bet));
        slots.findViewById(R.id.ic_bet_max).performClick();
        assertEquals("3", text(slots, R.id.tv_bet));
        slots.findViewById(R.id.ic_add).performClick();
        assertEquals("3", text(slots, R.id.tv_bet));
        assertEquals("30", text(slots, R.id.tv_paid));

        slots = openSlotsWith("{\"balance\":5000,\"amount\":10,\"max_multiple\":10}");
        slots.findViewById(R.id.ic_bet_max).performClick();
        assertEquals("10", text(slots, R.id.tv_bet));
    }

    @Test
    public void spinWithTooFewCoinsOffersAVideoInstead() throws Exception {
        SlotActivity slots = openSlotsWith("{\"balance\":5,\"amount\":10,\"max_multiple\":10}");
        slots.findViewById(R.id.ic_spin).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(slots.findViewById(R.id.ic_spin).isClickable());

        shadowOf(app).clearNextStartedActivities();
        dialog.findViewById(R.id.iv_ok).performClick();
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        // After the video the slot screen reloads the account's balance (funid 13).
        Robolectric.buildActivity(VideoActivity.class, video).setup();
        TestBackend.await(() -> !"5".equals(text(slots, R.id.tv_balance)));
    }

    @Test
    public void autoSpinWaitsWhileTheScreenIsAwayAndGoesOnWhenItReturns() throws Exception {
        Intent intent = new Intent(app, SlotActivity.class).putExtra("settings",
                JsonUtil.fromJson("{\"balance\":100,\"amount\":10,\"max_multiple\":10}", SlotSettingBean.class));
        ActivityController<SlotActivity> controller = Robolectric.buildActivity(SlotActivity.class, intent).setup();
        // Each spin's answer writes the balance.
        int[] answers = new int[1];
        ((TextView) controller.get().findViewById(R.id.tv_balance)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                answers[0]++;
            }
        });
        controller.get().findViewById(R.id.ic_auto_spin).performClick();
        controller.pause();
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(10);
        }
        assertEquals(1, answers[0]);

        controller.resume();
        TestBackend.await(() -> answers[0] == 2);
    }

    @Test
    public void refusedSpinShowsTheErrorOnceTheReelsStop() throws Exception {
        // Settings that allow a bet above the server's highest multiple: the server refuses it.
        SlotActivity slots = openSlotsWith("{\"balance\":1000,\"amount\":10,\"max_multiple\":20}");
        slots.findViewById(R.id.ic_bet_max).performClick();
        slots.findViewById(R.id.ic_spin).performClick();
        finishSpin(slots);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.iv_cancel));
        assertNull(dialog.findViewById(R.id.iv_ok));
        assertEquals("1000", text(slots, R.id.tv_balance));
    }

    @Test
    public void payoutsButtonOpensTheRules() throws Exception {
        SlotActivity slots = openSlots();
        slots.findViewById(R.id.iv_payouts).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        SlotsRuleActivity rules = Robolectric.buildActivity(SlotsRuleActivity.class, intent).setup().get();
        String table = text(rules, R.id.tv_rules);
        assertTrue(table, table.contains(rules.getString(R.string.slots_rule_payout, 8, 50)));
    }

    @Test
    public void musicSwitchIsKept() throws Exception {
        SlotActivity slots = openSlots();
        slots.findViewById(R.id.iv_music).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.rl_bg_music).performClick();
        assertTrue(PreferencesManager.getInstance(slots).getBoolean("bg_music_close", false));
        popup.findViewById(R.id.rl_bg_music).performClick();
        assertFalse(PreferencesManager.getInstance(slots).getBoolean("bg_music_close", true));
    }

    @Test
    public void homeScreenClosesOnBackAndNotOnOtherKeys() {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(index.isFinishing());
        index.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(index.isFinishing());
    }

    @Test
    public void homeScreenGiftAndAboutOpenTheirScreens() throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        index.findViewById(R.id.gift).performClick();
        assertEquals(TryLuckActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        index.findViewById(R.id.about).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        FrameLayout ad = (FrameLayout) about.findViewById(R.id.ad);
        TestBackend.await(() -> ad.getChildCount() > 0);
    }
}
