/*
 * Contract for the task screen's operations: five methods load or show lists and media, and five
 * perform task actions. Each takes a Context and a listener type for that operation, mostly one
 * nested in TaskModelImpl. The actions also take identifiers such as a task id, task type or
 * position, or a day of week for the daily-detail sign.
 */
package com.ixvoro.cash.task.model;

import android.content.Context;

import com.ixvoro.cash.task.promo.LoopMeManager;
import com.ixvoro.cash.task.promo.OfferManager;

public interface TaskDataLoader {
    void loadTasks(Context ctx, TaskModelImpl.TaskListTaskListener listener);
    void loadVideo(Context ctx, TaskModelImpl.VideoTaskListener listener);
    void loadWall(Context ctx, TaskModelImpl.WallTaskListener listener);
    void loadLoopMeVideo(Context ctx, LoopMeManager.LoopMeVideoListener listener);
    void showAdmixOfferWall(Context ctx, OfferManager.OfferListener listener);
    void fixedTimeReceiveGold(Context ctx, int taskType, int taskId, TaskModelImpl.FixedTimeGoldTaskListener listener);
    void fbLogin(Context ctx, TaskModelImpl.FbLoginTaskListener listener, int taskId, int pos);
    void fbInstall(Context ctx, TaskModelImpl.FbInstallTaskListener listener, int taskId, int pos);
    void dailyAttendance(Context ctx, TaskModelImpl.AttendanceTaskListener listener, int taskId, int pos);
    void dailyDetailSign(Context ctx, TaskModelImpl.DailyDetailTaskListener listener, int dayOfWeek);
}
