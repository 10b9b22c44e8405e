package com.ixvoro.cash.announce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.TestBackend;
import com.ixvoro.cash.main.widget.MainActivity;
import com.ixvoro.cash.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The announcement ticker of the rewards tab, fed by funid 11 no more often than the server asks.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementTest {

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
    public void theRewardsTabShowsTheServersAnnouncements() throws Exception {
        PrefsHelper.putLong(app, "announce_server_interval", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.await(() -> main.findViewById(R.id.notice) != null
                && ((TextView) main.findViewById(R.id.notice)).getText().toString().startsWith("Welcome!"));
        TextView notice = (TextView) main.findViewById(R.id.notice);
        assertTrue(notice.getText().toString().contains("Invite your friends"));
        // The server's next_time (300 s) becomes the interval, kept in milliseconds.
        assertEquals(300000L, PrefsHelper.getLong(app, "announce_server_interval"));
    }

    @Test
    public void withinTheIntervalTheSavedTextStays() throws Exception {
        PrefsHelper.putLong(app, "announce_server_interval", 300000L);
        PrefsHelper.putLong(app, "announce_last_time", System.currentTimeMillis());
        PrefsHelper.putString(app, "announce_ment", "Saved line   ");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.await(() -> main.findViewById(R.id.notice) != null);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals("Saved line   ", ((TextView) main.findViewById(R.id.notice)).getText().toString());
    }
}
