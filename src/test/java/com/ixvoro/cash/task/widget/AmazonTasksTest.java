package com.ixvoro.cash.task.widget;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;
import android.widget.ListView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.TestBackend;
import com.ixvoro.cash.bean.AmazonTaskBean;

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
import java.util.List;

/**
 * The Amazon task screens against the backend stand-in: the list (funid 29), the detail page, the
 * product page's browse countdown (funid 30) and its order-id upload (funid 32).
 */
@RunWith(RobolectricTestRunner.class)
public class AmazonTasksTest {

    private Application app;
    private final List<String> broadcasts = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        TestBackend.signIn(app);
        IntentFilter filter = new IntentFilter("go_to_history_offer");
        filter.addAction("update_task_product");
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, filter);
    }

    private AmazonTasksActivity openList() throws Exception {
        AmazonTasksActivity list = Robolectric.buildActivity(AmazonTasksActivity.class).setup().get();
        TestBackend.await(() -> rows(list) == 3);
        return list;
    }

    private static int rows(AmazonTasksActivity list) {
        return ((ListView) list.findViewById(R.id.amazon_tasks)).getAdapter().getCount();
    }

    /** The product page of the list's task at this position, opened as the detail page opens it. */
    private AmazonTaskProductDetailActivity openProduct(AmazonTasksActivity list, int position) {
        ListView listView = (ListView) list.findViewById(R.id.amazon_tasks);
        listView.performItemClick(null, position, position);
        Intent detailIntent = shadowOf(app).getNextStartedActivity();
        AmazonTaskDetailActivity detail = Robolectric.buildActivity(AmazonTaskDetailActivity.class, detailIntent).setup().get();
        detail.findViewById(R.id.go_to_task).performClick();
        Intent productIntent = shadowOf(app).getNextStartedActivity();
        assertFalse(productIntent.getBooleanExtra("isHistory", true));
        return Robolectric.buildActivity(AmazonTaskProductDetailActivity.class, productIntent).setup().get();
    }

    @Test
    public void historyButtonAsksForTheHistoryAndCloses() throws Exception {
        AmazonTasksActivity list = openList();
        list.findViewById(R.id.history).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(broadcasts.contains("go_to_history_offer"));
        assertTrue(list.isFinishing());
    }

    @Test
    public void browsingAProductForTheCountdownCreditsItAndDropsItFromTheList() throws Exception {
        AmazonTasksActivity list = openList();
        AmazonTaskProductDetailActivity product = openProduct(list, 0);
        assertEquals(9001, product.task.getBusiness_id());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(11));
        TestBackend.await(() -> broadcasts.contains("update_task_product"));
        TestBackend.await(() -> rows(list) == 2);
    }

    @Test
    public void anOrderIdIsTakenOnlyInAmazonFormAndOnlyOnce() throws Exception {
        AmazonTasksActivity list = openList();
        AmazonTaskProductDetailActivity product = openProduct(list, 1);
        EditText orderId = (EditText) product.findViewById(R.id.order_id);
        orderId.setText("123-45");
        assertFalse(product.commitButton.isEnabled());
        orderId.setText("111-2222222-3333333");
        assertTrue(product.commitButton.isEnabled());
        product.commitButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.base_ok).performClick();
        TestBackend.await(product::isFinishing);

        TestBackend.await(() -> rows(list) == 2);
        // The same order id for the review task is refused with the server's reason.
        AmazonTaskProductDetailActivity review = openProduct(list, 1);
        AmazonTaskBean task = review.task;
        assertEquals(2, task.getBusiness_type());
        ((EditText) review.findViewById(R.id.order_id)).setText("111-2222222-3333333");
        int toasts = ShadowToast.shownToastCount();
        review.commitButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.base_ok).performClick();
        TestBackend.await(() -> ShadowToast.shownToastCount() > toasts);
        assertFalse(review.isFinishing());
    }
}
