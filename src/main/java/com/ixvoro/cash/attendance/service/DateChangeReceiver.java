package com.ixvoro.cash.attendance.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvoro.cash.attendance.util.AttendanceManager;
import com.ixvoro.cash.util.DateUtils;
import com.ixvoro.cash.util.PrefsHelper;

public class DateChangeReceiver extends BroadcastReceiver {

    AttendanceManager attendanceManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        String nowTime = DateUtils.currentTime();
        // Only an exact midnight reading resets the stored interval.
        if ("00:00:00".equals(nowTime)) {
            //重置
            PrefsHelper.put(context, "announce_server_interval", 0L);
        }
        // Today's date is what gets sent as the request id.
        String today = DateUtils.formatDateString(DateUtils.currentDateTime());
        long now = System.currentTimeMillis();

        long gap = now - PrefsHelper.getLong(context, "user_time");
        int next_time_gap = PrefsHelper.getInt(context, "next_time");

        // next_time is in minutes. With 30, a request goes out once more than 1,799,500 ms have
        // passed since user_time.
        if (gap > next_time_gap * 1000 * 60 - 500) {
            if (null == attendanceManager) {
                attendanceManager = new AttendanceManager(context);
            }
            if (null == context || today.equals("")) {
                return;
            }

            //发起签到
            PrefsHelper.put(context, "user_time", now);
            attendanceManager.loadAttendance(context, today);
        }
    }

}
