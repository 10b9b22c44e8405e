/*
 * Click handler for a single, non-directory task row: on a tap it passes its stored bean unchanged
 * to the adapter's item click listener.
 */
package com.ixvoro.cash.task;

import android.view.View;

import com.ixvoro.cash.bean.TaskBaseBean;

class BeanClickListener implements View.OnClickListener {
    final TaskListAdapter adapter;
    final TaskBaseBean bean;

    BeanClickListener(TaskListAdapter taskListAdapter, TaskBaseBean taskBean) {
        this.adapter = taskListAdapter;
        this.bean = taskBean;
    }

    @Override
    public void onClick(View v) {
        // 直接调用外部保存的 clickListener
        adapter.clickListener.onItemClick(bean);
    }
}
