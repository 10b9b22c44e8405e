package com.ixvoro.cash.wall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ixvoro.cash.TestBackend;
import com.ixvoro.cash.wall.bean.WallTaskBean;
import com.ixvoro.cash.wall.util.DialogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The offer wall (funid 38), an offer's detail, its start (46), store link and bonus (48).
 */
@RunWith(RobolectricTestRunner.class)
public class IntegralwallActivityTest {

    private Application app;

    @Before
    public void signIn() throws Exception {
        WallTestSupport.forget(com.ixvoro.cash.wall.cache.WallTaskManager.class);
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        TestBackend.signIn(app);
    }

    private ListView openWall() throws Exception {
        IntegralwallActivity wall = Robolectric.buildActivity(IntegralwallActivity.class).setup().get();
        final ListView list = WallTestSupport.find(wall.getWindow().getDecorView(), ListView.class).get(0);
        TestBackend.await(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    @Test
    public void showsTheOffersWithTheirTotalsAndOpensTheTappedOne() throws Exception {
        ListView list = openWall();
        assertEquals(2, list.getAdapter().getCount());
        // Coins still to earn on the two offers (200 + 100), none earned yet.
        WallTestSupport.text(list.getRootView(), "300 coins");
        WallTestSupport.text(list.getRootView(), "0 coins");

        list.performItemClick(null, 1, 1);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(WallDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3002, ((WallTaskBean) detail.getSerializableExtra("wall_detail")).getApp().getCamp_id());
    }

    @Test
    public void leavesOutOffersWhoseAppIsInstalled() throws Exception {
        WallTestSupport.install(app, "com.example.luckypuzzle");
        ListView list = openWall();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(3002, ((WallTaskBean) list.getAdapter().getItem(0)).getApp().getCamp_id());
    }

    @Test
    public void aReplacedPackageRedrawsItsOfferAsOpen() throws Exception {
        // The observer registers its receiver on the first context it gets: this test's.
        WallTestSupport.forget(com.ixvoro.cash.wall.util.AppChangeObserver.class);
        ListView list = openWall();
        layOut(list);
        WallTestSupport.text(list.getChildAt(1), "Install");
        WallTestSupport.install(app, "com.example.dailyweather");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED, android.net.Uri.parse("package:com.example.dailyweather")));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        layOut(list);
        WallTestSupport.text(list.getChildAt(1), "Open");
        WallTestSupport.text(list.getChildAt(0), "Install");
    }

    private static void layOut(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void installStartsTheOfferAndOpenPaysItsBonusOnce() throws Exception {
        ListView list = openWall();
        list.performItemClick(null, 0, 0);
        ActivityController<WallDetailActivity> controller =
                Robolectric.buildActivity(WallDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        controller.windowFocusChanged(true);
        WallDetailActivity detail = controller.get();

        clickAndAwaitCoinRefresh(detail, "Install");
        assertEquals(100, WallTestSupport.balance(app));
        // The offer's link leads to the store.
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TestBackend.await(dialog::isFinishing);
        assertEquals("market://details?id=com.example.luckypuzzle", shadowOf(app).getNextStartedActivity().getDataString());

        WallTestSupport.install(app, "com.example.luckypuzzle");
        controller.pause().resume();
        clickAndAwaitCoinRefresh(detail, "Open");
        assertEquals("com.example.luckypuzzle", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertEquals(300, WallTestSupport.balance(app));

        // A second claim of the same offer pays nothing.
        clickAndAwaitCoinRefresh(detail, "Open");
        assertEquals(300, WallTestSupport.balance(app));
    }

    /** Clicks the detail's button; the server's answer (46 or 48) ends in a coin refresh. */
    private void clickAndAwaitCoinRefresh(WallDetailActivity detail, String button) throws Exception {
        final int broadcasts = shadowOf(app).getBroadcastIntents().size();
        WallTestSupport.text(detail.getWindow().getDecorView(), button).performClick();
        TestBackend.await(() -> shadowOf(app).getBroadcastIntents().size() > broadcasts);
    }
}
