package com.ixvoro.cash.attendance.util;

import android.content.Context;
import android.content.Intent;

import com.ixvoro.cash.attendance.presenter.AttendanceContract;
import com.ixvoro.cash.attendance.presenter.AttendancePresenter;
import com.ixvoro.cash.attendance.service.DailyService;
import com.ixvoro.cash.attendance.view.AttendanceListener;
import com.ixvoro.cash.bean.NotificationInformationBean;
import com.ixvoro.cash.bean.NotificationInformationsBean;
import com.ixvoro.cash.util.LogUtil2;
import com.zz.push.notification.NotificationController;

public class AttendanceManager implements AttendanceListener {

    private AttendanceContract presenter;
    /**
     * Static, and overwritten by every constructor call. startDailyService and the notification
     * code use the most recent context.
     */
    private static Context appContext;

    public AttendanceManager(Context context) {
        appContext = context;
        presenter = new AttendancePresenter(this);
    }

    /**
     * Requires a prior constructor call, since appContext is set only there.
     */
    public static void startDailyService() {
        Intent dailyService = new Intent(appContext, DailyService.class);
        appContext.startService(dailyService);
    }

    public void loadAttendance(Context context, String id) {
        presenter.loadAttendance(context, id);
    }

    @Override
    public void onSuccess(NotificationInformationsBean notificationInformationsBean) {
        LogUtil2.log("xha", "load notification success" + notificationInformationsBean.toString());
        if (null != notificationInformationsBean) {
            if (notificationInformationsBean.getData().size() > 0) {
                for (NotificationInformationBean bean : notificationInformationsBean.getData()) {
                    if (NotificationController.getInstance(appContext).getCallback() != null) {
                        NotificationController.getInstance(appContext).getCallback()
                                .onReceived(bean.getNotification_id(), bean.getRedirect_id() - 1023);
                    }
                    // Posts one notification per bean, using the shared static context.
                    NotificationHelper.showNotification(appContext,bean);
                }
            }
        }
    }

    @Override
    public void onFailure(String error) {
        LogUtil2.log("xha", "load notification fail" + error);
    }
}
