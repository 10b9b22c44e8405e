/*
 * Click handler for a normal task row in TaskDetailsAdapter. Unless AppInstallChecker reports the
 * context as restricted, it opens the wall detail for the holder's current item through
 * WallTaskManager and reports event code "1913".
 */
package com.ixvoro.cash.task;

import android.view.View;

import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.util.AppInstallChecker;
import com.ixvoro.cash.wall.bean.WallTaskBean;
import com.ixvoro.cash.wall.cache.WallTaskManager;

class WallTaskClickListener implements View.OnClickListener {
    final TaskDetailsAdapter.NormalTaskHolder holder;
    final TaskDetailsAdapter adapter;

    WallTaskClickListener(TaskDetailsAdapter.NormalTaskHolder holder, TaskDetailsAdapter taskDetailsAdapter) {
        this.holder = holder;
        this.adapter = taskDetailsAdapter;
    }

    @Override
    public void onClick(View v) {
        if (!AppInstallChecker.getInstance(adapter.context).isRestricted(adapter.context)) {
            int position = holder.getAdapterPosition();
            // A negative position means the holder is no longer bound to a position, so the click
            // is ignored.
            if (position < 0) {
                return;
            }
            WallTaskManager.getInstance(adapter.context).openWallDetail(adapter.items.get(position));
            GiftBoxReporter.reportEventWithCode(adapter.context, "1913");
        }
    }
}
