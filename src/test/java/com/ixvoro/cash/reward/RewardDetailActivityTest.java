package com.ixvoro.cash.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.TestBackend;
import com.ixvoro.cash.common.Constants;
import com.ixvoro.cash.reward.exchange.BalanceInsufficientDialog;
import com.ixvoro.cash.reward.exchange.OrderCoinDialog;
import com.ixvoro.cash.reward.manager.RewardDataManager;
import com.ixvoro.cash.reward.model.RewardModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The gift-card order screen against the stand-in: the confirm dialog, the balance check (funid 13)
 * and the order (funid 2) with its rules.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardDetailActivityTest {

    private Application app;

    @Before
    public void signIn() throws Exception {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        TestBackend.signIn(app);
        // The order checks the balance through this manager, which keeps the context it was made with.
        TestBackend.forget(RewardDataManager.class);
    }

    /** Opens the screen as RewardFragment.openDetail does; a new account holds 100 coins. */
    private RewardDetailActivity open(int cardId, int coins, String email) {
        Intent intent = new Intent(app, RewardDetailActivity.class)
                .putExtra("reward_coin", coins).putExtra("reward_title", "PayPal")
                .putExtra("reward_price", "$" + coins / 100).putExtra("rewrad_card_id", cardId)
                .putExtra("reward_card_detail_desc", "rule one#rule two");
        RewardDetailActivity activity = Robolectric.buildActivity(RewardDetailActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.email_address)).setText(email);
        activity.findViewById(R.id.reward_detail_order).performClick();
        return activity;
    }

    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OrderCoinDialog);
        dialog.findViewById(R.id.base_ok).performClick();
    }

    /** The app's toasts carry their text in their own view. */
    static String toastText() {
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast()
                .getView().findViewById(R.id.text_content)).getText().toString();
    }

    @Test
    public void orderSpendsTheCoinsAndIsListedAsVerifying() throws Exception {
        RewardDetailActivity activity = open(101, 100, "me@example.com");
        assertEquals("rule one\nrule two", ((TextView) activity.findViewById(R.id.use_rule)).getText().toString());
        confirm();
        String success = app.getString(R.string.order_success);
        TestBackend.await(() -> success.equals(toastText()));
        assertTrue(activity.orderButton.isEnabled());
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "update_offer_history".equals(i.getAction())));

        // The server took the coins: the balance (funid 13) is now 0.
        final int[] balance = {-1};
        new RewardModel().loadBalance(app, new RewardModel.BalanceListener() {
            @Override
            public void onBalance(int coins, int total, int frozen) {
                balance[0] = coins;
            }

            @Override
            public void onBalanceError() {
            }
        });
        TestBackend.await(() -> balance[0] == 0);
    }

    @Test
    public void tooFewCoinsShowsTheBalanceDialogWhoseOkOpensTheEarnTab() throws Exception {
        RewardDetailActivity activity = open(102, 500, "me@example.com");
        confirm();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof BalanceInsufficientDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(activity.orderButton.isEnabled());
        dialog.findViewById(R.id.ok).performClick();
        assertEquals(Constants.RESULT_CODE_TASK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void badEmailIsRefusedBeforeAnyOrder() {
        RewardDetailActivity activity = open(101, 100, "not-an-email");
        assertFalse(ShadowDialog.getLatestDialog() instanceof OrderCoinDialog);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.orderButton.isEnabled());
    }

    @Test
    public void serverRefusalIsShownWithItsMessage() throws Exception {
        // A card the server does not list: the balance check passes, the order is refused.
        open(999, 0, "me@example.com");
        confirm();
        String expected = app.getString(R.string.order_fail) + " unknown gift card";
        TestBackend.await(() -> expected.equals(toastText()));
    }

    @Test
    public void countryPickerSetsTheCountry() {
        Intent intent = new Intent(app, RewardDetailActivity.class).putExtra("rewrad_card_id", 101)
                .putExtra("reward_card_detail_desc", "");
        Activity activity = Robolectric.buildActivity(RewardDetailActivity.class, intent).setup().get();
        TextView country = (TextView) activity.findViewById(R.id.email_country);
        long now = SystemClock.uptimeMillis();
        country.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.btn_confirm).performClick();
        assertFalse(popup.isShowing());
        assertFalse(country.getText().toString().isEmpty());
    }
}
