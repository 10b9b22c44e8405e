package com.ixvoro.cash.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixvoro.cash.R;
import com.ixvoro.cash.TestBackend;
import com.ixvoro.cash.bean.TicketPurchaseBean;
import com.ixvoro.cash.main.account.AccountUtil;
import com.ixvoro.cash.main.widget.MainActivity;
import com.ixvoro.cash.reward.manager.RewardDataManager;
import com.ixvoro.cash.task.widget.EarnMoreActivity;
import com.ixvoro.cash.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * The dialogs the main screen, the lottery, the tickets and the lock-screen prompt open.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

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
    public void aFreshLoginGetsTheFirstEnterDialogWhoseImageOpensEarnMore() {
        RewardDataManager.getInstance(app).setUpdated(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        first.findViewById(R.id.img_btn).performClick();
        assertEquals(EarnMoreActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterVisitsShowTheBalancePopupWithItsAdCard() throws Exception {
        RewardDataManager.getInstance(app).setUpdated(false);
        Robolectric.buildActivity(MainActivity.class).setup();
        TestBackend.await(() -> balancePopup() != null);
        Dialog popup = balancePopup();
        assertTrue(popup.isShowing());
        // The sign-up bonus, 100 coins, counts up in the hundreds place.
        TestBackend.await(() -> "1".equals(((TextView) popup.findViewById(R.id.hundred)).getText().toString()));
        // The native ad (placement 10992_82672) takes the divider's place.
        TestBackend.await(() -> popup.findViewById(R.id.divider).getVisibility() == View.GONE);
    }

    private static Dialog balancePopup() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.hundred) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void lockerPromptTurnsTheLockScreenOn() {
        PrefsHelper.putBoolean(app, "locker_open", false);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AccountUtil.showPrompt(host, null);
        Intent prompt = shadowOf(host).getNextStartedActivity();
        LockerSwitchDialogActivity dialog = Robolectric.buildActivity(LockerSwitchDialogActivity.class, prompt).setup().get();
        dialog.findViewById(R.id.try_it).performClick();
        assertTrue(PrefsHelper.getBoolean(app, "locker_open", false));
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "refresh_main_locker_switch".equals(i.getAction())));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void lotteryWinShowsTheCoinsWon() {
        Intent intent = new Intent(app, CongratulationsDialogActivity3.class).putExtra("earn", 50);
        Activity win = Robolectric.buildActivity(CongratulationsDialogActivity3.class, intent).setup().get();
        assertEquals(app.getString(R.string.win_coins, 50), ((TextView) win.findViewById(R.id.text_1)).getText().toString());
    }

    @Test
    public void winningTicketShowsTheCoinsAndAnswersOk() {
        TicketPurchaseBean ticket = new Gson().fromJson("{\"ticket\":{\"round\":\"1\",\"numbers\":["
                + "{\"number\":3,\"type\":0,\"is_win_num\":1},{\"number\":8,\"type\":0},{\"number\":12,\"type\":0},"
                + "{\"number\":20,\"type\":0},{\"number\":31,\"type\":0},{\"number\":7,\"type\":1,\"is_win_num\":1}]}}",
                TicketPurchaseBean.class);
        Intent intent = new Intent(app, CongratulationsDialogActivity4.class).putExtra("coin", 200).putExtra("ticketNumber", ticket);
        ActivityController<CongratulationsDialogActivity4> controller = Robolectric.buildActivity(CongratulationsDialogActivity4.class, intent).setup();
        CongratulationsDialogActivity4 win = controller.get();
        assertEquals(app.getString(R.string.ticket_wining_coin, 200), ((TextView) win.findViewById(R.id.winning_coins)).getText().toString());
        win.findViewById(R.id.ticket_confirm).performClick();
        assertTrue(win.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(win).getResultCode());
    }
}
