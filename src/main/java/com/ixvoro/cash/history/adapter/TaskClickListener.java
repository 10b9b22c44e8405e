/*
 * Forwards a tap on a task history row to the adapter's listener, passing the holder's adapter
 * position at tap time. That position is -1 while a layout is pending.
 */
package com.ixvoro.cash.history.adapter;

import android.view.View;

class TaskClickListener implements View.OnClickListener {
    final HistoryAmazonTaskAdapter.TaskViewHolder holder;
    final HistoryAmazonTaskAdapter adapter;
    TaskClickListener(HistoryAmazonTaskAdapter.TaskViewHolder holder, HistoryAmazonTaskAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }
    @Override
    public void onClick(View view) {
        adapter.listener.onItemClick(holder.getAdapterPosition());
    }
}
