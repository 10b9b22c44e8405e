package com.ixvoro.cash.task.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.ixvoro.cash.R;
import com.ixvoro.cash.TestBackend;
import com.ixvoro.cash.bean.TaskBaseBean;
import com.ixvoro.cash.lottery.widget.LotteryActivity;
import com.ixvoro.cash.main.account.AccountUtil;
import com.ixvoro.cash.main.widget.MainActivity;
import com.ixvoro.cash.reward.manager.RewardDataManager;
import com.ixvoro.cash.reward.monitor.NetStateObserver;
import com.ixvoro.cash.task.DailySignActivity;
import com.ixvoro.cash.task.promo.DailySignLauncher;
import com.ixvoro.cash.task.promo.TaskDataManager;
import com.ixvoro.cash.ticket.TicketDetailsActivity;
import com.ixvoro.cash.wall.IntegralwallActivity;
import com.ixvoro.cash.wall.cache.WallTaskManager;
import com.ixvoro.cash.wall.WallDetailActivity;
import com.ixvoro.cash.util.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The task tab of the main screen against the backend stand-in: the list (funid 36) and what a
 * click on each kind of card does (credits through funid 5, screens it opens, Facebook dialogs).
 */
@RunWith(RobolectricTestRunner.class)
public class TaskFragmentTest {

    private Application app;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private TaskFragment fragment;

    @Before
    public void openTaskTab() throws Exception {
        // The main screen's gift icons jump without end; a paused choreographer keeps idling finite.
        ShadowChoreographer.setPaused(true);
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        TestBackend.signIn(app);
        // A cached list would be shown instead of the new account's own.
        // These keep the context they were first made with; each test has a new app.
        TestBackend.forget(DailySignLauncher.class);
        TestBackend.forget(RewardDataManager.class);
        TestBackend.forget(TaskDataManager.class);
        TestBackend.forget(WallTaskManager.class);
        TaskDataManager.getInstance(app).setTasks(null);
        TaskDataManager.getInstance(app).setExtraTasks(null);
        TaskFragment.remainTime = 0;
        AccessToken.setCurrentAccessToken(null);
        AccountUtil.setDailyOfferEnabled(app, false);
    }

    @After
    public void clearClock() {
        System.clearProperty("tasks.now");
    }

    private void open() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // One frame lays the screen out; then the task tab is picked as a user does.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TaskFragment) {
                fragment = (TaskFragment) f;
            }
        }
        await(() -> fragment.adapter.getCount() > 0);
        while (nextStarted() != null) {
        }
    }

    /**
     * Waits as TestBackend.await does, but lets one frame pass each round: with the choreographer
     * paused, a pending layout pass holds back the main looper's other messages.
     */
    private static void await(BooleanSupplier done) throws Exception {
        TestBackend.await(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            return done.getAsBoolean();
        });
    }

    private boolean hasCard(int type) {
        for (int i = 0; i < fragment.adapter.getCount(); i++) {
            if (((TaskBaseBean) fragment.adapter.getItem(i)).getTask_type_id() == type) {
                return true;
            }
        }
        return false;
    }

    /** Clicks the card (or, for a panel, its first offer) of the task of this type. */
    private void click(int type) {
        find(type, TaskItemView.class).performClick();
    }

    private View find(int type, Class<?> kind) {
        for (int i = 0; i < fragment.adapter.getCount(); i++) {
            if (((TaskBaseBean) fragment.adapter.getItem(i)).getTask_type_id() == type) {
                ViewGroup row = (ViewGroup) fragment.adapter.getView(i, null, null);
                for (int c = 0; c < row.getChildCount(); c++) {
                    if (kind.isInstance(row.getChildAt(c))) {
                        return row.getChildAt(c);
                    }
                }
            }
        }
        throw new AssertionError("no card of type " + type);
    }

    /** A credited task drops out of the list the server sends on the next load. */
    private void awaitCredited(int type) throws Exception {
        await(() -> !hasCard(type));
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void showsTheCardsOfTheNewAccountAndTheHeaderTasks() throws Exception {
        TestBackend.forget(NetStateObserver.class);
        open();
        assertEquals(12, fragment.adapter.getCount());
        assertEquals(3, fragment.tasks.size());
        assertEquals("Daily Offer", fragment.tasks.get(0).getTask_name());
        assertTrue(hasCard(23));

        // A main screen opened again shows the cards it kept.
        controller.pause().stop().destroy();
        open();
        assertEquals(12, fragment.adapter.getCount());
    }

    @Test
    public void claimingTheDailyBonusCreditsItOnceAndTheRefreshBroadcastDropsItsCard() throws Exception {
        open();
        click(4);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        app.sendBroadcast(new Intent("refresh_tasks"));
        awaitCredited(4);
        assertEquals(11, fragment.adapter.getCount());
    }

    @Test
    public void theFixedTimeCardOpensItsDialogOnlyOnceTheCountdownHasRunOut() throws Exception {
        open();
        click(23);
        Intent intent = nextStarted();
        assertEquals(FixReceiveGoldDialogActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(15, intent.getIntExtra("coins", 0));
        assertEquals(203, intent.getIntExtra("taskId", 0));

        TaskFragment.remainTime = 60_000;
        click(23);
        assertEquals(null, nextStarted());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void cardsThatOpenAScreenOpenIt() throws Exception {
        open();
        click(3);
        Intent sign = nextStarted();
        assertEquals(DailySignActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals(201, sign.getIntExtra("daily_detail", 0));
        click(1);
        assertEquals(WallDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        find(1, TaskTitleView.class).findViewById(R.id.more).performClick();
        assertEquals(EarnMoreActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(17);
        assertEquals(AmazonTasksActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(24);
        assertEquals(TicketDetailsActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(9);
        assertEquals(IntegralwallActivity.class.getName(), nextStarted().getComponent().getClassName());
        fragment.onItemClick(fragment.tasks.get(1));
        assertEquals(LotteryActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void comingBackFromThePageCreditsTheLikeTask() throws Exception {
        open();
        click(6);
        Intent page = nextStarted();
        assertTrue(page.getDataString().contains("facebook"));
        fragment.onActivityResult(2304, 0, null);
        awaitCreditedAfterReload(6);
    }

    @Test
    public void sharingTheAppCreditsTheShareTask() throws Exception {
        open();
        click(5);
        awaitCreditedAfterReload(5);
    }

    /** A credit and the list reload it starts run side by side; a reload after both shows it. */
    private void awaitCreditedAfterReload(int type) throws Exception {
        await(() -> shadowOf(getMainLooper()).isIdle());
        Thread.sleep(500);
        app.sendBroadcast(new Intent("refresh_tasks"));
        awaitCredited(type);
    }

    @Test
    public void theInstallCardAsksFirstThenOpensThePlayStoreAndWatchesTheInstall() throws Exception {
        open();
        click(25);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_login).performClick();
        Intent store = nextStarted();
        assertTrue(store.getDataString().contains("id=com.facebook.katana"));
        assertTrue(PrefsHelper.getBoolean(app, "com.facebook.katana", false));
        assertTrue(PrefsHelper.getLong(app, "com.facebook.katana_time") > 0);
    }

    @Test
    public void loggingInWithFacebookCreditsTheLoginTaskOnceLoggedIn() throws Exception {
        open();
        click(26);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_login).performClick();
        awaitCreditedAfterReload(26);
        Dialog dialog = ShadowDialog.getLatestDialog();
        int toasts = ShadowToast.shownToastCount();
        fragment.onItemClick(new TaskBaseBean() {{ setTask_type_id(26); setTask_amount(50); }});
        // Logged in now: a toast, and neither the dialog nor a new log-in.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theDailyOfferPopupLeadsOnToTheFriendPopupOnce() throws Exception {
        AccountUtil.setDailyOfferEnabled(app, true);
        PrefsHelper.putBoolean(app, "task_friend_prompt", true);
        open();
        AlertDialog daily = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Daily Offer", shadowOf(daily).getTitle().toString());
        daily.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != daily);
        assertEquals("Invite Friends", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertFalse(AccountUtil.shouldShowFriendPrompt(app));
    }
}
