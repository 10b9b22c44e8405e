package com.ixvoro.cash.attendance.presenter;

import android.content.Context;

import com.ixvoro.cash.attendance.request.AttendanceRequest;
import com.ixvoro.cash.attendance.request.AttendanceRequester;
import com.ixvoro.cash.attendance.view.AttendanceListener;
import com.ixvoro.cash.bean.NotificationInformationsBean;

/**
 * Hands requests to an AttendanceRequester and relays both outcomes unchanged to the listener.
 */
public class AttendancePresenter implements AttendanceRequester.AttendanceCallback,
        AttendanceContract {

    private AttendanceListener listener;
    private AttendanceRequest requester;

    public AttendancePresenter(AttendanceListener listener) {
        this.listener = listener;
        this.requester = new AttendanceRequester();
    }

    @Override
    public void loadAttendance(Context context, String advertising_id) {
        requester.request(context, advertising_id, this);
    }

    @Override
    public void onSuccess(NotificationInformationsBean notificationInformationsBean) {
        listener.onSuccess(notificationInformationsBean);
    }

    @Override
    public void onFailure(String error) {
        listener.onFailure(error);
    }
}
