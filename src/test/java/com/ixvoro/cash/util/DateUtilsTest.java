package com.ixvoro.cash.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void durationsArePaddedAndHoursDoNotWrap() {
        assertEquals("01:02:03", DateUtils.formatDuration(3723000));
        assertEquals("100:00:00", DateUtils.formatDuration(360000000));
        assertEquals("00:00:00", DateUtils.formatDuration(999));
        assertEquals("01", DateUtils.formatHours(3723000));
        assertEquals("02", DateUtils.formatMinutes(3723000));
        assertEquals("03", DateUtils.formatSeconds(3723000));
        assertEquals("59", DateUtils.formatMinutes(3599000));
    }

    @Test
    public void dateStringsRoundTripAndBadInputGivesEmpty() {
        assertEquals("2016-12-24 08:05:09", DateUtils.formatDateString("2016-12-24 08:05:09"));
        assertEquals("", DateUtils.formatDateString("24/12/2016"));
        assertEquals(19, DateUtils.currentDateTime().length());
    }
}
