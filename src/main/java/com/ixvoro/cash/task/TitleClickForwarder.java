/*
 * Bridges the title view's item click callback to the task list adapter, passing each reported
 * bean unchanged to the adapter's click listener.
 */
package com.ixvoro.cash.task;

import com.ixvoro.cash.bean.TaskBaseBean;
import com.ixvoro.cash.task.widget.TaskTitleView;

class TitleClickForwarder implements TaskTitleView.TaskTitleItemClickListener {
    final TaskListAdapter adapter;

    TitleClickForwarder(TaskListAdapter taskListAdapter) {
        this.adapter = taskListAdapter;
    }

    @Override
    public void onItemClick(TaskBaseBean data) {
        // 直接调用外部保存的 clickListener
        adapter.clickListener.onItemClick(data);
    }
}
