package com.ixvoro.cash.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixvoro.cash.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GiftBoxReporterTest {

    private static List<String> reported() {
        return ShadowLog.getLogsForTag("statistics").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void knownEventsAreReportedWithUserAndCode() {
        Application app = RuntimeEnvironment.getApplication();
        PrefsHelper.putString(app, "giftbox_uid", "u42");
        PrefsHelper.putString(app, "giftbox_account", "acc7");

        GiftBoxReporter.reportEventWithCode(app, "2007");
        GiftBoxReporter.reportAdEventType1(app, "10992_79420", "friend_ad");

        List<String> lines = reported();
        assertEquals(2, lines.size());
        assertTrue(lines.get(0), lines.get(0).contains("|1|1|acc7|u42||2|2007|"));
        assertTrue(lines.get(1), lines.get(1).contains("|acc7|u42|10992_79420|1|1604|"));
        // The basic part comes first: time, app key, an empty channel, version name.
        assertTrue(lines.get(0), lines.get(0).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\|YOUR_APP_KEY\\|\\|1\\.0\\|.*"));
    }

    @Test
    public void unknownCodesAndAdTypesAreNotReported() {
        Application app = RuntimeEnvironment.getApplication();

        GiftBoxReporter.reportEventWithCode(app, "0000");
        GiftBoxReporter.reportAdEventType2(app, "10992_1", "reconnect_ad");

        assertTrue(reported().isEmpty());
    }
}
