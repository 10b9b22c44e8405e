package com.ixvoro.cash.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.TestBackend;
import com.ixvoro.cash.bean.MessageBean;
import com.ixvoro.cash.util.PrefsHelper;
import com.ixvoro.cash.wall.WallTestSupport;
import com.ixvoro.cash.webview.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The messages screen: its cache (pref "messages"), the load from the server (funid 39), a tapped
 * message opened as a web page, and "mark all read".
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // The observer registers its receiver on the first context it gets: this test's.
        WallTestSupport.forget(com.ixvoro.cash.reward.monitor.NetStateObserver.class);
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        PrefsHelper.putString(app, "messages", "");
    }

    @Test
    public void loadsWhenTheNetworkComesAndOpensATappedMessageAsAWebPage() throws Exception {
        TestBackend.signIn(app);
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data).getVisibility());

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        final ListView list = (ListView) activity.findViewById(R.id.list);
        TestBackend.await(() -> list.getAdapter().getCount() == 2 && list.getVisibility() == View.VISIBLE);

        list.performItemClick(null, 1, 1);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.site.example/messages/new_cards.html", page.getStringExtra("url"));
        assertTrue(((MessageBean) list.getAdapter().getItem(1)).isRead());
        assertTrue(PrefsHelper.getString(app, "messages").contains("\"read\":true"));
    }

    @Test
    public void aRefusedLoadOffersARetryThatAddsTheNewMessagesToTheCache() throws Exception {
        PrefsHelper.putString(app, "giftbox_uid", "");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        final View retry = activity.findViewById(R.id.refresh_layout);
        TestBackend.await(() -> retry.getVisibility() == View.VISIBLE);

        TestBackend.signIn(app);
        retry.performClick();
        final ListView list = (ListView) activity.findViewById(R.id.list);
        TestBackend.await(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(2, list.getAdapter().getCount());

        // The server gives each message once; a second load leaves the cache as it is.
        retry.performClick();
        TestBackend.await(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void markAllReadTellsWhetherAnythingWasUnread() {
        PrefsHelper.putString(app, "messages",
                "[{\"title\":\"Hello\",\"content\":\"http://www.site.example/a.html\",\"time\":\"2026-12-01 09:00:00\",\"read\":false}]");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        View removeAll = activity.findViewById(R.id.remove_all);

        removeAll.performClick();
        assertEquals(app.getString(R.string.no_unread_notice), WallTestSupport.toastText());
        assertTrue(PrefsHelper.getString(app, "messages").contains("\"read\":true"));
        removeAll.performClick();
        assertEquals(app.getString(R.string.have_unread_notice), WallTestSupport.toastText());
    }
}
