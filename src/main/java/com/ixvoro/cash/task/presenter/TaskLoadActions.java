/*
 * Actions the task screen can request from TaskPresenter. FacebookInstallMonitor also calls
 * fbInstall through this interface when a qualifying Facebook install is seen.
 */
package com.ixvoro.cash.task.presenter;

import android.content.Context;

public interface TaskLoadActions {

    void loadTasks(Context context);

    void loadVideo(Context context);

    void dailyAttendance(Context mContext, int index, int amount);

    void fbLogin(Context mContext, int index, int amount);

    void fbInstall(Context mContext, int index, int amount);

    void fixedTimeReceiveGold(Context mContext, int index, int taskType);

    void loadLoopMeVideo(Context context);

    void showAdmixOfferWall(Context context);

    void showOfferwall(Context context);
    void openAppWall(Context context);
}
