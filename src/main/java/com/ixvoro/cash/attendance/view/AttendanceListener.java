package com.ixvoro.cash.attendance.view;

import com.ixvoro.cash.bean.NotificationInformationsBean;

/**
 * Hears the server's daily notices, or why they could not be had.
 */
public interface AttendanceListener {
    void onSuccess(NotificationInformationsBean notificationInformationsBean);

    void onFailure(String error);
}
