package com.ixvoro.cash.christmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.TestBackend;
import com.ixvoro.cash.christmas.widget.ChristmasBeforeActivity;
import com.ixvoro.cash.main.widget.MainActivity;
import com.ixvoro.cash.util.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;

/**
 * The Christmas gift box against the backend stand-in (funid 49, clock christmas.now): the main
 * screen's gift icon, the countdown screen before Christmas, and opening boxes on Christmas day.
 */
@RunWith(RobolectricTestRunner.class)
public class ChristmasTest {

    private Application app;

    @Before
    public void signIn() throws Exception {
        // The gift icons jump without end; with the choreographer paused, idling the main looper
        // does not run frame after frame of that animation.
        ShadowChoreographer.setPaused(true);
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        TestBackend.signIn(app);
        // The box music is already cached, so nothing is downloaded; the player gets a data source.
        File music = new File(ImageLoader.cacheDir, "christmas1.mp3");
        music.getParentFile().mkdirs();
        music.createNewFile();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    @After
    public void clearClock() {
        System.clearProperty("christmas.now");
    }

    private static void setClock(int month, int day, int hour) {
        long millis = LocalDateTime.of(2030, month, day, hour, 30)
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        System.setProperty("christmas.now", String.valueOf(millis));
    }

    /** Opens the main screen and taps its gift icon once the icon shows; gives the started screen. */
    private Intent tapMainScreenGift() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View gift = main.findViewById(R.id.christmas_gift);
        TestBackend.await(() -> gift.getVisibility() == View.VISIBLE);
        shadowOf(app).clearNextStartedActivities();
        gift.performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    /** The text of the gift box's latest result dialog (the main screen may show dialogs of its own). */
    private static String dialogText() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            TextView content = (TextView) dialogs.get(i).findViewById(R.id.content);
            if (dialogs.get(i).isShowing() && content != null) {
                return content.getText().toString();
            }
        }
        return "";
    }

    @Test
    public void giftBeforeChristmasOpensTheCountdown() throws Exception {
        setClock(12, 22, 11);
        Intent started = tapMainScreenGift();
        assertEquals(ChristmasBeforeActivity.class.getName(), started.getComponent().getClassName());

        ChristmasBeforeActivity before = Robolectric.buildActivity(ChristmasBeforeActivity.class, started)
                .setup().get();
        TextView days = (TextView) before.findViewById(R.id.day);
        TestBackend.await(() -> "2".equals(days.getText().toString()));
        assertEquals("12", ((TextView) before.findViewById(R.id.hour)).getText().toString());
    }

    @Test
    public void countdownScreenOnChristmasDayHandsOverToTheBox() throws Exception {
        setClock(12, 25, 9);
        ChristmasBeforeActivity before = Robolectric.buildActivity(ChristmasBeforeActivity.class).setup().get();
        TestBackend.await(before::isFinishing);
        assertEquals(AwardActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void christmasDayBoxOpensOnceThenWaits() throws Exception {
        setClock(12, 25, 9);
        Intent started = tapMainScreenGift();
        assertEquals(AwardActivity.class.getName(), started.getComponent().getClassName());

        AwardActivity award = Robolectric.buildActivity(AwardActivity.class, started).setup().get();
        View openButton = award.findViewById(R.id.open_the_box);
        TestBackend.await(() -> openButton.getVisibility() == View.VISIBLE);

        View gift = award.findViewById(R.id.christmas_gift);
        gift.performClick();
        TestBackend.await(() -> award.findViewById(R.id.left_time).getVisibility() == View.VISIBLE);
        // The result dialog follows the opening animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("You got 100 coins!", dialogText());

        gift.performClick();
        TestBackend.await(() -> dialogText().startsWith("The next gift box opens in"));
    }

    @Test
    public void boxBeforeChristmasIsRefused() throws Exception {
        setClock(12, 20, 9);
        AwardActivity award = Robolectric.buildActivity(AwardActivity.class).setup().get();
        View leftTime = award.findViewById(R.id.left_time);
        TestBackend.await(() -> leftTime.getVisibility() == View.VISIBLE);

        award.findViewById(R.id.christmas_gift).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("The gift boxes open on Christmas day.", dialogText());
        assertEquals(View.GONE, award.findViewById(R.id.open_the_box).getVisibility());
    }
}
