package com.ixvoro.cash.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.TestBackend;
import com.ixvoro.cash.application.ApplicationProxy;
import com.ixvoro.cash.reward.manager.OfferStateStore;
import com.ixvoro.cash.reward.manager.RewardDataManager;
import com.ixvoro.cash.wall.WallTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The reward screens of the other app version: discount cards (funid 33), the offers not counted
 * (funid 45), the purchase-fail help and the purchase-success page.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherRewardScreensTest {

    private Application app;

    @Before
    public void signIn() throws Exception {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        TestBackend.signIn(app);
        // The order checks the balance through this manager, which keeps the context it was made with.
        TestBackend.forget(RewardDataManager.class);
    }

    @Test
    public void discountCardsCountDownAndAreOrderedLikeRewardCards() throws Exception {
        RewardDiscountActivity activity = Robolectric.buildActivity(RewardDiscountActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listview);
        // One header row plus the cards of the catalogue.
        TestBackend.await(() -> list.getAdapter().getCount() > 1);
        TextView countdown = (TextView) activity.findViewById(R.id.tv_countdown);
        assertNotEquals("The event is over ", countdown.getText().toString());

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getLongExtra("reward_discount_countdown", 0) > 0);

        // The order screen shows the card and orders it (funid 2): 80 of the new account's 100 coins.
        RewardDetailActivity order = Robolectric.buildActivity(RewardDetailActivity.class, detail).setup().get();
        assertEquals("PayPal", ((TextView) order.findViewById(R.id.title)).getText().toString());
        ((EditText) order.findViewById(R.id.email_address)).setText("me@example.com");
        order.findViewById(R.id.reward_detail_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.base_ok).performClick();
        TestBackend.await(() -> app.getString(R.string.order_success).equals(RewardDetailActivityTest.toastText()));
        assertEquals(20, WallTestSupport.balance(app));
    }

    @Test
    public void failHelpOpensTheInvalidOffersWhichLoadOnceThenComeFromTheCache() throws Exception {
        RewardPurchaseFailInstructionsActivity help =
                Robolectric.buildActivity(RewardPurchaseFailInstructionsActivity.class).setup().get();
        help.findViewById(R.id.tv_check).performClick();
        Intent next = shadowOf(help).getNextStartedActivity();
        assertEquals(InvalidOfferActivity.class.getName(), next.getComponent().getClassName());

        OfferStateStore.getInstance(ApplicationProxy.getContext()).setInvalidOffersLoaded(false);
        InvalidOfferActivity first = Robolectric.buildActivity(InvalidOfferActivity.class, next).setup().get();
        // A new account has none: the no-data text.
        TestBackend.await(() -> first.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);

        InvalidOfferActivity second = Robolectric.buildActivity(InvalidOfferActivity.class).setup().get();
        assertEquals(View.VISIBLE, second.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void invalidOffersLoadAgainWhenTheFirstVisitEndedBeforeItsAnswer() throws Exception {
        // The first visit marks the offers loaded as its request starts; nothing was stored.
        OfferStateStore.getInstance(ApplicationProxy.getContext()).setInvalidOffersLoaded(true);
        InvalidOfferActivity again = Robolectric.buildActivity(InvalidOfferActivity.class).setup().get();
        TestBackend.await(() -> again.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void purchaseSuccessAsksForARatingUntilOneIsRecorded() {
        RewardPurchaseSuccessActivity activity =
                Robolectric.buildActivity(RewardPurchaseSuccessActivity.class).setup().get();
        assertEquals("Success", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
