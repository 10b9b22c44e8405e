package com.ixvoro.cash.attendance.presenter;

import android.content.Context;

/**
 * Asks for the daily notices of a day.
 */
public interface AttendanceContract {
    void loadAttendance(Context context, String date);
}
