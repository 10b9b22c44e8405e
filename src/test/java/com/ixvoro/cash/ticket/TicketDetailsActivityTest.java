package com.ixvoro.cash.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvoro.cash.R;
import com.ixvoro.cash.TestBackend;
import com.ixvoro.cash.ticket.guide.GuideTicketUtils;
import com.ixvoro.cash.ticket.model.TicketDetailsRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The betting screen against the backend stand-in: its page (funid 40), buying (41) through the
 * purchase dialog, the result screen, the redirect to the bets and the first-visit guide.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketDetailsActivityTest {

    private Application app;

    @Before
    public void signIn() throws Exception {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        TestBackend.signIn(app);
        GuideTicketUtils.setTicketGuideDue(app, false);
    }

    /** Runs main-looper work, moving the clock on, until the condition holds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The text of the app's last toast (ToastUtils shows its own view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.text_content)).getText().toString();
    }

    private TicketDetailsActivity openWithBalance(String balance) throws InterruptedException {
        TicketDetailsActivity activity = Robolectric.buildActivity(TicketDetailsActivity.class).setup().get();
        waitFor(() -> balance.equals(text(activity, R.id.tv_balance)));
        return activity;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void autoSelectedNumbersAreBoughtAndShownOnTheResultScreen() throws Exception {
        TicketDetailsActivity activity = openWithBalance("100");
        assertEquals("20", text(activity, R.id.tv_price));
        activity.findViewById(R.id.tv_auto_select).performClick();
        activity.findViewById(R.id.tv_buy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.item_shoppingcart_list_item_num)).setText("2");
        dialog.findViewById(R.id.purchase_btn).performClick();

        waitFor(() -> "60".equals(text(activity, R.id.tv_balance)));
        assertFalse(dialog.isShowing());
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(TicketPurchaseResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(5, result.getIntegerArrayListExtra("whiteBalls").size());
        assertTrue(result.getIntExtra("redBall", 0) >= 1);

        TicketPurchaseResultActivity resultScreen =
                Robolectric.buildActivity(TicketPurchaseResultActivity.class, result).setup().get();
        assertTrue(text(resultScreen, R.id.tips_next_round).contains(result.getStringExtra("next_open_date")));
        resultScreen.findViewById(R.id.tv_history).performClick();
        assertEquals(TicketHistoryActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void picksAreCheckedAndTheCountIsHeldToTheBalance() throws Exception {
        TicketDetailsActivity activity = openWithBalance("100");
        activity.findViewById(R.id.tv_buy).performClick();
        assertEquals(app.getString(R.string.ticket_pick_whites), toast());
        RecyclerView whites = (RecyclerView) activity.findViewById(R.id.white_balls);
        for (int i = 0; i < 6; i++) {
            whites.getChildAt(i).findViewById(R.id.tv_white).performClick();
        }
        assertEquals(app.getString(R.string.white_balls_more), toast());
        activity.findViewById(R.id.tv_buy).performClick();
        assertEquals(app.getString(R.string.ticket_pick_red), toast());
        ((RecyclerView) activity.findViewById(R.id.red_balls)).getChildAt(0).findViewById(R.id.tv_red).performClick();
        activity.findViewById(R.id.tv_buy).performClick();

        // 100 coins buy at most 5 tickets of 20.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText count = (EditText) dialog.findViewById(R.id.item_shoppingcart_list_item_num);
        count.setText("9");
        assertEquals("5", count.getText().toString());
        assertEquals(app.getString(R.string.coins_is_insufficient), toast());
        dialog.findViewById(R.id.purchase_btn).performClick();
        waitFor(() -> "0".equals(text(activity, R.id.tv_balance)));
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), result.getIntegerArrayListExtra("whiteBalls"));
        assertEquals(1, result.getIntExtra("redBall", 0));

        // With no coins left the dialog refuses without asking the server.
        activity.findViewById(R.id.tv_auto_select).performClick();
        activity.findViewById(R.id.tv_buy).performClick();
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.purchase_btn).performClick();
        assertEquals(app.getString(R.string.coins_is_insufficient), toast());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void serverRefusesBadNumbersAndPurchasesBeyondTheBalance() throws Exception {
        final List<String> refusals = new ArrayList<>();
        TicketDetailsRequest.PurchaseCallback callback = new TicketDetailsRequest.PurchaseCallback() {
            @Override
            public void onPurchaseSucceeded(String date) {
                refusals.add("bought");
            }

            @Override
            public void onPurchaseFailed(String message) {
                refusals.add(message);
            }
        };
        TicketDetailsRequest request = new TicketDetailsRequest();
        request.purchase(app, Arrays.asList(1, 1, 2, 3, 4), 5, 1, callback);
        waitFor(() -> refusals.size() == 1);
        request.purchase(app, Arrays.asList(1, 2, 3, 4, 70), 5, 1, callback);
        waitFor(() -> refusals.size() == 2);
        request.purchase(app, Arrays.asList(1, 2, 3, 4, 5), 6, 6, callback);
        waitFor(() -> refusals.size() == 3);
        String badNumbers = "please pick 5 different white numbers and 1 red number";
        assertEquals(Arrays.asList(badNumbers, badNumbers, "not enough coins"), refusals);
    }

    @Test
    public void betHistoryRedirectOpensTheBetsTab() throws Exception {
        // As MainActivity starts it for the action redirect_bet_history.
        Intent details = new Intent(app, TicketDetailsActivity.class).putExtra("redirect", "redirect_bet_history");
        Robolectric.buildActivity(TicketDetailsActivity.class, details).setup();
        Intent history = shadowOf(app).getNextStartedActivity();
        assertEquals(TicketHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(1, history.getIntExtra("tab", 0));
    }

    @Test
    public void firstVisitWalksThroughTheThreeGuidesOnce() throws Exception {
        GuideTicketUtils.setTicketGuideDue(app, true);
        openWithBalance("100");
        PopupWindow first = shadowOf(app).getLatestPopupWindow();
        assertTrue(first.isShowing());
        first.getContentView().findViewById(R.id.ic_next).performClick();
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != first);
        PopupWindow second = shadowOf(app).getLatestPopupWindow();
        second.getContentView().findViewById(R.id.ic_next).performClick();
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != second);
        PopupWindow third = shadowOf(app).getLatestPopupWindow();
        third.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertFalse(first.isShowing() || second.isShowing() || third.isShowing());
        assertFalse(GuideTicketUtils.isTicketGuideDue(app));
    }
}
