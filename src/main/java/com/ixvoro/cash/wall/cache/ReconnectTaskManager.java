/*
 * Process-wide holder of the reconnect task list, used to map package names to tasks and campaign
 * ids and to open ReconnectDetailActivity for a chosen task. Callers set the list with
 * setReconnectTasks and drop it with clearReconnectTasks. Lookups on a null or empty list return
 * -1 or null.
 */
package com.ixvoro.cash.wall.cache;

import android.content.Context;
import android.content.Intent;

import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.wall.ReconnectDetailActivity;
import com.ixvoro.cash.wall.bean.ReconnectBean;

import java.util.List;

public class ReconnectTaskManager {
    private static ReconnectTaskManager instance;
    private Context context;
    private List<ReconnectBean> reconnectTasks;
    private boolean enabled;

    private ReconnectTaskManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first caller's context is kept; later calls return the same instance and ignore
     * their argument.
     */
    public static ReconnectTaskManager getInstance(Context context) {
        if (instance == null) {
            instance = new ReconnectTaskManager(context);
        }
        return instance;
    }

    public void setReconnectTasks(List<ReconnectBean> tasks) {
        this.reconnectTasks = tasks;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getCampIdByPkg(String pkgName) {
        if (reconnectTasks != null && reconnectTasks.size() > 0) {
            for (ReconnectBean task : reconnectTasks) {
                // Returns the first match in list order. Null entries are skipped, but a non-null
                // task's package name must not be null.
                if (task != null && task.getPkg_name().equals(pkgName)) {
                    return task.getCamp_id();
                }
            }
        }
        return -1;
    }

    // Returns the last task whose package name is in the given list, or null.
    public ReconnectBean findByPkgNames(List<String> pkgNames) {
        ReconnectBean targetBean = null;
        if (reconnectTasks != null && reconnectTasks.size() > 0
                && pkgNames != null && pkgNames.size() > 0) {
            for (ReconnectBean task : reconnectTasks) {
                for (String pkg : pkgNames) {
                    // The break leaves only the inner loop, so the scan goes on over later tasks.
                    // With tasks [A for x, B for y] and names [x, y], A is taken first and then
                    // replaced by B.
                    if (task != null && task.getPkg_name().equals(pkg)) {
                        targetBean = task;
                        break;
                    }
                }
            }
        }
        return targetBean;
    }

    public void clearReconnectTasks() {
        if (reconnectTasks != null && reconnectTasks.size() > 0) {
            // Empties the same list object given to setReconnectTasks, so the caller's reference
            // sees it empty too. An already empty list is left in place, which the lookups treat
            // like null.
            reconnectTasks.clear();
            reconnectTasks = null;
        }
    }

    public void openReconnectDetail(ReconnectBean bean) {
        try {
            if (context != null) {
                Intent intent = new Intent(context, ReconnectDetailActivity.class);
                intent.putExtra("reconnect_detail", bean);
                // The flag is needed because the stored context may not be an Activity. Event 1205
                // is reported only if startActivity did not throw.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                GiftBoxReporter.reportEvent1205(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
