/*
 * Click handler for one child row under a directory task: it keeps the parent bean and a child
 * index, and on a tap looks that child up in the parent's children list and forwards it to the
 * adapter's click listener.
 */
package com.ixvoro.cash.task;

import android.view.View;

import com.ixvoro.cash.bean.TaskBaseBean;

class ItemClickListener implements View.OnClickListener {
    final TaskListAdapter adapter;
    final TaskBaseBean bean;
    final int position;

    ItemClickListener(TaskListAdapter taskListAdapter, TaskBaseBean taskBean, int childPosition) {
        this.adapter = taskListAdapter;
        this.bean = taskBean;
        // The index is resolved only at click time, so the parent's children list must still hold
        // this index when the tap arrives.
        this.position = childPosition;
    }

    @Override
    public void onClick(View v) {
        // 直接调用外部保存的 clickListener
        adapter.clickListener.onItemClick(bean.getTask_childrens().get(position));
    }
}
