package com.zz.push.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ToggleButton;

import com.ixvoro.cash.R;
import com.ixvoro.cash.TestBackend;
import com.ixvoro.cash.task.DailySignActivity;
import com.ixvoro.cash.pref.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationControllerTest {

    @Test
    public void switchingPushOnPollsAndShowsMessagesWithAnId() throws Exception {
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "push-test-device");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // The daily-sign screen's switch, turned on.
        ToggleButton toggle = (ToggleButton) Robolectric.buildActivity(DailySignActivity.class).setup().get()
                .findViewById(R.id.daily_detail_notify_tip);
        shadowOf(app).clearStartedServices();
        toggle.performClick();
        if (!toggle.isChecked()) {
            toggle.performClick();
        }
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PushService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(PushService.class, started).create().startCommand(0, 1);

        TestBackend.await(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("New gift cards", shadowOf(shown).getContentTitle().toString());
        assertEquals("Fresh gift cards are in the reward centre.", shadowOf(shown).getContentText().toString());
        assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS, shown.defaults);

        // An hour later the next poll brings a message without an id: it is dropped.
        PreferencesManager prefs = PreferencesManager.getInstance(app);
        long firstPoll = prefs.getLong("push_sdk_last_push_time", -1);
        // The poll time is recorded an hour back, as if the server's wait had passed.
        long hourAgo = firstPoll - Duration.ofMinutes(61).toMillis();
        prefs.saveLong("push_sdk_last_push_time", hourAgo);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        TestBackend.await(() -> prefs.getLong("push_sdk_last_push_time", -1) != hourAgo);
        Thread.sleep(200);
        List<Notification> all = shadowOf(notifications).getAllNotifications();
        assertEquals(1, all.size());
    }
}
