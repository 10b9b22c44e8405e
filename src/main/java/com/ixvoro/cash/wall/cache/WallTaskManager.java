/*
 * Process-wide holder of the offer wall task list that also opens the wall and detail screens and
 * starts or finishes a task through IntegralwallModelImpl. Callers set the list with setWallTasks;
 * getCampId and getTasks read it, and clearWallTasks empties and drops it.
 */
package com.ixvoro.cash.wall.cache;

import android.content.Context;
import android.content.Intent;

import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.wall.IntegralwallActivity;
import com.ixvoro.cash.wall.WallDetailActivity;
import com.ixvoro.cash.wall.bean.WallTaskBean;
import com.ixvoro.cash.wall.model.IntegralwallModelImpl;
import com.ixvoro.cash.wall.util.DialogActivity;

import java.util.List;

public class WallTaskManager {
    private static WallTaskManager instance;
    private Context context;
    private List<WallTaskBean> wallTasks;

    private WallTaskManager(Context context) {
        this.context = context;
    }

    /**
     * Keeps the context of the first call only; openIntegralWall, openWallDetail and startTask all
     * use that context.
     */
    public static WallTaskManager getInstance(Context context) {
        if (instance == null) {
            instance = new WallTaskManager(context);
        }
        return instance;
    }

    public void setWallTasks(List<WallTaskBean> tasks) {
        this.wallTasks = tasks;
    }

    /**
     * The tasks last given to setWallTasks, or null.
     */
    public List<WallTaskBean> getTasks() {
        return wallTasks;
    }

    public void openIntegralWall() {
        try {
            if (context != null) {
                Intent wallIntent = new Intent(context, IntegralwallActivity.class);
                wallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(wallIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getCampId(String pkgName) {
        if (wallTasks != null && wallTasks.size() > 0) {
            for (WallTaskBean task : wallTasks) {
                // Compares the offer's mobile app id, not a field of the task itself, with the
                // package name. It returns the first match's campaign id, or -1 if none matches.
                if (task != null && task.getApp() != null && task.getApp().getMobile_app_id().equals(pkgName)) {
                    return task.getApp().getCamp_id();
                }
            }
        }
        return -1;
    }

    /**
     * Uses the context passed in rather than the stored one, and builds a fresh model on each
     * call, so start and finish share nothing but the campaign id.
     */
    public void startWallTask(Context context, int campId) {
        IntegralwallModelImpl model = new IntegralwallModelImpl(context);
        model.loadWallPage(context, campId);
    }

    /**
     * Starts an offer picked outside the wall: the task is started on the server and the offer's
     * link opened.
     */
    public void startTask(WallTaskBean task) {
        if (context != null && task != null && task.getApp() != null) {
            // Does nothing when the context, task or offer is null; the start request is made
            // before the dialog opens.
            startWallTask(context, task.getApp().getCamp_id());
            DialogActivity.startDialog(context, task.getApp());
        }
    }

    public void finishWallTask(Context context, int campId) {
        IntegralwallModelImpl model = new IntegralwallModelImpl(context);
        model.loadWallBonus(context, campId);
    }

    public void openWallDetail(WallTaskBean taskBean) {
        try {
            if (context != null) {
                Intent intent = new Intent(context, WallDetailActivity.class);
                intent.putExtra("wall_detail", taskBean);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Any exception from building or starting the intent is printed and swallowed, so
                // callers get no signal of failure and event 1004 is skipped.
                context.startActivity(intent);
                GiftBoxReporter.reportEvent1004(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearWallTasks() {
        if (wallTasks != null && wallTasks.size() > 0) {
            // Empties the caller's list object as well as dropping the reference.
            wallTasks.clear();
            wallTasks = null;
        }
    }
}
