package com.ixvoro.cash.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ixvoro.cash.R;
import com.ixvoro.cash.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;

/**
 * The reward video: the server allows a few a day (funid 22), then the screen refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    private Application app;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        // The main screen's gift icon jumps for ever: frames come only when the test moves the clock.
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        TestBackend.signIn(app);
    }

    private VideoActivity play() {
        return Robolectric.buildActivity(VideoActivity.class, launch()).setup().get();
    }

    /** Launches a video as the app does and gives the screen's intent. */
    private Intent launch() {
        shadowOf(app).clearNextStartedActivities();
        new VideoLauncher(app, new VideoLaunchCallback() {
            @Override
            public void onVideoShown() {
                events.add("shown");
            }

            @Override
            public void onVideoCompleted() {
                events.add("completed");
            }

            @Override
            public void onVideoFailed(String message) {
                events.add(message);
            }
        }).launch();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aVideoPlaysToTheEnd() throws Exception {
        VideoActivity screen = play();
        TestBackend.await(screen::isFinishing);
        assertEquals("[shown, completed]", events.toString());
    }

    @Test
    public void aSkippedVideoIsNotReportedAsWatched() throws Exception {
        // The screen is not started, so the stand-in plays nothing of its own.
        VideoActivity screen = Robolectric.buildActivity(VideoActivity.class, launch()).get();
        screen.onVideoCompleted("rewardedVideoZone", true);
        assertTrue(screen.isFinishing());
        assertEquals("[]", events.toString());
    }

    @Test
    public void onceTheDaysVideosAreWatchedTheScreenRefuses() throws Exception {
        for (int i = 0; i < 3; i++) {
            VideoActivity screen = play();
            TestBackend.await(screen::isFinishing);
        }
        events.clear();
        VideoActivity screen = play();
        TestBackend.await(screen::isFinishing);
        assertEquals("[" + app.getString(R.string.video_finished) + "]", events.toString());
    }
}
