package com.ixvoro.cash.lottery;

import static com.ixvoro.cash.ticket.TicketDetailsActivityTest.waitFor;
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

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.ixvoro.cash.R;
import com.ixvoro.cash.TestBackend;
import com.ixvoro.cash.dialog.CongratulationsDialogActivity3;
import com.ixvoro.cash.dialog.LotteryFailDialog;
import com.ixvoro.cash.lottery.share.ShareCoinDialog;
import com.ixvoro.cash.lottery.view.LotteryPlateView;
import com.ixvoro.cash.lottery.widget.LotteryActivity;
import com.ixvoro.cash.main.account.AccountUtil;
import com.ixvoro.cash.ticket.TicketDetailsActivityTest;
import com.ixvoro.cash.ticket.model.TicketDetailsRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * The lucky wheel against the backend stand-in: its prizes and free spins (funid 8), spinning (9),
 * what a spin costs once the free ones are used, and the share-coins dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class LotteryActivityTest {

    private Application app;

    @Before
    public void signIn() throws Exception {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        TestBackend.signIn(app);
    }

    @After
    public void clearPrize() {
        System.clearProperty("tickets.prize");
    }

    private LotteryActivity openWithFreeSpins(Intent intent, int free) throws InterruptedException {
        if (intent == null) {
            intent = new Intent(app, LotteryActivity.class);
        }
        LotteryActivity activity = Robolectric.buildActivity(LotteryActivity.class, intent).setup().get();
        waitFor(() -> app.getString(R.string.left_time, free).equals(text(activity, R.id.left_time)));
        return activity;
    }

    private static String text(LotteryActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the pointer and waits until the plate has stopped and the balance shows. */
    private static void spin(LotteryActivity activity, String balance) throws InterruptedException {
        View pointer = activity.findViewById(R.id.pointer_plate);
        pointer.performClick();
        assertFalse(pointer.isEnabled());
        LotteryPlateView plate = (LotteryPlateView) activity.findViewById(R.id.plate);
        waitFor(() -> pointer.isEnabled() && !plate.isRunning());
        assertEquals(balance, text(activity, R.id.balance));
    }

    @Test
    public void aSpinPaysItsPrize() throws Exception {
        System.setProperty("tickets.prize", "5");
        LotteryActivity activity = openWithFreeSpins(null, 3);
        assertEquals("100", text(activity, R.id.balance));
        spin(activity, "150");
        assertEquals(app.getString(R.string.left_time, 2), text(activity, R.id.left_time));
        Intent congrats = shadowOf(app).getNextStartedActivity();
        assertEquals(CongratulationsDialogActivity3.class.getName(), congrats.getComponent().getClassName());
        assertEquals(50, congrats.getIntExtra("earn", 0));
    }

    @Test
    public void anAutoSpinShowsItsWinAndThenClosesTheWheel() throws Exception {
        System.setProperty("tickets.prize", "5");
        AccountUtil.setAutoSpin(app, true);
        LotteryActivity activity = Robolectric.buildActivity(LotteryActivity.class).setup().get();
        View result = activity.findViewById(R.id.result_layout);
        waitFor(() -> result.getVisibility() == View.VISIBLE);
        waitFor(activity::isFinishing);
    }

    @Test
    public void afterTheFreeSpinsASpinCostsTenCoinsAndIsRefusedWithoutThem() throws Exception {
        System.setProperty("tickets.prize", "1");
        buyTickets(3);
        LotteryActivity activity = openWithFreeSpins(null, 3);
        spin(activity, "40");
        spin(activity, "40");
        spin(activity, "40");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.timer).getVisibility());
        spin(activity, "30");
        spin(activity, "20");

        // The coins go elsewhere meanwhile: the server refuses the spin the screen still allows.
        buyTickets(1);
        spin(activity, "20");
        Dialog failure = ShadowDialog.getLatestDialog();
        assertTrue(failure instanceof LotteryFailDialog && failure.isShowing());

        // Reopened with no free spin and no coins, the wheel refuses without asking.
        activity = openWithFreeSpins(null, 0);
        activity.findViewById(R.id.pointer_plate).performClick();
        assertEquals(app.getString(R.string.no_left_time), TicketDetailsActivityTest.toast());
        assertTrue(activity.findViewById(R.id.pointer_plate).isEnabled());
    }

    @Test
    public void shareCoinDialogSharesTheStoreLink() throws Exception {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] shared = new String[1];
        ShareDialog facebook = new ShareDialog(main);
        facebook.registerCallback(null, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                shared[0] = result.getPostId();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        });
        ShareCoinDialog dialog = new ShareCoinDialog(main);
        dialog.showShareDialog(0, facebook);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.base_ok).performClick();
        waitFor(() -> shared[0] != null);
        assertFalse(dialog.isShowing());
        assertEquals("https://play.google.com/store/apps/details?id=com.ixvoro.cash", shared[0]);
    }

    private void buyTickets(int count) throws InterruptedException {
        final boolean[] done = new boolean[1];
        new TicketDetailsRequest().purchase(app, Arrays.asList(1, 2, 3, 4, 5), 6, count,
                new TicketDetailsRequest.PurchaseCallback() {
                    @Override
                    public void onPurchaseSucceeded(String date) {
                        done[0] = true;
                    }

                    @Override
                    public void onPurchaseFailed(String message) {
                        throw new AssertionError(message);
                    }
                });
        waitFor(() -> done[0]);
    }
}
