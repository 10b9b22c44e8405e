package com.ixvoro.cash.attendance.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ixvoro.cash.TestBackend;
import com.ixvoro.cash.attendance.util.AttendNotificationEmptyActivity;
import com.ixvoro.cash.main.widget.MainActivity;
import com.ixvoro.cash.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DailyServiceTest {

    @Test
    public void aClockTickPostsTheDaysNoticesAndATapOpensTheirRedirect() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.start();
        TestBackend.signIn(app);
        // The Application started the service; run it as Android would.
        Intent started = shadowOf(app).getAllStartedServices().stream()
                .filter(intent -> DailyService.class.getName().equals(intent.getComponent().getClassName()))
                .findFirst().get();
        Robolectric.buildService(DailyService.class, started).create().startCommand(0, 1);

        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        TestBackend.await(() -> shadowOf(manager).size() == 2);
        Notification notice = shadowOf(manager).getNotification(701);
        assertEquals("Your daily bonus is waiting", shadowOf(notice).getContentTitle());
        assertEquals(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND, notice.defaults);

        // Within the server's wait (next_time, 30 minutes) a tick asks nothing.
        long asked = PrefsHelper.getLong(app, "user_time");
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, PrefsHelper.getInt(app, "next_time"));
        assertEquals(asked, PrefsHelper.getLong(app, "user_time"));

        Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
        AttendNotificationEmptyActivity empty =
                Robolectric.buildActivity(AttendNotificationEmptyActivity.class, tap).create().get();
        Intent opened = shadowOf(empty).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("redirect_dailyoffer", opened.getAction());
    }
}
