package com.ixvoro.cash.attendance.request;

import com.ixvoro.cash.util.AnnouncementApi;

/**
 * Background step: passes the id given to request() to AnnouncementApi, which calls back with
 * onListReady.
 */
class AttendanceLoadTask implements Runnable {
    final String userId;
    final AttendanceRequester requester;

    AttendanceLoadTask(AttendanceRequester requester, String userId) {
        this.requester = requester;
        this.userId = userId;
    }

    @Override
    public void run() {
        AnnouncementApi.request(requester.context, userId, requester);
    }
}
